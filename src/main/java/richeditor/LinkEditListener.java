package richeditor;

/**
 *  Listener for link edit
 */
public interface LinkEditListener {
  /**
   * Invoked on the main thread, posted through RichEditor's handler after onLinkEdit.
   */
  void onLinkEdited(String url, String title, boolean newTab);
}
