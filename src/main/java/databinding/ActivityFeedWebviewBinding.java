package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of the feed item's web screen: the root the full-screen video is added to, the app bar,
 * the content with its two web views, and the acknowledgement bar.
 */
public abstract class ActivityFeedWebviewBinding extends ViewDataBinding {

    public final ViewGroup rootLayout;

    public final AppBarLayout appBar;

    public final View contentLayout;

    public final WebView webView;

    public final WebView specialWebView;

    public final View acknowledgementLayout;

    public final ComposeView acknowledgementBar;

    public ActivityFeedWebviewBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final ViewGroup rootLayout,
            final AppBarLayout appBar,
            final View contentLayout,
            final WebView webView,
            final WebView specialWebView,
            final View acknowledgementLayout,
            final ComposeView acknowledgementBar) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.webView = webView;
        this.specialWebView = specialWebView;
        this.acknowledgementLayout = acknowledgementLayout;
        this.acknowledgementBar = acknowledgementBar;
    }
}
