/*
 * Opens the program list with no session and waits for the server's programs to appear. It taps
 * one by its exact text and follows the resulting intents: first the asset loading screen, then
 * whatever that screen starts next. That must be a sign-in screen whose extras mention the picked
 * program.
 */
package screens;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.login.programlist.ProgramListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import start.Screens;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Without a session, the program list shows the app's programs; picking one goes on to its sign-in. */
public class ProgramListPickTest extends ScreenCase {
    @Test
    public void pickingAProgramOpensItsSignIn() throws Exception {
        // As the bootstrap of an app with programs of its own (not multitenant) opens it.
        ProgramListActivity list = Screens.launch(ProgramListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgramListActivity.class));
        // ProgramMembers.await keeps idling for up to ten seconds until the second program is
        // listed. The visible texts are the failure message.
        assertTrue(Screens.visibleTexts(list).toString(),
                ProgramMembers.await(() -> Screens.visibleTexts(list).contains("Second Program")));
        assertTrue(Screens.visibleTexts(list).contains("Demo Program"));

        find(list.getWindow().getDecorView(), "Second Program").performClick();

        Intent loading = ProgramMembers.started(list, AssetsLoadingActivity.class);
        assertNotNull("the program did not open", loading);
        AssetsLoadingActivity assets = Screens.launch(AssetsLoadingActivity.class, loading);
        Intent signIn = Screens.nextStarted(assets, 10000);
        assertNotNull("no sign-in followed", signIn);
        StringBuilder extras = new StringBuilder();
        // Every extra value is appended as a string, so the program's name is found in whichever
        // extra carries it.
        for (String key : signIn.getExtras().keySet()) {
            extras.append(signIn.getExtras().get(key));
        }
        assertTrue(signIn + " " + extras, signIn.getComponent().getClassName().endsWith("LoginActivity")
                && extras.toString().contains("Second Program"));
    }

    /**
     * Depth-first search of the view tree that returns the first TextView whose text equals the
     * given string exactly. With no match it returns null, and the performClick call above then
     * throws a NullPointerException.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
