/*
 * Holds the text, buttons and flags of one authentication screen as an observable data-binding
 * model, and supplies static binding helpers that style views from cached colors and drawables.
 * Setters that call notifyPropertyChanged tell bound layouts to re-read that property; plain field
 * writes and the setters without that call do not trigger a refresh. The static helpers take the
 * view first and read colors through CacheFileUtil on every call, so they reflect whatever the
 * cache holds at bind time. bindTextBlob switches between plain text that opens a policy dialog
 * through the event bus and formatted link text.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.events.CallChinaPolicyDialogEvent;
import com.weldatra.advodroid.util.ConnectivityUtil;
import com.weldatra.dig.android.googleplay.R;

import org.greenrobot.eventbus.EventBus;

import app.injection.CacheFileUtil;
import app.injection.ProgramStatePreferences;
import text.TextChecks;
import helpers.TextBlobUtil;
import content.ContextColors;

public class AuthScreenModel extends BaseObservable {
    public String title;
    public String description;
    public AuthenticationFlowResponse.Input submitInput;
    public String placeholder;
    public String helperText;
    public String errorText;
    public String hint;
    public ApiButtonModel primaryButton;
    public ApiButtonModel secondaryButton;
    public String footerText;
    public String statusMessage;
    public boolean loading;
    public boolean visible;
    public boolean enabled;
    public boolean inputVisible;
    public String backgroundKey;
    public String caption;
    public String headerText;

    public AuthenticationFlowResponse.Input loginInput;
    public AuthenticationFlowResponse.Input signupInput;

    public String getCaption() {
        return caption;
    }

    public ApiButtonModel getPrimaryButton() {
        return primaryButton;
    }

    public ApiButtonModel getSecondaryButton() {
        return secondaryButton;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getHelperText() {
        return helperText;
    }

    public void setHelperText(String helperText) {
        this.helperText = helperText;
        // The argument is a generated data-binding field id, and bound expressions that depend on
        // that id are re-evaluated.
        notifyPropertyChanged(64);
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public AuthenticationFlowResponse.Input getSubmitInput() {
        return submitInput;
    }

    public void setSubmitInput(AuthenticationFlowResponse.Input submitInput) {
        this.submitInput = submitInput;
    }

    public String getFooterText() {
        return footerText;
    }

    public String getHeaderText() {
        return headerText;
    }

    public boolean isInputVisible() {
        return inputVisible;
    }

    public void setInputVisible(boolean inputVisible) {
        this.inputVisible = inputVisible;
        notifyPropertyChanged(23);
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        notifyPropertyChanged(81);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Also forwards the same value to setInputVisible, so each loading change raises two
     * notifications, one here and one from setInputVisible.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(164);
        setInputVisible(loading);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(169);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(48);
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
        notifyPropertyChanged(166);
    }

    public void setBackgroundKey(String backgroundKey) {
        this.backgroundKey = backgroundKey;
    }

    /**
     * Looks the background up in the cache by key. A null drawable sets the view transparent
     * instead of keeping an earlier background, so rebinding with a key that has no cached image
     * clears it.
     */
    public static void bindBackground(View view, AuthScreenModel model) {
        String key = model.backgroundKey;
        // Without an explicit key, fall back to the current program's background
        if (TextChecks.isEmpty(key)) {
            key = ProgramStatePreferences.getCurrentProgramId();
        }
        Drawable drawable = CacheFileUtil.getBackgroundDrawable(view.getContext(), key);
        if (drawable != null) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * The model argument is not read; the cached primary color is fetched each time the helper
     * runs.
     */
    public static void bindButtonTextColor(Button button, AuthScreenModel model) {
        button.setTextColor(CacheFileUtil.getPrimaryColor(button.getContext()));
    }

    public static void bindViewBackgroundColor(View layout, AuthScreenModel model) {
        layout.setBackgroundColor(CacheFileUtil.getPrimaryColor(layout.getContext()));
    }

    /**
     * isEnabled is a boxed Boolean that the if unboxes, so a null value throws
     * NullPointerException. Enabled buttons get the cached foreground color for text and disabled
     * ones gray, on the primary-color background in both cases.
     */
    public static void bindButtonColors(Button button, Boolean isEnabled) {
        button.setBackgroundColor(CacheFileUtil.getPrimaryColor(button.getContext()));
        if (isEnabled) {
            button.setTextColor(CacheFileUtil.getForegroundColor(button.getContext()));
        } else {
            button.setTextColor(Color.GRAY);
        }
    }

    /**
     * Under the China policy the raw content is shown as-is and a tap posts a dialog event.
     * Otherwise non-blank content is trimmed, formatted with the "initTextBlob" tag and shown as
     * grey link text. Blank content outside the policy leaves the view untouched, so it keeps its
     * earlier text and listener.
     */
    public static void bindTextBlob(TextView text, String content) {
        if (ConnectivityUtil.isChinaPolicyRequired()) {
            text.setText(content);
            text.setOnClickListener(v -> onChinaPolicyClick(v));
        } else if (TextChecks.isNotBlank(content)) {
            ConnectivityUtil.setTextBlob(text, TextBlobUtil.format(content.trim(), "initTextBlob"));
            text.setTextColor(ContextColors.getColor(text.getContext(), R.color.grey));
            text.setLinkTextColor(ContextColors.getColor(text.getContext(), R.color.grey));
        }
    }

    /**
     * Posted on the default EventBus, so any subscriber registered for CallChinaPolicyDialogEvent
     * receives it.
     */
    public static void onChinaPolicyClick(View v) {
        EventBus.getDefault().post(new CallChinaPolicyDialogEvent());
    }
}
