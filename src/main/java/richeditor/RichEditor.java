package richeditor;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.even.mricheditor.StyleType;

import java.util.ArrayList;

/**
 * RichEditor is a wrapper over {@link WebView}. It exposes the apis in js library and js to Android.
 */

public class RichEditor {

  public WebView webView;
  /**
   * JavascriptInterface methods run on a WebView bridge thread, so listener callbacks are posted
   * through this handler to the main thread.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Set by onPageLoaded; once true, setPageLoadedListener posts the callback at once instead of
   * storing it.
   */
  public boolean pageLoaded;
  public PageLoadedListener pageLoadedListener;
  public String placeholder;
  public int minHeight;
  public boolean fullscreen;
  public String customConfig;
  public String html;

  /**
   * currentStyles is the list handed to the style listener; lastStyles holds a copy from the
   * previous update and is used to detect changes.
   */
  public ArrayList<StyleType> currentStyles = new ArrayList<>();
  public ArrayList<StyleType> lastStyles = new ArrayList<>();

  public ContentChangeListener changeListener;
  public StyleStateListener styleListener;
  public LinkEditListener linkEditListener;


  public RichEditor(WebView webView, String placeholder, int minHeight, boolean fullscreen, String customConfig) {
    this.webView = webView;
    this.placeholder = placeholder;
    this.minHeight = minHeight;
    this.fullscreen = fullscreen;
    this.customConfig = customConfig;
  }

  /**
   * notify the content changed event to the change listener.
   */
  private void notifyContentChanged(final String content) {
    changeListener.onContentChanged(content);
  }

  /**
   * notify the url edit event to the url edit listener.
   */
  private void notifyLinkEdit(final String url, final String title, final boolean newTab) {
    linkEditListener.onLinkEdited(url, title, newTab);
  }

  /**
   * set underline style at the selection range or cursor postion.
   */
  public void underline2() {
    evaluateScript("underline()");
  }

  /**
   * check if the styles are changed, update current value and notify the style listener.
   * @param isSize true: enable fontSize otherwise disable fontSize
   * @param isBulletedList true: enable bulleted list  otherwise disable a bulleted list
   * @param isBlockQuote true: enable blockquote  otherwise disable a blockquote
   * @param isUrl true: enable anchor url  otherwise disable a url
   */
  public final void updateStyles(boolean isSize, boolean isBulletedList, boolean isBlockQuote, boolean isUrl) {
    // Styles are added in a fixed order and compared position by position, so the listener fires
    // only when the list differs from the last call. The listener receives currentStyles itself,
    // which the next call clears. styleListener must be non-null when this is called directly.
    boolean styleChange = false;
    currentStyles.clear();

    // Text size is not reported inside a blockquote.
    if(!isBlockQuote && isSize ) {
      currentStyles.add(StyleType.TEXT_SIZE);
    }

    if(isBlockQuote) {
      currentStyles.add(StyleType.QUOTE);
    }

    if(isBulletedList) {
      currentStyles.add(StyleType.LIST_UNORDERED);
    }

    if(isUrl) {
      currentStyles.add(StyleType.LINK);
    }

    if(lastStyles.size() != currentStyles.size()) {
      styleChange = true;
    } else {
      for (int index = 0; index < lastStyles.size(); index++) {
        if(lastStyles.get(index) != currentStyles.get(index)) {
          styleChange = true;
          break;
        }
      }
    }

    // lastStyles is refreshed even when nothing changed.
    lastStyles.clear();
    lastStyles.addAll(currentStyles);

    if(styleChange) {
      styleListener.onStylesChanged(currentStyles);
    }
  }

  /**
   * Set bold style at the selection range or cursor postion.
   */
  public void bold2() {
    evaluateScript("bold()");
  }

  /**
   * cancel the pre-operation of url edit.
   */
  public void cancelLinkEdit2() {
    evaluateScript("cancelLinkEdit()");
  }

  /**
   * create a link by the selection range or cursor postion.
   * @param url link url
   * @param title link title
   */
  public void createLink2(String url, String title) {
    // Both arguments go through escapeScriptArg because they are spliced into single-quoted js
    // string literals.
    evaluateScript("createLink('" + escapeScriptArg(url) + "','" + escapeScriptArg(title) + "')");
  }

  /**
   * disable the blockquote style for the specified lines by the selection range or cursor postion.
   */
  public void disableBlockquote2() {
    evaluateScript("disableBlockquote()");
  }

  /**
   * @return true: if this is a full screeen editor. Otherwise false.
   */
  @JavascriptInterface
  public boolean fullscreen() {
    return fullscreen;
  }

  /**
   * disable the fontSize style for the specified lines by the selection range or cursor postion.
   */
  public void disableTextSize2() {
    evaluateScript("disableTextSize()");
  }

  /**
   * @return custom configuration for the editor
   */
  @JavascriptInterface
  public String getCustomConfig() {
    return customConfig;
  }

  /**
   * @return return min height when the initial html for the editor is empty.
   */
  @JavascriptInterface
  public int getMinHeight() {
    return minHeight;
  }

  /**
   * @return return placeholder when the initial html for the editor is empty.
   */
  @JavascriptInterface
  public String getPlaceholder() {
    return placeholder;
  }

  /**
   * disable the bulleted list style for the specified lines by the selection range or cursor postion.
   */
  public void disableUnorderedList2() {
    evaluateScript("disableUnorderedList()");
  }

