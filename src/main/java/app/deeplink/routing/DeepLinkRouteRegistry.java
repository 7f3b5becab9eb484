/*
 * Builds the fixed list of 39 link templates, each with an activity class, and passes it to the
 * l7.a_2 superclass constructor along with a one-host array and an empty set. The list is wrapped
 * with Collections.unmodifiableList, so entries change only by editing this constructor. Most
 * templates use the sc scheme; the single https template has domain, brand and program
 * placeholders, a redirect query and a feed fragment. DeepLinkModuleRegistry takes an instance of
 * this class as the first of its two registries.
 */
package app.deeplink.routing;

import com.airbnb.deeplinkdispatch.b_2;
import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.activity.CommentsWebViewActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.assistant.AssistantContentActivity;
import com.weldatra.advodroid.assistant.AssistantExploreActivity;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;
import com.weldatra.advodroid.contentlists.ContentListActivity;
import com.weldatra.advodroid.deeplinking.DeepLinkingActivity;
import com.weldatra.advodroid.explore.DiscoverActivity;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.advodroid.preferences.SCPreferencesFragmentActivity;
import com.weldatra.advodroid.userprofile.UserProfileActivity;
import com.weldatra.advodroid.userprofile.orgChart.OrgChartActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import m7.c_2;

/**
 * Deep link registry mapping each URI template to the activity that handles it.
 */
public final class DeepLinkRouteRegistry extends l7.a_2 {
    /**
     * Returns an empty string, which the constructor places as the only element of the array it
     * passes to c_2.a.
     */
    public static String getDefaultHost() {
        return "";
    }

