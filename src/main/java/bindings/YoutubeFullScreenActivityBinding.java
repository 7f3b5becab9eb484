/*
 * Holds the full-screen player layout's two views, looked up once by id in the constructor. The
 * binding has no variables and no observed fields, so its rebinding methods have nothing to do.
 * They report no pending work and run no bindings.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.youtube.player.YouTubePlayerView;

import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of youtube_full_screen_activity: the player and the back button. No variables.
 */
public class YoutubeFullScreenActivityBinding extends ViewDataBinding {

    public final YouTubePlayerView youTubePlayerView;

    public final View backButton;

    public YoutubeFullScreenActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.youTubePlayerView = root.findViewById(R.id.you_tube_player_view);
        this.backButton = root.findViewById(R.id.back_button);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: there is no state to bind, so executePendingBindings never finds work.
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
