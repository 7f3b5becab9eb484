/*
 * Checks the permission contract. createIntent builds a request-permissions intent for the given
 * permission and keeps the pair's callback. parseResult reads the grant result and returns it with
 * the callback from the most recent createIntent.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionContractTest {
    /**
     * The extra key under which the grant results array travels, as parseResult reads it.
     */
    private static final String GRANTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

    @Test
    public void requestsThePermissionAndReadsTheGrantWithTheLastCallback() {
        RequestPermissionContract contract = new RequestPermissionContract();
        Function0<Unit> first = () -> Unit.INSTANCE;
        Function0<Unit> second = () -> Unit.INSTANCE;
        Intent intent = contract.createIntent(RuntimeEnvironment.getApplication(), new Pair<>("android.permission.CAMERA", first));
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", intent.getAction());
        assertEquals("android.permission.CAMERA",
                intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")[0]);
        // A second request replaces the kept callback, so the result must carry second and not
        // first.
        contract.createIntent(RuntimeEnvironment.getApplication(), new Pair<>("android.permission.CAMERA", second));

        Intent granted = new Intent().putExtra(GRANTS, new int[] {PackageManager.PERMISSION_GRANTED});
        Pair<Boolean, Function0<Unit>> result = contract.parseResult(Activity.RESULT_OK, granted);
        assertTrue(result.getFirst());
        // Must be the very same callback object, not just an equal one.
        assertSame(second, result.getSecond());

        Intent denied = new Intent().putExtra(GRANTS, new int[] {PackageManager.PERMISSION_DENIED});
        // A denied grant, a null intent and a cancelled result all parse to false; the cancelled
        // case gives false even though its intent holds a grant.
        assertFalse(contract.parseResult(Activity.RESULT_OK, denied).getFirst());
        assertFalse(contract.parseResult(Activity.RESULT_OK, null).getFirst());
        assertFalse(contract.parseResult(Activity.RESULT_CANCELED, granted).getFirst());
    }
}
