package richeditor;

/**
 *  Listener for the editor page having loaded its js library.
 */
public interface PageLoadedListener {
  /**
   * Invoked on the main thread, posted through RichEditor's handler.
   */
  void onPageLoaded();
}
