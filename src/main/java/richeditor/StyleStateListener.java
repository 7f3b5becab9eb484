package richeditor;

import com.even.mricheditor.StyleType;

import java.util.List;

/**
 *  Listener for styles which are enabled at the cursor on editor.
 */

public interface StyleStateListener {
  /**
   * The list is reused and cleared by the next update; copy it to keep it.
   */
  void onStylesChanged(List<StyleType> styles);
}