    public DeepLinkRouteRegistry() {
        super(
          Collections.unmodifiableList(
            Arrays.asList(
              // (0) sc://contents/{feed_item_id}/comments/{comment_id}/replies/{reply_id}
              new b_2(
                 "sc://contents/{feed_item_id}/comments/{comment_id}/replies/{reply_id}",
                 b_2.a_2.CLASS,
                 CommentsWebViewActivity.class,
                 null
              ),
              // (1) sc://contents/{feed_item_id}/comments/{comment_id}/replies
              new b_2(
                 "sc://contents/{feed_item_id}/comments/{comment_id}/replies",
                 b_2.a_2.CLASS,
                 CommentsWebViewActivity.class,
                 null
              ),
              // (2) https://{domain}/{brand_id}/{program_id}/sc4?redirect=true#feed/{feed_id}
              new b_2(
                 "https://{domain}/{brand_id}/{program_id}/sc4?redirect=true#feed/{feed_id}",
                 b_2.a_2.CLASS,
                 DeepLinkingActivity.class,
                 null
              ),
              // (3) sc://contents/{feed_item_id}/comments/{comment_id}
              new b_2(
                 "sc://contents/{feed_item_id}/comments/{comment_id}",
                 b_2.a_2.CLASS,
                 CommentsWebViewActivity.class,
                 null
              ),
              // (4) sc://contents/{feed_item_id}/comments
              new b_2(
                 "sc://contents/{feed_item_id}/comments",
                 b_2.a_2.CLASS,
                 CommentsWebViewActivity.class,
                 null
              ),
              // (5) sc://services/channels/{id}
              new b_2(
                 "sc://services/channels/{id}",
                 b_2.a_2.CLASS,
                 AssistantExploreActivity.class,
                 null
              ),
              // (6) sc://settings?program={program_id}
              new b_2(
                 "sc://settings?program={program_id}",
                 b_2.a_2.CLASS,
                 SCPreferencesFragmentActivity.class,
                 null
              ),
              // (7) sc://update_password?program={program_id}
              new b_2(
                 "sc://update_password?program={program_id}",
                 b_2.a_2.CLASS,
                 AuthorizationActivity.class,
                 null
              ),
              // (8) sc://activities
              new b_2(
                 "sc://activities",
                 b_2.a_2.CLASS,
                 ContentListActivity.class,
                 null
              ),
              // (9) sc://answered_polls
              new b_2(
                 "sc://answered_polls",
                 b_2.a_2.CLASS,
                 AssistantContentActivity.class,
                 null
              ),
              // (10) sc://assistant
              new b_2(
                 "sc://assistant",
                 b_2.a_2.CLASS,
                 MainActivity.class,
                 null
              ),
              // (11) sc://bookmarks
              new b_2(
                 "sc://bookmarks",
                 b_2.a_2.CLASS,
                 ContentListActivity.class,
                 null
              ),
              // (12) sc://channels
              new b_2(
                 "sc://channels",
                 b_2.a_2.CLASS,
                 DiscoverActivity.class,
                 null
              ),
              // (13) sc://discover
              new b_2(
                 "sc://discover",
                 b_2.a_2.CLASS,
                 DiscoverActivity.class,
                 null
              ),
              // (14) sc://explore
              new b_2(
                 "sc://explore",
                 b_2.a_2.CLASS,
                 DiscoverActivity.class,
                 null
              ),
              // (15) sc://login
              new b_2(
                 "sc://login",
                 b_2.a_2.CLASS,
                 AssetsLoadingActivity.class,
                 null
              ),
              // (16) sc://menu
              new b_2(
                 "sc://menu",
                 b_2.a_2.CLASS,
                 MainActivity.class,
                 null
              ),
              // (17) sc://notifications
              new b_2(
                 "sc://notifications",
                 b_2.a_2.CLASS,
                 AssistantContentActivity.class,
                 null
              ),
              // (18) sc://post
              new b_2(
                 "sc://post",
                 b_2.a_2.CLASS,
                 MainActivity.class,
                 null
              ),
              // (19) sc://profile
              new b_2(
                 "sc://profile",
                 b_2.a_2.CLASS,
                 UserProfileActivity.class,
                 null
              ),
              // (20) sc://resources
              new b_2(
                 "sc://resources",
                 b_2.a_2.CLASS,
                 AssistantContentActivity.class,
                 null
              ),
              // (21) sc://search
              new b_2(
                 "sc://search",
                 b_2.a_2.CLASS,
                 AssistantContentActivity.class,
                 null
              ),
              // (22) sc://services
              new b_2(
                 "sc://services",
                 b_2.a_2.CLASS,
                 MainActivity.class,
                 null
              ),
              // (23) sc://submit
              new b_2(
                 "sc://submit",
                 b_2.a_2.CLASS,
                 MainActivity.class,
                 null
              ),
              // (24) sc://todos
              new b_2(
                 "sc://todos",
                 b_2.a_2.CLASS,
                 AssistantContentActivity.class,
                 null
              ),
              // (25) sc://account/{location}
              new b_2(
                 "sc://account/{location}",
                 b_2.a_2.CLASS,
                 UserProfileActivity.class,
                 null
              ),
              // (26) sc://approval/{content_id}
              new b_2(
                 "sc://approval/{content_id}",
                 b_2.a_2.CLASS,
                 DeepLinkingActivity.class,
                 null
              ),
              // (27) sc://channels/{id}
              new b_2(
                 "sc://channels/{id}",
                 b_2.a_2.CLASS,
                 ChannelFeedActivity.class,
                 null
              ),
              // (28) sc://contents/{content_id}
              new b_2(
                 "sc://contents/{content_id}",
                 b_2.a_2.CLASS,
                 DeepLinkingActivity.class,
                 null
              ),
              // (29) sc://explore/{id}
              new b_2(
                 "sc://explore/{id}",
                 b_2.a_2.CLASS,
                 ChannelFeedActivity.class,
                 null
              ),
              // (30) sc://feedfilter/{filter}
              new b_2(
                 "sc://feedfilter/{filter}",
                 b_2.a_2.CLASS,
                 MainActivity.class,
                 null
              ),
              // (31) sc://org_chart/{user_id}
              new b_2(
                 "sc://org_chart/{user_id}",
                 b_2.a_2.CLASS,
                 OrgChartActivity.class,
                 null
              ),
              // (32) sc://polls/{item_id}
              new b_2(
                 "sc://polls/{item_id}",
                 b_2.a_2.CLASS,
                 AssistantContentActivity.class,
                 null
              ),
              // (33) sc://post/{feed_id}
              new b_2(
                 "sc://post/{feed_id}",
                 b_2.a_2.CLASS,
                 DeepLinkingActivity.class,
                 null
              ),
              // (34) sc://profile/{user_id}
              new b_2(
                 "sc://profile/{user_id}",
                 b_2.a_2.CLASS,
                 UserProfileActivity.class,
                 null
              ),
              // (35) sc://profiles/{user_id}
              new b_2(
                 "sc://profiles/{user_id}",
                 b_2.a_2.CLASS,
                 UserProfileActivity.class,
                 null
              ),
              // (36) sc://service/{service_id}
              new b_2(
                 "sc://service/{service_id}",
                 b_2.a_2.CLASS,
                 AssistantContentActivity.class,
                 null
              ),
              // (37) sc://submit/{filter}
              new b_2(
                 "sc://submit/{filter}",
                 b_2.a_2.CLASS,
                 MainActivity.class,
                 null
              ),
              // (38) sc://todos/{item_id}
              new b_2(
                 "sc://todos/{item_id}",
                 b_2.a_2.CLASS,
                 AssistantContentActivity.class,
                 null
              )
            )
          ),
          c_2.a(new String[]{ getDefaultHost() }),
          new HashSet<String>(
            Arrays.<String>asList(
            )
          )
        );
    }
}
