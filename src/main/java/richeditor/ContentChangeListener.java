package richeditor;

/**
 * Listener for content changed.
 */
public interface ContentChangeListener {
  /**
   * Receives the editor html, posted to the main thread by RichEditor.
   */
  void onContentChanged(String text);
}
