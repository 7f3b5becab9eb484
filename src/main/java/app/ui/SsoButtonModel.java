/*
 * Holds the button, input, subtitle, label and visibility of one single sign-on option, with
 * static helpers that style the SSO button from cached colors and render the text that goes with
 * it. bindTextBlob follows the same China-policy split as the other screen models, but it uses the
 * "initSSOTextBlob" format tag and the cached foreground color.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.events.CallChinaPolicyDialogEvent;
import com.weldatra.advodroid.util.ConnectivityUtil;
import com.weldatra.advodroid.util.ui.UIUtil;

import org.greenrobot.eventbus.EventBus;

import app.injection.CacheFileUtil;
import helpers.TextBlobUtil;
import text.TextChecks;

public class SsoButtonModel extends BaseObservable {
    public ApiButtonModel button;
    public AuthenticationFlowResponse.Input input;
    public String subtitle;
    public boolean visible;
    public String label;

    // Intentionally ignores the value
    public void ignoreText(String text) { }

    /**
     * Sets the text in the foreground color on a rounded background filled with the primary color;
     * the model argument is not read.
     */
    public static void bindButtonStyle(Button ssoButton, SsoButtonModel model) {
        ssoButton.setTextColor(CacheFileUtil.getForegroundColor(ssoButton.getContext()));
        ssoButton.setBackground(UIUtil.createRoundedBackground(CacheFileUtil.getPrimaryColor(ssoButton.getContext())));
    }

    /**
     * Under the China policy the content is shown as-is, and a tap posts the policy dialog event.
     * Otherwise content that passes isNotEmpty is trimmed, formatted and shown as link text in the
     * foreground color. Content that fails the check leaves the view unchanged.
     */
    public static void bindTextBlob(TextView textView, String content) {
        if (ConnectivityUtil.isChinaPolicyRequired()) {
            textView.setText(content);
            textView.setOnClickListener(v -> onChinaPolicyClick(v));
        } else if (TextChecks.isNotEmpty(content)) {
            ConnectivityUtil.setTextBlob(textView, TextBlobUtil.format(content.trim(), "initSSOTextBlob"));
            textView.setTextColor(CacheFileUtil.getForegroundColor(textView.getContext()));
            textView.setLinkTextColor(CacheFileUtil.getForegroundColor(textView.getContext()));
        }
    }

    public static void onChinaPolicyClick(View v) {
        EventBus.getDefault().post(new CallChinaPolicyDialogEvent());
    }

    public AuthenticationFlowResponse.Input getInput() {
        return input;
    }

    /**
     * Stored without a change notification, like the button setter below; only the subtitle,
     * visibility and label setters notify bound views.
     */
    public void setInput(AuthenticationFlowResponse.Input input) {
        this.input = input;
    }

    public ApiButtonModel getButton() {
        return button;
    }

    public void setButton(ApiButtonModel button) {
        this.button = button;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(20);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(164);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(166);
    }
}
