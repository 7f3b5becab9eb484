/*
 * Backs a login or sign-up form with observable fields for hints, credentials, buttons and the
 * inputs returned by the authentication flow, plus static helpers that theme the form's views.
 * Text, icons and borders are derived from the cached foreground color at different alpha levels,
 * while filled buttons use the cached primary color. setUsername and setFormEnabled, the setters
 * for the two values isValid reads, each raise a second shared property id as well as their own.
 * animateButtonReveal swaps between showing the next button and showing the skip button and
 * footer.
 */
package app.ui;

import app.ui.login2.AvatarColors;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.BaseObservable;

import com.google.android.material.textfield.TextInputLayout;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.events.CallChinaPolicyDialogEvent;
import com.weldatra.advodroid.util.ConnectivityUtil;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import graphics.ColorUtil;

import org.greenrobot.eventbus.EventBus;

import app.injection.CacheFileUtil;
import content.ContextColors;
import logging.Logger;
import text.TextChecks;
import helpers.TextBlobUtil;

public class LoginFormModel extends BaseObservable {
    public String usernameHint;
    public String passwordHint;
    public String emailHint;
    public String username;
    public String password;
    public String footer;
    public String linkText;
    public ApiButtonModel nextButton;
    public ApiButtonModel backButton;
    public ApiButtonModel skipButton;
    public boolean formEnabled;
    public boolean rememberMe;
    public String errorText;
    public AuthenticationFlowResponse.Input submitInput;
    public AuthenticationFlowResponse.Input passwordInput;
    public AuthenticationFlowResponse.Input confirmInput;
    public String pendingText;

    /**
     * Under the China policy the text is set and made clickable only when isEnabled is true; when
     * it is false nothing is set, but the final text color is still applied. Outside the policy
     * non-blank content becomes formatted link text in the foreground color, and blank content
     * only gets the text color.
     */
    public static void bindLinkText(TextView text, String content, boolean isEnabled) {
        if (ConnectivityUtil.isChinaPolicyRequired()) {
            if (isEnabled) {
                text.setText(content);
                text.setOnClickListener(v -> onChinaPolicyClick(v));
            }
        } else if (TextChecks.isNotBlank(content)) {
            ConnectivityUtil.setTextBlob(text, TextBlobUtil.format(content.trim(), "initTextBlob"));
            text.setLinkTextColor(CacheFileUtil.getForegroundColor(text.getContext()));
        }
        text.setTextColor(CacheFileUtil.getForegroundColor(text.getContext()));
    }

    public static void onChinaPolicyClick(View v) {
        EventBus.getDefault().post(new CallChinaPolicyDialogEvent());
    }

