package editorstate;

import jobs.UpdateCallback;

/**
 * Settings of a media editor: whether its updates run on the UI thread, and who redraws the
 * preview.
 */
public class EditorState {
    public boolean runOnUi;
    public UpdateCallback updateCallback;

    public void setRunOnUi(boolean runOnUi) {
        this.runOnUi = runOnUi;
    }

    public void setUpdateCallback(UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }
}
