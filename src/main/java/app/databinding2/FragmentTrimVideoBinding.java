/*
 * Looks up the video trimmer and the progress bar once from the fragment_trim_video root and
 * exposes them. There are no variables, so every binding hook does nothing and the screen drives
 * both views itself.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.dig.android.googleplay.R;

import videotrimmer.VideoTrimmer;

/**
 * Binding of fragment_trim_video: the video trimmer and the progress bar shown while it trims. No
 * variables.
 */
public class FragmentTrimVideoBinding extends ViewDataBinding {

    public final VideoTrimmer videoTrimmer;

    public final ProgressBar progressBar;

    public FragmentTrimVideoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The field type is inferred for findViewById. A view with this id of another type fails
        // here with a ClassCastException, and a missing id leaves the field null.
        this.videoTrimmer = root.findViewById(R.id.video_trimmer);
        this.progressBar = root.findViewById(R.id.progress_bar);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
