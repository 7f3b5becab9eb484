package com.weldatra.advodroid.events;

import com.weldatra.advodroid.AppConstants;

/**
 * Carries the user's choice on the device session guard (biometrics) prompt.
 */
public class DeviceSessionGuardEvent {
    private final AppConstants.BiometricPromptAction action;

    public DeviceSessionGuardEvent(AppConstants.BiometricPromptAction action) {
        this.action = action;
    }

    public AppConstants.BiometricPromptAction getAction() {
        return action;
    }
}
