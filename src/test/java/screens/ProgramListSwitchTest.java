package screens;

import android.content.Intent;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.EmittedNode;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.injection.ProgramStatePreferences;
import app.state.AppStateStore;
import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A member signed in to two programs switches from one to the other in the program list. */
public class ProgramListSwitchTest extends ScreenCase {
    @Test
    public void pickingTheOtherProgramMovesTheMemberThereWithItsOwnSession() throws Exception {
        // Signed up in the first program, then signed in to the second, then back in the first.
        ProgramMembers.signIn(server, "two@demo.example.test", "secret1", "1", "demo");
        String second = ProgramMembers.signIn(server, "two@demo.example.test", "secret1", "2", "second");
        ProgramMembers.signIn(server, "two@demo.example.test", "secret1", "1", "demo");

        // The member is in the first program and opens the program list from it.
        LauncherActivity launcher = Screens.launch(LauncherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class));
        // the launcher loads the program's assets (its wallpapers), which then open it
        Intent loading = ProgramMembers.started(launcher, com.weldatra.advodroid.activity.AssetsLoadingActivity.class);
        assertNotNull("the program's assets did not load", loading);
        Intent program = ProgramMembers.started(
                Screens.launch(com.weldatra.advodroid.activity.AssetsLoadingActivity.class, loading), MainActivity.class);
        assertNotNull("the program did not open", program);
        MainActivity main = Screens.launch(MainActivity.class, program);
        MultitenantProgamListActivity list = Screens.launch(MultitenantProgamListActivity.class,
                MultitenantProgamListActivity.newIntent(main, true));
        java.util.List<String> texts = Screens.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("Currently logged into"));
        assertTrue(texts.toString(), texts.contains("Demo Program"));
        node(list, "Second Program").click();

        assertEquals("2second", AppStateStore.getProgramIdSlug());
        assertEquals(second, ProgramStatePreferences.getSessionId());

        // The program takes up the switch and opens afresh from the launcher, with the second session.
        Intent restart = ProgramMembers.started(list, LauncherActivity.class);
        assertNotNull("the switch did not restart the program", restart);
        LauncherActivity again = Screens.launch(LauncherActivity.class, restart);
        // the launcher loads the second program's assets, which asks for its start-up data
        Intent assets = Screens.nextStarted(again, 10000);
        assertNotNull("the launcher opened nothing", assets);
        android.app.Activity loadingSecond = Screens.launch(
                Class.forName(assets.getComponent().getClassName()).asSubclass(android.app.Activity.class), assets);
        assertTrue(server.answered().toString(),
                ProgramMembers.await(() -> server.answered().contains("GET /api/v3/programs/2/app_startup 200")));
        assertEquals(second, ProgramStatePreferences.getSessionId());

        // the second home shows the second program's own tabs and its posts
        Intent secondHome = ProgramMembers.started(loadingSecond, MainActivity.class);
        assertNotNull("the second program did not open", secondHome);
        MainActivity home = Screens.launch(MainActivity.class, secondHome);
        assertTrue(Screens.visibleTexts(home).toString(),
                ProgramMembers.await(() -> Screens.visibleTexts(home).contains("Second program kick-off")));
        com.google.android.material.tabs.TabLayout tabs = HomeSignedIn.feeds(home).binding.tabLayout;
        assertEquals(1, tabs.getTabCount());
        assertEquals("All", tabs.getTabAt(0).getText().toString());
    }

    private static EmittedNode node(android.app.Activity screen, String text) {
        android.view.View content = screen.findViewById(android.R.id.content);
        AbstractComposeView compose = find(content);
        assertNotNull("no composed content", compose);
        for (EmittedNode node : compose.getEmitted()) {
            if (text.equals(node.getText()) && node.getOnClick() != null) {
                return node;
            }
        }
        throw new AssertionError("no " + text + " in " + compose.getEmitted());
    }

    private static AbstractComposeView find(android.view.View view) {
        if (view instanceof AbstractComposeView) {
            return (AbstractComposeView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                AbstractComposeView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
