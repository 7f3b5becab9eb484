package screens;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.EmittedNode;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.weldatra.dig.android.googleplay.R;

import start.Screens;

/** The signed-in member's menu tab (the bottom bar's last) and the screens its entries start. */
final class ProfileMenu {
    private ProfileMenu() {
    }

    /** Signs in, opens the menu tab and returns the home screen. */
    static Activity open(String baseUrl, String email) throws Exception {
        return open(HomeSignedIn.home(baseUrl, email));
    }

    /** Opens the menu tab of the home screen and returns it. */
    static Activity open(Activity home) {
        AHBottomNavigation bar = home.findViewById(R.id.bottomNavigation);
        bar.getViewAtPosition(bar.getItemsCount() - 1).performClick();
        Screens.idle();
        return home;
    }

    /** Taps the menu entry showing the text and returns the screen it starts. */
    static Intent tap(Activity screen, String text) throws Exception {
        click(screen.getWindow().getDecorView(), text);
        Screens.idle();
        return Screens.nextStarted(screen, 5000);
    }

    /** Launches the screen the intent names. */
    static Activity follow(Intent next) throws Exception {
        return Screens.launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Taps the switch of the settings row showing the text (the first clickable after it). */
    static void toggle(Activity screen, String text) {
        click(screen.getWindow().getDecorView(), text, true);
        Screens.idle();
    }

    static void click(View view, String text) {
        click(view, text, false);
    }

    private static boolean click(View view, String text, boolean after) {
        if (view instanceof AbstractComposeView) {
            EmittedNode clickable = null;
            boolean seen = false;
            for (EmittedNode node : ((AbstractComposeView) view).getEmitted()) {
                seen |= text.equals(node.getText());
                if (node.getOnClick() != null && (!after || seen)) {
                    clickable = node;
                }
                if (seen && clickable != null) {
                    clickable.click();
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text, after)) {
                    return true;
                }
            }
        }
        return false;
    }
}
