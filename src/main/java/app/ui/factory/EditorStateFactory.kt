/*
 * Builds an EditorState with its run-on-UI flag and its preview-update callback set; the callback
 * may be null.
 */
package app.ui.factory

import editorstate.EditorState
import jobs.UpdateCallback

object EditorStateFactory {
    @JvmStatic
    fun create(runOnUi: Boolean, updatePreview: UpdateCallback?): EditorState {
            val state = EditorState()
            state.setRunOnUi(runOnUi)
            state.setUpdateCallback(updatePreview)
            return state
    }
}