    /**
     * After the imeOptions change, restartInput makes the keyboard pick up the new Done or Next
     * action. Any exception from finding the activity or the input service is logged and
     * swallowed, and the option change stays in place.
     */
    public static void refreshInput(EditText editText, boolean isDone) {
        editText.setImeOptions(isDone ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        try {
            InputMethodManager imm = (InputMethodManager) ConnectivityUtil.getActivity(editText).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.restartInput(editText);
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    // A username is required; the confirmation step only counts when a confirm input exists
    public boolean isValid() {
        // For example, username "a" with no secondary input is valid whatever formEnabled holds;
        // with a secondary input it becomes valid only once formEnabled is true. A null or empty
        // username is never valid.
        return TextChecks.isNotEmpty(getUsername()) &&
                (getSecondaryInput() == null || isFormEnabled());
    }

    /**
     * Every color here comes from the cached foreground color. The container border, icon, hint
     * and submit icon use separate alpha levels, and the underline is faded with fadeColor at 0.3.
     * mutate() runs before each tint so the tint does not spread to other users of the same shared
     * drawable.
     */
    public static void bindEmailStyle(EditText usernameInput, View usernameContainer, View submitUnderline, ImageButton submitButton, String hint) {
        int colorPrimaryValue = CacheFileUtil.getForegroundColor(usernameInput.getContext());
        Drawable emailShape = ContextColors.getDrawable(usernameContainer.getContext(),  R.drawable.transparent_button);
        UIUtil.tint(emailShape.mutate(), ColorUtil.withAlpha(colorPrimaryValue, 51));
        usernameContainer.setBackground(emailShape);
        usernameInput.setTextColor(CacheFileUtil.getForegroundColor(usernameInput.getContext()));

        // The hint is compared exactly with "email"; any other hint gets the user icon.
        Drawable emailIcon = ContextColors.getDrawable(usernameContainer.getContext(), TextChecks.compare("email", hint) == 0 ? R.drawable.login_email_editor : R.drawable.login_user_editor);
        UIUtil.tint(emailIcon.mutate(), ColorUtil.withAlpha(colorPrimaryValue, 127));
        usernameInput.setCompoundDrawablesWithIntrinsicBounds(emailIcon, null, null, null);
        usernameInput.setHintTextColor(ColorUtil.withAlpha(colorPrimaryValue, 127));

        submitUnderline.setBackgroundColor(AvatarColors.fadeColor(colorPrimaryValue, 0.3F));

        // Requires the submit button to already hold an image, because its current drawable is
        // mutated and tinted in place.
        Drawable submitIcon = submitButton.getDrawable();
        UIUtil.tint(submitIcon.mutate(), ColorUtil.withAlpha(colorPrimaryValue, 76));
        submitButton.setImageDrawable(submitIcon);
    }

    public static void bindTextColor(TextView textView, LoginFormModel model) {
        textView.setTextColor(CacheFileUtil.getForegroundColor(textView.getContext()));
    }

    /**
     * Unlike bindTextColor, which uses the foreground color as is, this passes it through
     * withAlpha with 114.
     */
    public static void bindButtonTextColor(Button button, LoginFormModel model) {
        button.setTextColor(ColorUtil.withAlpha(CacheFileUtil.getForegroundColor(button.getContext()), 114));
    }

    /**
     * Applies the email-row treatment to the password row. The TextInputLayout end icon gets a
     * single-color ColorStateList, so it shows the same tint in every state.
     */
    public static void bindPasswordStyle(EditText passwordInput, LinearLayout passwordContainer, TextInputLayout passwordLayout, LinearLayout passwordUnderline) {
        int colorPrimaryValue = CacheFileUtil.getForegroundColor(passwordInput.getContext());
        Drawable border = ContextColors.getDrawable(passwordContainer.getContext(),  R.drawable.transparent_button);
        UIUtil.tint(border.mutate(), ColorUtil.withAlpha(colorPrimaryValue, 51));
        passwordContainer.setBackground(border);

        Drawable passwordIcon = ContextColors.getDrawable(passwordContainer.getContext(), R.drawable.login_password_editor);
        UIUtil.tint(passwordIcon, ColorUtil.withAlpha(colorPrimaryValue, 127));
        passwordInput.setTextColor(CacheFileUtil.getForegroundColor(passwordInput.getContext()));
        passwordInput.setCompoundDrawablesRelativeWithIntrinsicBounds(passwordIcon, null, null, null);
        passwordInput.setHintTextColor(ColorUtil.withAlpha(colorPrimaryValue, 127));

        ColorStateList colorStateList = ColorStateList.valueOf(ColorUtil.withAlpha(colorPrimaryValue, 76));
        passwordLayout.setEndIconTintList(colorStateList);
        passwordUnderline.setBackgroundColor(AvatarColors.fadeColor(colorPrimaryValue, 0.3F));
    }

    /**
     * Hiding uses GONE, so the checkbox takes no space. When it is visible, the label color and a
     * checked-state tint built from the primary color and gray are reapplied on every bind.
     */
    public static void bindCheckbox(AppCompatCheckBox rememberMe, boolean isVisible) {
        if (isVisible) {
            rememberMe.setVisibility(View.VISIBLE);
            rememberMe.setTextColor(CacheFileUtil.getForegroundColor(rememberMe.getContext()));

            ColorStateList colorStateList = AvatarColors.createCheckedTintList(CacheFileUtil.getPrimaryColor(rememberMe.getContext()), Color.GRAY);
            rememberMe.setButtonTintList(colorStateList);
        } else {
            rememberMe.setVisibility(View.GONE);
        }
    }

    /**
     * With show true, the next button is restyled as a rounded primary-color button with a right
     * arrow and faded to full alpha over 500 ms. With show false, skip and an invisible footer
     * return at once, and the next button is hidden without animation.
     */
    public static void animateButtonReveal(Button nextButton, boolean show, Button skipButton, TextView footer) {

        skipButton.setTextColor(CacheFileUtil.getForegroundColor(nextButton.getContext()));
        if (show) {
            Drawable rightArrow = ContextColors.getDrawable(nextButton.getContext(), R.drawable.arrow_right);
            UIUtil.tint(rightArrow.mutate(), -1);
            nextButton.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArrow, null);
            nextButton.setTextColor(Color.WHITE);
            nextButton.setBackground(UIUtil.createRoundedBackground(CacheFileUtil.getPrimaryColor(nextButton.getContext())));
            nextButton.animate()
                    .alpha(1F)
                    .setDuration(500)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // The button only becomes visible once the fade starts, and it becomes
                            // clickable again only in onAnimationEnd.
                            nextButton.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            nextButton.setAlpha(1F);
                            nextButton.setClickable(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) { }

                        @Override
                        public void onAnimationRepeat(Animator animation) { }
                    })
                    .setInterpolator(new DecelerateInterpolator());
            // INVISIBLE rather than GONE keeps the layout space, so the surrounding views do not
            // shift when the buttons swap.
            skipButton.setVisibility(View.INVISIBLE);
            // Only a VISIBLE footer is hidden here, and below only an INVISIBLE one is restored,
            // so a footer set to GONE elsewhere stays gone in both directions.
            if (footer.getVisibility() == View.VISIBLE) {
                footer.setVisibility(View.INVISIBLE);
            }
        } else {
            skipButton.setVisibility(View.VISIBLE);
            if (footer.getVisibility() == View.INVISIBLE) {
                footer.setVisibility(View.VISIBLE);
            }
            // Unclickable as well as invisible, so the hidden button cannot take taps.
            nextButton.setVisibility(View.INVISIBLE);
            nextButton.setClickable(false);
        }
    }

