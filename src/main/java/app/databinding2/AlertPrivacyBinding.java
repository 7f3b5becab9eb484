package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the privacy policy alert: the policy text in a web view inside a scroll view,
 * and the acceptance checkbox.
 */
public abstract class AlertPrivacyBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    public final ScrollView scrollView;

    public final WebView webView;

    public AlertPrivacyBinding(final Object bindingComponent, final View root, final int localFieldCount,
           final CheckBox checkBox, final ScrollView scrollView, final WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.scrollView = scrollView;
        this.webView = webView;
    }
}
