// Stand-in for the rich text editor library's editor view (not served on Maven Central): only the members this project calls.
package com.even.mricheditor;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The editor view: holds the document's HTML, its hint and the styles switched on at the cursor,
 * and tells its listeners of text, style and focus changes. The editor's script page is not
 * loaded here, so the view counts as loaded from the start.
 */
public class RichEditorView extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnPageLoadedListener {
        void onPageLoaded();
    }

    public interface OnFeatureChangeListener {
        void onFeatureChanged(List<StyleType> features);
    }

    public interface OnLinkDialogListener {
        void onLinkDialog(String url, String title, boolean editing);
    }

    private String html = "";
    private String hint = "";
    private final Set<StyleType> features = EnumSet.noneOf(StyleType.class);
    private OnTextChangeListener textChangeListener;
    private OnFeatureChangeListener featureChangeListener;
    private OnLinkDialogListener linkDialogListener;
    private OnFocusChangeListener focusChangeListener;

    public RichEditorView(Context context) {
        super(context);
    }

    public RichEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getHtml() {
        return html;
    }

    public void setText(String text) {
        html = text == null ? "" : text;
        if (textChangeListener != null) {
            textChangeListener.onTextChange(html);
        }
    }

    public void setHint(String hint) {
        this.hint = hint == null ? "" : hint;
    }

    public String getHint() {
        return hint;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setOnPageLoadedListener(OnPageLoadedListener listener) {
        if (listener != null) {
            post(listener::onPageLoaded);
        }
    }

    /** Switches a style on at the cursor, or off when it is on. */
    public void setFeature(StyleType feature) {
        if (!features.remove(feature)) {
            features.add(feature);
        }
        if (featureChangeListener != null) {
            featureChangeListener.onFeatureChanged(new ArrayList<>(features));
        }
    }

    public void setFeatureChangeListener(OnFeatureChangeListener listener) {
        featureChangeListener = listener;
    }

    public void setOnLinkDialogListener(OnLinkDialogListener listener) {
        linkDialogListener = listener;
    }

    /** Adds an image at the end of the document. */
    public void insertImage(String url) {
        setText(html + "<img src=\"" + url + "\"/>");
    }

    /** Asks for a link for the selection; the link dialog listener hears of it. */
    public void insertLink() {
        if (linkDialogListener != null) {
            linkDialogListener.onLinkDialog("", "", false);
        }
    }

    /** Adds a link with the given text at the end of the document. */
    public void createLink(String title, String url) {
        setText(html + "<a href=\"" + url + "\">" + title + "</a>");
    }

    /** Points the link with the given text at the given address. */
    public void editLink(String title, String url) {
        setText(html.replaceAll("<a href=\"[^\"]*\">" + java.util.regex.Pattern.quote(title) + "</a>",
                java.util.regex.Matcher.quoteReplacement("<a href=\"" + url + "\">" + title + "</a>")));
    }

    /** Drops a pending link request. */
    public void dismissLink() {
    }

    public void setFocusChangeListener(OnFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(this, focused);
        }
    }
}