  /**
   * edit the link by the selection range or cursor postion.
   * @param url link url
   * @param title link title
   */
  public void editLink2(String url, String title) {
    evaluateScript("editLink('" + escapeScriptArg(url) + "','" + escapeScriptArg(title) + "')");
  }

  /**
   * @return the html last reported by the editor
   */
  public String getHtml() {
    return html;
  }

  /**
   * paste html content at the selection range or cursor postion
   *  next to the text of the old html.
   */
  public void pasteHtml(String text) {
    evaluateScript("pasteHTML('" + escapeScriptArg(text) + "')");
  }

  /**
   * insert an image by the selection range or cursor postion.
   * @param url image url
   */
  public void insertImageUrl2(String url) {
    evaluateScript("insertImageUrl('" + escapeScriptArg(url) + "')");
  }

  /**
   * set italic style at the selection range or cursor postion.
   */
  public void italic2() {
    evaluateScript("italic()");
  }

  /**
   * onChange function is called by the js library; the content
   * is stored and passed to notifyContentChanged().
   *
   * @param content html of edit content
   */
  @JavascriptInterface
  public void onChange(final String content) {
    // html is stored before the post, so getHtml returns the new content even before the listener
    // runs.
    html = content;

    if (changeListener != null) {
      // onChange arrives on the js bridge thread; the listener runs later on the main thread.
      handler.post(() -> notifyContentChanged(content));
    }
  }

  /**
   * onLinkEdit function is called by the js library. Pass the link context parameters
   * to notifyLinkEdit() listener.
   * @param url link url.
   * @param title link title.
   * @param newTab true: in new window; false: in the same window.
   */
  @JavascriptInterface
  public void onLinkEdit(final String url, final String title, final boolean newTab) {
    if (linkEditListener != null) {
      handler.post(() -> notifyLinkEdit(url, title, newTab));
    }
  }

  /**
   * call back when the libary is loaded.
   */
  @JavascriptInterface
  public synchronized void onPageLoaded() {
    pageLoaded = true;
    if (pageLoadedListener != null) {
      handler.post(pageLoadedListener::onPageLoaded);
    }
  }

  public final void evaluateScript(final String script) {
    // The "javascript:" prefix parses as a js label, so the script runs unchanged.
    // evaluateJavascript must be called on the main thread, and the null callback discards the
    // result.
    webView.evaluateJavascript("javascript:" + script, null);
  }

  /**
   * escape a value so it stays inside a single-quoted js string literal.
   */
  private static String escapeScriptArg(String value) {
    // A null value comes back as null, which the callers' string concatenation turns into the
    // literal text null.
    if (value == null) {
      return null;
    }
    // Backslashes are doubled first; doing it later would double the ones added for quotes and
    // newlines. U+2028 and U+2029 end a line inside a js string literal, so they are escaped too.
    // Example: it's becomes it\'s.
    return value.replace("\\", "\\\\")
        .replace("'", "\\'")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
        .replace("\u2028", "\\u2028")
        .replace("\u2029", "\\u2029");
  }

  /**
   * prepare url dialog before user filling the url data.
   */
  public void prepareUrlDialog2() {
    evaluateScript("prepareUrlDialog()");
  }

  /**
   * set the height of the editor window by javascript.
   * @param height height
   */
  public void setWindowHeight2(int height) {
    // %s formats the int in decimal, giving for example setWindowHeight(300).
    evaluateScript(String.format("setWindowHeight(%s)", height));
  }

  /**
   * set the callback when the styles at cursor position is changed.
   */
  public void setStyleListener(StyleStateListener listener) {
    styleListener = listener;
  }

  /**
   * set the callback in case of url edit.
   */
  public void setLinkEditListener(LinkEditListener listener) {
    linkEditListener = listener;
  }

  /**
   * set the callback after the initialization of the libary is finished.
   */
  public synchronized void setPageLoadedListener(PageLoadedListener listener) {
    // If the page has already loaded, the listener is posted once and not stored; otherwise it is
    // kept for onPageLoaded.
    if (pageLoaded) {
      handler.post(listener::onPageLoaded);
    } else {
      pageLoadedListener = listener;
    }
  }

  /**
   * update the styles at current cursor position.
   * @param isSize true: format is fontSize
   * @param isList true: format is unordered list
   * @param isQuote true: format is blockquote
   * @param isUrl true: format is url
   */
  @JavascriptInterface
  public void updateCurrentStyle(boolean isSize, boolean isList, boolean isQuote, boolean isUrl) {
    // Without a listener, lastStyles is left untouched, so the first update after setStyleListener
    // compares against older state.
    if(styleListener == null) {
      return;
    }
    handler.post(() -> {
      if (styleListener != null) {
        updateStyles(isSize, isList, isQuote, isUrl);
      }
    });
  }

  /**
   * set placeholder text if the content of html is empty.
   */
  public void setPlaceholder(String placeholder) {
    evaluateScript("placeHolder('" + escapeScriptArg(placeholder) + "')");
  }

  /**
   * set callback when the content is changed.
   */
  public void setChangeListener(ContentChangeListener listener) {
    this.changeListener = listener;
  }

  /**
   * toggle blockquote style by the selection range or cursor postion.
   */
  public void toggleBlockquote2() {
    evaluateScript("toggleBlockquote()");
  }

  /**
   * toggle fontSize style by the selection range or cursor postion.
   */
  public void toggleTextSize2() {
    evaluateScript("toggleTextSize()");
  }

  /**
   * toggle bulleted list style by the selection range or cursor postion.
   */
  public void toggleUnorderedList2() {
    evaluateScript("toggleUnorderedList()");
  }
}
