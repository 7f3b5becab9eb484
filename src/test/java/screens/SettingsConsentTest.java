/*
 * Signs in to the home screen, finds the consent dialog by its Allow button, declines it, and
 * checks the stored tracking consent. A second home launch must then show no new consent dialog.
 */
package screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.state.AppStateStore;

import com.weldatra.advodroid.ConsentStatus;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home screen asks for monitoring consent once; the answer is stored and not asked again. */
public class SettingsConsentTest extends ScreenCase {
    @Test
    public void consentAnswerIsStoredAndNotAskedAgain() throws Exception {
        Activity home = HomeSignedIn.home(server.baseUrl(), "consent@demo.example.test");
        assertTrue(home instanceof MainActivity);
        String allow = home.getString(R.string.common_allow);
        // The first match is taken from every dialog shown so far. If none has the Allow button,
        // get(0) throws.
        AlertDialog consent = consentDialogs(0, allow).get(0);
        assertTrue(consent.isShowing());
        // The negative button declines. After idling, the stored value must be the not-granted
        // state.
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertEquals(ConsentStatus.NOT_GRANTED.getStateValue(), AppStateStore.getDatadogTrackingConsent());

        // Dialogs already shown are counted, so only those opened by the second launch are
        // checked.
        int shown = ShadowDialog.getShownDialogs().size();
        Screens.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        HomeSignedIn.settle();
        assertTrue(consentDialogs(shown, allow).isEmpty());
    }

    /** The consent dialogs (the Allow button's) shown since the count given. */
    private static List<AlertDialog> consentDialogs(int from, String allow) {
        // Scans the shown dialogs from index from to the end, keeping each AlertDialog whose
        // positive button reads the given label. For example, from 3 with five dialogs shown
        // checks only the fourth and fifth.
        List<AlertDialog> found = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs().subList(from, ShadowDialog.getShownDialogs().size())) {
            if (d instanceof AlertDialog && allow.contentEquals(((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).getText())) {
                found.add((AlertDialog) d);
            }
        }
        return found;
    }
}
