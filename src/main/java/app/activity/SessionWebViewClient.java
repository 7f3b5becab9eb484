package app.activity;

import app.ui.login2.ToastHelper;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldatra.dig.android.googleplay.R;

import util.StringUtils;

import web.QueryParamUtil;

public class SessionWebViewClient extends WebViewClient {

    /**
     * Host that receives the session id and URL toasts and supplies the activity to finish or
     * handle URLs.
     */
    public ActivityHost listener;

    public SessionWebViewClient(ActivityHost listener) {
        this.listener = listener;
    }

    /**
     * Returns the text after the first '=' with every ';' removed, so "sid=abc;" gives "abc"; the
     * pair must contain '=', or split holds only one element.
     */
    public final String extractCookieValue(String cookie) {
        // A limit of 2 keeps later '=' signs in the value: "t=a=b" yields "a=b".
        String[] split = cookie.split("=", 2);
        return split[1].replace(";", "");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Stays empty unless a matching pair is found, and the empty case skips openUrl below.
        String sessionId = "";
        String cookie = CookieManager.getInstance().getCookie(url);
        if (!TextUtils.isEmpty(cookie)) {
            // CookieManager joins pairs with "; ", so each element here is one name=value pair.
            String[] splits = cookie.split("; ", 0);
            // No break: if several pairs match the prefix, the last one found wins.
            for (String split : splits) {
                // Prefix test on the whole pair, so any cookie whose name begins with the resource
                // string also matches.
                if (split.startsWith(view.getContext().getString(R.string.cookie_session_id))) {
                    sessionId = extractCookieValue(split);
                }
            }
            if (StringUtils.isNotEmpty(sessionId)) {
                listener.openUrl(sessionId);

            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Matches the marker anywhere in the URL; returning true keeps the WebView from loading
        // it.
        if (request.getUrl().toString().contains("sc://exitview")) {
            String errorMessage = QueryParamUtil.getQueryParameter(request.getUrl().toString(), "error");
            if (StringUtils.isNotEmpty(errorMessage)) {
                // Braces are stripped, so an error of "{Bad token}" is shown as "Bad token".
                ToastHelper.showMessage(errorMessage.replace("{", "").replace("}", ""));
            }
            listener.getActivity().finish();
            return true;
        }
        // True means handleUrl dealt with the URL and the WebView must not load it; false falls
        // back to the default handling on the last line.
        boolean b = QueryParamUtil.handleUrl(listener.getActivity(), request.getUrl().toString());
        // Runs for every URL that is not an exit URL, whether handled or not.
        listener.showToast(request.getUrl().toString());
        return b ? b : super.shouldOverrideUrlLoading(view, request);
    }
}
