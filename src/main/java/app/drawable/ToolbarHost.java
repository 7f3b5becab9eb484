package app.drawable;

import androidx.appcompat.widget.Toolbar;

/**
 * A screen that owns a toolbar and sets its title and back arrow when a fragment asks.
 */
public interface ToolbarHost {
    void setupToolbar(Toolbar toolbar, String title, boolean backArrow);
}
