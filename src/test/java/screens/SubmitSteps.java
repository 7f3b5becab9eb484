package screens;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.EmittedNode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.submit.fragment.SubmitContainerFragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;
import com.weldatra.advodroid.submitcontent.channelselection.ChannelsSelectionActivity;
import com.weldatra.dig.android.googleplay.R;

import org.robolectric.Shadows;

import start.Screens;

/** A signed-in member on the submit tab, the kinds of post it offers and the channel picker a post goes through. */
final class SubmitSteps {
    private SubmitSteps() {
    }

    /** Signs in, lets the launcher open the main screen and taps its submit tab. */
    static SubmitContainerFragment submitTab(String baseUrl, String email) throws Exception {
        return tap(HomeSignedIn.home(baseUrl, email));
    }

    /** Taps the main screen's submit tab. */
    static SubmitContainerFragment tap(Activity home) throws Exception {
        ((AHBottomNavigation) home.findViewById(R.id.bottomNavigation)).getViewAtPosition(2).performClick();
        HomeSignedIn.settle();
        ViewPager pager = home.findViewById(R.id.viewPager);
        Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        return (SubmitContainerFragment) tab;
    }

    /** Pulls the tab's list down to reload it. */
    static void pull(SubmitContainerFragment tab) throws Exception {
        tab.binding.swipeRefreshLayout.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        tab.binding.swipeRefreshLayout.onTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 10, 400, 0));
        HomeSignedIn.settle();
    }

    /** Taps the submit tab's button of the kind and opens the post screen it starts. */
    static SubmitContentActivity open(SubmitContainerFragment tab, String kind) throws Exception {
        SubmitContentActivity screen = Screens.launch(SubmitContentActivity.class, startPost(tab, kind));
        HomeSignedIn.settle();
        return screen;
    }

    /** Taps the submit tab's button of the kind; the post screen it starts. */
    static Intent startPost(SubmitContainerFragment tab, String kind) throws Exception {
        ViewGroup buttons = tab.binding.submitButtonsLayout;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (find(buttons.getChildAt(i), kind) != null) {
                find(buttons.getChildAt(i), kind).performClick();
            }
        }
        return ProgramMembers.started(tab.getActivity(), SubmitContentActivity.class);
    }

    /** Taps Post; with no channel yet the picker opens, the named channel is picked and Post tapped again. */
    static void post(SubmitContentActivity screen, String channel) throws Exception {
        if (pick(screen, channel)) {
            screen.binding.postButton.performClick();
            HomeSignedIn.settle();
        }
    }

    /** Taps Post; with no channel yet the picker opens and the named channel is picked: true then, Post to be tapped again. */
    static boolean pick(SubmitContentActivity screen, String channel) throws Exception {
        screen.binding.postButton.performClick();
        Intent picker = ProgramMembers.started(screen, ChannelsSelectionActivity.class);
        if (picker == null) {
            return false;
        }
        ChannelsSelectionActivity chooser = Screens.launch(ChannelsSelectionActivity.class, picker);
        HomeSignedIn.settle();
        node(chooser, channel).click();
        Screens.idle();
        node(chooser, "Done").click();
        Screens.idle();
        Shadows.shadowOf(screen).receiveResult(picker, Shadows.shadowOf(chooser).getResultCode(), Shadows.shadowOf(chooser).getResultIntent());
        HomeSignedIn.settle();
        return true;
    }

    /** The member's submissions the server holds, as its summary lists them. */
    static String held(String baseUrl) throws Exception {
        return HomeSignedIn.call(baseUrl + "/api/v2/submissions/summary", null);
    }

    /** Waits until the server holds a submission of the member with the text. */
    static boolean reaches(String baseUrl, String text) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!held(baseUrl).contains(text) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            Screens.idle();
        }
        return held(baseUrl).contains(text);
    }

    /** The clickable node that shows the text (the text itself, or the button around it). */
    static EmittedNode node(Activity screen, String text) {
        return node(screen.getWindow().getDecorView(), text);
    }

    private static EmittedNode node(View view, String text) {
        if (view instanceof AbstractComposeView) {
            EmittedNode clickable = null;
            for (EmittedNode n : ((AbstractComposeView) view).getEmitted()) {
                clickable = n.getOnClick() != null ? n : clickable;
                if (text.equals(n.getText())) {
                    return clickable;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EmittedNode n = node(((ViewGroup) view).getChildAt(i), text);
                if (n != null) {
                    return n;
                }
            }
        }
        return null;
    }

    static View first(View view, Class<? extends View> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = first(((ViewGroup) view).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
