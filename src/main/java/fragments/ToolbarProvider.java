/*
 * Contract for anything that can hand out its AppCompat Toolbar.
 */
package fragments;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarProvider {

    Toolbar getToolbar();
}
