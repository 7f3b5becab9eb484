package com.weldatra.advodroid.devicesessionguardmanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldatra.advodroid.AppConstants.BiometricPromptAction;
import com.weldatra.advodroid.events.DeviceSessionGuardEvent;
import com.weldatra.dig.android.googleplay.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Guards the app's session with the device's own lock: the user confirms the screen lock (or
 * biometrics) before the app's content shows again. In remind mode it first asks whether to set
 * the guard up, and reports the choice as a DeviceSessionGuardEvent.
 */
public class DeviceSessionGuardActivity extends Activity {
    static final String EXTRA_REMIND = "remind";
    static final int REQUEST_CONFIRM = 1;

    public static Intent createIntent(Context context, boolean remind) {
        return new Intent(context, DeviceSessionGuardActivity.class)
                .putExtra(EXTRA_REMIND, remind)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getBooleanExtra(EXTRA_REMIND, false)) {
            showReminder();
        } else {
            confirmDeviceCredential();
        }
    }

    private void showReminder() {
        EventBus.getDefault().post(new DeviceSessionGuardEvent(BiometricPromptAction.SESSION_GUARD_PROMPT_DISPLAY));
        new AlertDialog.Builder(this)
                .setMessage(R.string.session_guard_prompt)
                .setPositiveButton(R.string.session_guard_enable, (dialog, which) -> {
                    EventBus.getDefault().post(new DeviceSessionGuardEvent(BiometricPromptAction.BIOMETRICS_LOGIN_SETUP));
                    confirmDeviceCredential();
                })
                .setNegativeButton(R.string.session_guard_no_thanks, (dialog, which) -> finishWith(BiometricPromptAction.SESSION_GUARD_NO_THANKS))
                .setNeutralButton(R.string.session_guard_remind_later, (dialog, which) -> finishWith(BiometricPromptAction.SESSION_GUARD_REMIND_LATER))
                .setCancelable(false)
                .show();
    }

    private void finishWith(BiometricPromptAction action) {
        EventBus.getDefault().post(new DeviceSessionGuardEvent(action));
        finish();
    }

    /** Asks for the device's screen lock; without one there is nothing to confirm and the app opens. */
    private void confirmDeviceCredential() {
        KeyguardManager keyguard = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        Intent confirm = keyguard == null ? null : keyguard.createConfirmDeviceCredentialIntent(
                getString(R.string.session_guard_title), null);
        if (confirm == null) {
            finish();
            return;
        }
        startActivityForResult(confirm, REQUEST_CONFIRM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CONFIRM) {
            return;
        }
        if (resultCode == RESULT_OK) {
            finish();
        } else {
            // Without confirmation the app's content stays hidden: the task goes to the background.
            moveTaskToBack(true);
        }
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}
