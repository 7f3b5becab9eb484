// Stand-in for Jetpack Compose Material's dropdown menus (not served as a jar): only the members this project calls; they run as plain functions and keep their click handlers; nothing is drawn.
package androidx.compose.material

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.Emitter

/** Runs the content; a click on the box asks to flip expanded. */
@ExperimentalMaterialApi
@Composable
fun ExposedDropdownMenuBox(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ExposedDropdownMenuBoxScope.() -> Unit,
) {
    Emitter.emit(modifier, null, { onExpandedChange(!expanded) })
    ExposedDropdownMenuBoxScope.content()
}

object ExposedDropdownMenuBoxScope {
    /** Runs the items only while expanded. */
    @Composable
    fun ExposedDropdownMenu(
        expanded: Boolean,
        onDismissRequest: () -> Unit,
        modifier: Modifier = Modifier,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        if (expanded) {
            Emitter.emit(modifier)
            ColumnScopeInstance.content()
        }
    }
}

/** Keeps the click handler (when enabled), then runs the content in a row. */
@Composable
fun DropdownMenuItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    Emitter.emit(modifier, null, onClick, enabled)
    RowScopeInstance.content()
}
