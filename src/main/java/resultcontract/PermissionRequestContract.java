/*
 * Lets callers register a String-to-Boolean contract for a single runtime permission, with both
 * methods handing straight through to one held AndroidX RequestPermission contract.
 */
package resultcontract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Asks for one runtime permission; the result tells whether it was granted.
 */
public class PermissionRequestContract extends ActivityResultContract<String, Boolean> {
    private final ActivityResultContracts.RequestPermission request =
            new ActivityResultContracts.RequestPermission();

    @Override
    public Intent createIntent(Context context, String permission) {
        return request.createIntent(context, permission);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        // A cancelled or refused request gives false.
        return request.parseResult(resultCode, intent);
    }
}
