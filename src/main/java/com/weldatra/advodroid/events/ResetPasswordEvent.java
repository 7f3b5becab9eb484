package com.weldatra.advodroid.events;

/**
 * A password form was sent: with a reset code it resets a forgotten password, without one it
 * changes the password from the current one.
 */
public class ResetPasswordEvent {

    public final String resetCode;
    public final String currentPassword;
    public final String newPassword;
    public final String passwordConfirmation;

    public ResetPasswordEvent(String resetCode, String currentPassword, String newPassword,
                              String passwordConfirmation) {
        this.resetCode = resetCode;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.passwordConfirmation = passwordConfirmation;
    }
}
