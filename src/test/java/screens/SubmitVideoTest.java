/*
 * Adds a clip to the test media store, opens the Video post screen from the submit tab and taps
 * the second cell of the bottom sheet's grid to ask for the library. The library request is
 * answered with the clip, which is saved through the crop screen and posted to the Events channel.
 * The test then waits for the server summary to hold an .mp4 link. It pulls the home feed, finds
 * the card whose id matches the first published entry, and checks both the card's video URL and
 * the server-rendered post page against that link.
 */
package screens;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.weldatra.advodroid.submitcontent.SubmitContentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import feed2.BaseCardDataModel;
import feed2.LinkCardDataModel;
import ixretra.FeedsFragment;

import org.junit.Test;
import org.robolectric.Shadows;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A video picked from the library through the video sheet is uploaded and the post reaches the server;
 * the home feed shows it as a video card and its page plays the uploaded file.
 */
public class SubmitVideoTest extends ScreenCase {
    @Test
    public void aPickedVideoIsUploadedAndPosted() throws Exception {
        Uri video = SubmitImageTest.MediaStore.add("clip.mp4");
        Activity home = HomeSignedIn.home(server.baseUrl(), "video@demo.example.test");
        SubmitContentActivity screen = SubmitSteps.open(SubmitSteps.tap(home), "Video");
        ((ViewGroup) SubmitSteps.first(screen.binding.bottomSheet, GridLayout.class)).getChildAt(1).performClick();
        Intent library = Screens.nextStarted(screen, 5000);
        // Other screens may be started before the library request, so started intents are read
        // until one carries ACTION_GET_CONTENT, each read waiting up to 5 s.
        while (!Intent.ACTION_GET_CONTENT.equals(library.getAction())) {
            library = Screens.nextStarted(screen, 5000);
        }
        Shadows.shadowOf(screen).receiveResult(library, Activity.RESULT_OK, new Intent().setData(video));
        CropTrimVideoTest.save(screen, ProgramMembers.started(screen, com.weldatra.advodroid.submitcontent.crop.CropFragmentActivity.class));
        assertTrue(screen.binding.postButton.isEnabled());

        SubmitSteps.post(screen, "Events");
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.reaches(server.baseUrl(), ".mp4"));

        // The first entry of the summary's published array is taken as this post; its
        // attributes.link is the uploaded file's address.
        JsonObject post = JsonParser.parseString(SubmitSteps.held(server.baseUrl())).getAsJsonObject()
                .getAsJsonArray("published").get(0).getAsJsonObject();
        String upload = post.getAsJsonObject("attributes").get("link").getAsString();
        FeedsFragment feeds = HomeSignedIn.feeds(home);
        BackgroundUnviewedCounterTest.pullDown(feeds.binding.swipeRefresh);
        HomeSignedIn.settle();
        card.ComposeFeedAdapter list = feeds.adapter.getItem(0).mComposeFeedAdapter;
        BaseCardDataModel card = null;
        for (int i = 0; i < list.getItemCount(); i++) {
            // The loop keeps the last card whose feed id matches. If none match, card stays null
            // and the instanceof check below fails, printing "null".
            card = post.get("id").getAsString().equals(list.peek(i).getFeed().getId()) ? list.peek(i) : card;
        }
        assertTrue(String.valueOf(card), card instanceof LinkCardDataModel);
        assertEquals(upload, card.getFeed().getAttributes().getVideo().url);
        String page = FeedCardSignedIn.read(server, "/c/" + post.get("id").getAsString(), null);
        assertTrue(page, page.contains("<video src=\"" + upload + "\""));
    }
}
