package screens;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.userprofile.UserProfileActivity;
import com.weldatra.advodroid.userprofile.orgChart.OrgChartActivity;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The org chart link lists the people reporting to a manager from the server, page after page as
 * the list is bound; a tap opens the link the server gives that person, their profile. A person
 * with no reports gets the chart's empty state.
 */
public class ProfileOrgChartTest extends ScreenCase {
    @Test
    public void orgChartListsReportsAndOpensOne() throws Exception {
        String base = server.baseUrl();
        String boss = member(base, "boss@demo.example.test", "Dana Boss", null);
        String report = member(base, "eli@demo.example.test", "Eli Report", boss);
        for (int i = 2; i <= 12; i++) {    // more than the chart's page of 10
            member(base, "report" + i + "@demo.example.test", "Report " + i, boss);
        }
        Activity home = HomeSignedIn.home(base, "viewer@demo.example.test");

        DeeplinkHandler handler = Screens.launch(DeeplinkHandler.class,
                DeeplinkHandler.createIntent(home, Uri.parse("sc://org_chart/" + boss)));
        Activity chart = ProfileMenu.follow(Screens.nextStarted(handler, 10000));
        assertTrue(chart instanceof OrgChartActivity);
        assertTrue(Screens.visibleTexts(chart).toString(), ProgramMembers.await(() -> Screens.visibleTexts(chart).contains("Eli Report")));
        assertFalse(Screens.visibleTexts(chart).contains("Nothing here yet"));
        assertTrue(Screens.visibleTexts(chart).toString(), ProgramMembers.await(() -> Screens.visibleTexts(chart).contains("Report 12")));

        ((RecyclerView) chart.findViewById(R.id.loading_list)).getChildAt(0).performClick();
        Activity link = ProfileMenu.follow(Screens.nextStarted(chart, 5000));
        Intent person = Screens.nextStarted(link, 10000);
        assertEquals(UserProfileActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(report, person.getStringExtra("user_id"));

        // A person with no reports: the empty page completes and the chart shows its empty state.
        DeeplinkHandler none = Screens.launch(DeeplinkHandler.class,
                DeeplinkHandler.createIntent(home, Uri.parse("sc://org_chart/" + report)));
        Activity empty = ProfileMenu.follow(Screens.nextStarted(none, 10000));
        assertTrue(Screens.visibleTexts(empty).toString(), ProgramMembers.await(() -> Screens.visibleTexts(empty).contains("Nothing here yet")));
    }

    /** Signs a member up on the server with the name and manager given; returns their profile id. */
    private static String member(String base, String email, String name, String managerId) throws Exception {
        String id = HomeSignedIn.signUp(base, email).get("profile_id").getAsString();
        JsonObject user = new JsonObject();
        user.addProperty("name", name);
        user.addProperty("manager_id", managerId);
        HomeSignedIn.call(base + "/api/v3/programs/1/profiles/" + id, "{\"user\":" + user + "}");
        return id;
    }
}