    public String getEmailHint() {
        return emailHint;
    }

    public void setEmailHint(String emailHint) {
        this.emailHint = emailHint;
        notifyPropertyChanged(22);
    }

    public String getUsernameHint() {
        return usernameHint;
    }

    public void setUsernameHint(String usernameHint) {
        this.usernameHint = usernameHint;
        notifyPropertyChanged(20);
    }

    public String getPasswordHint() {
        return passwordHint;
    }

    public void setPasswordHint(String passwordHint) {
        this.passwordHint = passwordHint;
        notifyPropertyChanged(21);
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
        notifyPropertyChanged(53);
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
        notifyPropertyChanged(64);
    }

    public ApiButtonModel getNextButton() {
        return nextButton;
    }

    public void setNextButton(ApiButtonModel apiButtonModel) {
        this.nextButton = apiButtonModel;
    }

    public ApiButtonModel getBackButton() {
        return backButton;
    }

    public void setBackButton(ApiButtonModel apiButtonModel) {
        this.backButton = apiButtonModel;
    }

    public ApiButtonModel getSkipButton() {
        return skipButton;
    }

    public void setSkipButton(ApiButtonModel apiButtonModel) {
        this.skipButton = apiButtonModel;
    }

    public AuthenticationFlowResponse.Input getSubmitInput() {
        return submitInput;
    }

    public void setSubmitInput(AuthenticationFlowResponse.Input submitInput) {
        this.submitInput = submitInput;
    }

    /**
     * The primary input is stored in passwordInput and the secondary one in confirmInput; the
     * accessors use the other names.
     */
    public AuthenticationFlowResponse.Input getPrimaryInput() {
        return passwordInput;
    }

    public void setPrimaryInput(AuthenticationFlowResponse.Input passwordInput) {
        this.passwordInput = passwordInput;
    }

    public AuthenticationFlowResponse.Input getSecondaryInput() {
        return confirmInput;
    }

    public void setSecondaryInput(AuthenticationFlowResponse.Input confirmInput) {
        this.confirmInput = confirmInput;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Raises the username id and the shared id that setFormEnabled also raises.
     */
    public void setUsername(String username) {
        this.username = username;
        notifyPropertyChanged(119);
        notifyPropertyChanged(8);
    }

    public String getPendingText() {
        return pendingText;
    }

    public void setPendingText(String pendingText) {
        this.pendingText = pendingText;
    }

    public boolean isFormEnabled() {
        return formEnabled;
    }

    /**
     * Raises its own id and the shared id that setUsername also raises.
     */
    public void setFormEnabled(boolean formEnabled) {
        this.formEnabled = formEnabled;
        notifyPropertyChanged(164);
        notifyPropertyChanged(8);
    }

    public void setDescription(String description) {
        notifyPropertyChanged(48);
    }

    public void setTitle(String title) {
        notifyPropertyChanged(169);
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
        notifyPropertyChanged(166);
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
        notifyPropertyChanged(178);
    }
}
