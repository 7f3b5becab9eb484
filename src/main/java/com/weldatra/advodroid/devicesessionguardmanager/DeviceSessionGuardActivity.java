package com.weldatra.advodroid.devicesessionguardmanager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.weldatra.advodroid.AppConstants.BiometricPromptAction;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.events.DeviceSessionGuardEvent;
import com.weldatra.advodroid.events.FlowNavigationEvent;
import com.weldatra.advodroid.events.LoginSuccessfulEvent;
import com.weldatra.dig.android.googleplay.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.auth.AuthSessionHelper;
import app.biometric.BiometricHelper;
import app.injection.ProgramStatePreferences;
import app.session.BiometricEnableFragment;
import app.session.PasswordEntryFragment;
import fragments.BaseBackFragment;

/**
 * Guards the app's session: the member confirms it is them, with biometrics where the program
 * allows them and the device has them (BiometricEnableFragment), else with their password (PasswordEntryFragment), before the
 * app's content shows again. In remind mode it first asks whether to set the guard up, and
 * reports the choice as a DeviceSessionGuardEvent: set up, the guard is on once passed; "no thanks"
 * stops the reminder; "remind later" leaves it for the next return to the app.
 */
public class DeviceSessionGuardActivity extends FragmentActivity implements BaseBackFragment.FragmentHost, BiometricHelper.Fallback {
    static final String EXTRA_REMIND = "remind";
    private static final String STATE_ENABLING = "enabling";

    /** The member chose to set the guard up from the reminder. */
    private boolean enabling;

    public static Intent createIntent(Context context, boolean remind) {
        return new Intent(context, DeviceSessionGuardActivity.class)
                .putExtra(EXTRA_REMIND, remind)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.session_guard_activity);
        if (savedInstanceState != null) {
            enabling = savedInstanceState.getBoolean(STATE_ENABLING, false);
            if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null
                    && getIntent().getBooleanExtra(EXTRA_REMIND, false)) {
                showReminder();
            }
            return;
        }
        if (getIntent().getBooleanExtra(EXTRA_REMIND, false)) {
            showReminder();
        } else {
            showGuard();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_ENABLING, enabling);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void showReminder() {
        EventBus.getDefault().post(new DeviceSessionGuardEvent(BiometricPromptAction.SESSION_GUARD_PROMPT_DISPLAY));
        new AlertDialog.Builder(this)
                .setMessage(R.string.session_guard_prompt)
                .setPositiveButton(R.string.session_guard_enable, (dialog, which) -> {
                    enabling = true;
                    EventBus.getDefault().post(new DeviceSessionGuardEvent(BiometricPromptAction.BIOMETRICS_LOGIN_SETUP));
                    showGuard();
                })
                .setNegativeButton(R.string.session_guard_no_thanks, (dialog, which) -> {
                    ProgramStatePreferences.Companion.setSessionGuardRemind(false);
                    finishWith(BiometricPromptAction.SESSION_GUARD_NO_THANKS);
                })
                .setNeutralButton(R.string.session_guard_remind_later, (dialog, which) -> finishWith(BiometricPromptAction.SESSION_GUARD_REMIND_LATER))
                .setCancelable(false)
                .show();
    }

    private void finishWith(BiometricPromptAction action) {
        EventBus.getDefault().post(new DeviceSessionGuardEvent(action));
        finish();
    }

    /**
     * Asks for biometrics when the program allows biometric sign-in and the device has them, else
     * for the member's password.
     */
    private void showGuard() {
        showStep(ProgramStatePreferences.Companion.isBiometricAuth() && AuthSessionHelper.isAvailable()
                ? new BiometricEnableFragment() : new PasswordEntryFragment());
    }

    private void showStep(Fragment step) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, step).commit();
    }

    /** The biometric prompt's "cancel and sign in": the member gives the password instead. */
    @Override
    public void onBiometricFallback() {
        showStep(new PasswordEntryFragment());
    }

    /** The password was accepted (posted by PasswordEntryFragment). */
    @Subscribe
    public void onEvent(LoginSuccessfulEvent event) {
        onGuardPassed();
    }

    /** The biometric prompt recognised the member (posted sticky by BiometricEnableFragment). */
    @Subscribe(sticky = true)
    public void onEvent(FlowNavigationEvent event) {
        if ("flow_biometrics_success".equals(event.getType())) {
            EventBus.getDefault().removeStickyEvent(event);
            onGuardPassed();
        }
    }

    /** The app's content shows again: the screens beneath, or the program when none are. */
    private void onGuardPassed() {
        if (enabling) {
            // set up from the reminder: the guard asks from now on, and the reminder stops
            ProgramStatePreferences.setSessionGuardEnabled(true);
            ProgramStatePreferences.Companion.setSessionGuardRemind(false);
        }
        if (isTaskRoot()) {
            startActivity(MainActivity.Companion.createIntent(this));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}
