package com.weldatra.advodroid.customtabs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.util.EventQueue;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import app.analytics.Analytics;
import app.feed.repository.FeedRepository;
import jobs.ApiJobManagerHandler;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Opens a content item in the browser's tab and handles the tab's menu action: sharing the item
 * that is open. Also reports what the user does with content opened this way.
 */
public class CustomTabBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_SHARE = "com.weldatra.advodroid.customtabs.SHARE";

    /** The item open in the tab: id, image, address, title and subtitle. */
    private static volatile String[] currentItem;

    @Inject
    public ApiJobManagerHandler mApiJobManagerHandler;
    @Inject
    public EventQueue mEventQueue;
    @Inject
    public FeedRepository mFeedRepository;
    @Inject
    public CacheManager mCacheManager;
    @Inject
    public CompositeDisposable mGlobalCompositeDisposable;

    /** Opens the item's address in the browser and remembers the item for the tab's share action. */
    public static void launch(String feedId, String imageUrl, String shareUrl, String title, String subtitle) {
        currentItem = new String[]{feedId, imageUrl, shareUrl, title, subtitle};
        Context context = WeldaTraApplication.getInstance();
        if (context == null || shareUrl == null || shareUrl.isEmpty()) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Reports a like or bookmark made on content opened from a channel. */
    public static void notifyContentAction(String channelId, String url, String first, String second, String third) {
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("channel_id", channelId);
        properties.put("url", url);
        properties.put("tracking", first + "|" + second + "|" + third);
        Analytics.send("ADV:Content:action", properties);
    }

    /** Reports that content was viewed. */
    public static void notifyContentViewed(String contentType, String sourceUrl, String channelId, String title, String source) {
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("content_type", contentType);
        properties.put("url", sourceUrl);
        properties.put("channel_id", channelId);
        properties.put("title", title);
        properties.put("source", source);
        Analytics.send("ADV:Content:viewed", properties);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WeldaTraApplication.entryPointFromApp().injectCustomTabReceiver(this);
        String[] item = currentItem;
        if (item == null || intent == null || !ACTION_SHARE.equals(intent.getAction())) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, item[3])
                .putExtra(Intent.EXTRA_TEXT, item[2]);
        context.startActivity(Intent.createChooser(share, item[3]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
