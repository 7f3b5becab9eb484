package clients;

import android.net.Uri;
import api2.ContentApi;
import api2.ContentApiService;
import api2.FeedApi;
import com.weldatra.advodroid.api.model.EngagementRequest;
import com.weldatra.advodroid.api.model.EngagementResponse;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.ProgramMembershipResponse;
import com.weldatra.advodroid.api.model.ProfileDataResponse;
import com.weldatra.advodroid.api.model.SingleContentChannelResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.iaction.Request;
import com.weldatra.advodroid.api.model.questions.QuestionsResponse;
import com.weldatra.advodroid.api.model.questions.Response;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import json.JsonUtils;
import org.junit.Test;
import stats.FeedStatsResponse;
import stats.PostStat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The feed (FeedApi), the member's writes through ContentApiService as the like, follow, answer and
 * profile jobs send them, and what ContentApi and the server serve afterwards.
 */
public class ContentClientsTest extends ClientCase {
    @Test
    public void writesAreServedBack() throws Exception {
        String session = signIn("cat@example.test").getData().getSessionId();
        String profile = app.injection.ProgramStatePreferences.getProfileId();
        FeedApi feed = network.provideApiServiceG(info);
        ContentApiService actions = network.provideApiServiceI(info);
        ContentApi content = network.provideApiServiceD(info);

        FeedResponse page = await(r -> feed.getFeed(session, "1", null, null, null, null, "20", false, false,
                "1080", r::set, r.errors));
        assertEquals(List.of("Getting started", "Which day suits the offsite?", "Handbook", "Summer party",
                "Welcome to the program", "Site tour", "Team photos", "Welcome aboard"), titles(page));

        await(r -> actions.addReaction(session, "100", "1", "like", r::set, r.errors));
        FeedStatsResponse stats = await(r -> content.getFeedStats(session, "100", "1", r::set, r.errors));
        assertTrue(stats.getStats().toString(), stats.getStats().contains(new PostStat("likes", "1")));

        SingleContentChannelResponse channel = await(r -> actions.setContentChannelFollow(session, "1", "11", true,
                r::set, r.errors));
        assertTrue(channel.getData().isFollowingChannel());
        FeedResponse following = await(r -> content.getFollowingFeed(session, profile, "1", r::set, r.errors));
        assertEquals(List.of("Which day suits the offsite?", "Summer party", "Team photos", "Welcome aboard"), titles(following));

        Response answer = new Response();
        answer.setQuestionId("103");
        answer.setAnswerText("Friday");
        QuestionsResponse answers = new QuestionsResponse();
        answers.setProgramId("1");
        answers.setResponse(answer);
        await(r -> actions.submitResponse(session, JsonUtils.toJson(answers), r::set, r.errors));
        assertTrue(served("/api/v3/programs/1/contents/103", session).contains("\"answered\":true"));

        await(r -> actions.requestProfile(session, new Request(), profile, "1", Map.of("name", "Cat Welder"),
                r::set, r.errors));
        ProfileDataResponse after = await(r -> actions.getProfile(session, profile, "1", r::set, r.errors));
        assertEquals("Cat Welder", after.getData().getUser().getName());
    }

    /** A share (PostShareJob), a bookmark (BookmarkContentJob) and the unviewed reset (ResetUnviewedCounterJob). */
    @Test
    public void shareAndBookmarkAreServedBack() throws Exception {
        String session = signIn("cid@example.test").getData().getSessionId();
        String profile = app.injection.ProgramStatePreferences.getProfileId();
        ContentApiService actions = network.provideApiServiceI(info);
        ContentApi content = network.provideApiServiceD(info);
        EngagementRequest share = new EngagementRequest(List.of(new EngagementRequest.RequestEngagement("email",
                List.of())), "101", profile);

        EngagementResponse shared = await(r -> actions.shareContent(session, "101", "1", JsonUtils.toJson(share),
                r::set, r.errors));
        assertEquals("email", shared.getEngagements().get(0).getChannel());
        FeedStatsResponse stats = await(r -> content.getFeedStats(session, "101", "1", r::set, r.errors));
        assertTrue(stats.getStats().toString(), stats.getStats().contains(new PostStat("shares", "1")));

        await(r -> actions.addReaction(session, "102", "1", "bookmark", r::set, r.errors));
        FeedResponse bookmarked = await(r -> content.getBookmarkedFeed(session, profile, "1", null, "20", "1080", null,
                r::set, r.errors));
        assertEquals(List.of("Handbook"), titles(bookmarked));

        ProgramMembershipResponse reset = await(r -> network.provideApiServiceG(info).getMemberships(session, profile,
                "news", r::set, r.errors));
        assertEquals(profile, reset.getProgramMemberships().get(0).getAdvocateId());
    }

    /** A new avatar as UploadProfileImageJob sends it, then served in the profile. */
    @Test
    public void uploadedAvatarIsServedInTheProfile() throws Exception {
        String session = signIn("dot@example.test").getData().getSessionId();
        String profile = app.injection.ProgramStatePreferences.getProfileId();
        ContentApiService actions = network.provideApiServiceI(info);
        File image = File.createTempFile("avatar", ".jpg");
        Files.write(image.toPath(), new byte[] {1, 2, 3});

        await(r -> actions.uploadAvatar(session, profile, "1", Uri.fromFile(image), r::set, r.errors));
        ProfileDataResponse after = await(r -> actions.getProfile(session, profile, "1", r::set, r.errors));
        String url = after.getData().getUser().getAvatar().getUrl();
        assertEquals("\u0001\u0002\u0003", served(url.substring(server.baseUrl().length()), session));
    }

    private static List<String> titles(FeedResponse response) {
        List<String> titles = new ArrayList<>();
        for (Feed item : response.getFeedItems()) {
            titles.add(item.getAttributes().getTitle());
        }
        return titles;
    }
}
