/*
 * Observable state for a single pill button: its response pill, position, label, and selected and
 * highlighted flags, which PillListModel.addPillViews creates and fills. bindPillStyle colors the
 * button and its underline from the cached foreground color, and onPillClick reports a tap through
 * the EventBus.
 */
package app.ui;

import app.ui.login2.AvatarColors;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.events.PillNavigationEvent;

import graphics.ColorUtil;

import org.greenrobot.eventbus.EventBus;

import app.injection.CacheFileUtil;

public class PillModel extends BaseObservable {

    public AuthenticationFlowResponse.Pill pill;
    public int index;
    public String buttonText;
    public boolean selected;
    public boolean highlighted;

    /**
     * A selected pill gets a background shaded from the foreground color by 0.15, and any other
     * pill a transparent one. Text and underline colors are reapplied on every bind whatever the
     * state.
     */
    public static void bindPillStyle(Button button, boolean selected, View underline) {
        button.setTextColor(CacheFileUtil.getForegroundColor(button.getContext()));
        if(selected) {
            button.setBackgroundColor(AvatarColors.shadeColor(CacheFileUtil.getForegroundColor(button.getContext()), 0.15F));
        } else {
            button.setBackgroundColor(Color.TRANSPARENT);
        }
        underline.setBackgroundColor(ColorUtil.withAlpha(CacheFileUtil.getForegroundColor(button.getContext()), 76));
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(25);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(57);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        notifyPropertyChanged(98);
    }

    /**
     * Posts the model passed in rather than this instance, with its pill, index and current
     * highlighted flag, so the receiver knows which pill was tapped and how it looked.
     */
    public void onPillClick(PillModel model) {
        EventBus.getDefault().post(new PillNavigationEvent(model.pill, model.index, model.highlighted));
    }

    /**
     * Stored without a change notification; addPillViews sets the pill and index before calling
     * setPillModel on the binding.
     */
    public void setPill(AuthenticationFlowResponse.Pill pill) {
        this.pill = pill;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
