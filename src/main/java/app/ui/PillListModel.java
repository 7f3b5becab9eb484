/*
 * Drives a segmented row of pills. bindPills inflates one PillItemBinding per pill into a
 * horizontal LinearLayout, or only refreshes their highlight when the pill count has not changed.
 * Built bindings are kept in the static pillViews list, which is shared by every instance and
 * every container, and it is the only link between a build pass and later highlight passes. The
 * other static helpers theme the background, image and guest button from cached colors and images,
 * and dispatchButtonEvent turns an ApiButtonModel into a navigation, submission or
 * external-navigation event on the EventBus.
 */
package app.ui;

import app.ui.login2.AvatarColors;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.events.ExternalNavigationEvent;
import com.weldatra.advodroid.events.FlowNavigationEvent;
import com.weldatra.advodroid.events.SubmissionEvent;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import app.databinding2.PillItemBinding;

import graphics.ColorUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.injection.CacheFileUtil;
import content.ContextColors;
import logging.Logger;
import text.TextChecks;

public class PillListModel extends BaseObservable {
    /**
     * Cleared and refilled by each addPillViews call; bindPills indexes into it expecting it to
     * match the current container's children.
     */
    public static List<PillItemBinding> pillViews = new ArrayList<>();
    public String imageKey;
    public String selectedText;
    public List<AuthenticationFlowResponse.Pill> pillList;
    public String title;
    public String description;
    public ApiButtonModel button;
    public AuthenticationFlowResponse.Flow flow;
    public int selectedIndex;

    /**
     * A null model leaves the layout untouched; when the image is missing, the background falls
     * back to the foreground color faded by 0.3.
     */
    public static void bindBackgroundImage(View layout, PillListModel model) {
        if (model != null) {
            Drawable background = CacheFileUtil.getImageDrawable(layout.getContext(), model.imageKey);
            if (background != null) UIUtil.loadBackgroundImage(layout, background, null, null);
            else layout.setBackgroundColor(AvatarColors.fadeColor(CacheFileUtil.getForegroundColor(layout.getContext()), 0.3F));
        }
    }

    /**
     * The guest button is shown only when selectedText is non-empty, using it as the label with
     * the guest_login icon tinted to the foreground color; otherwise it is removed from layout and
     * made unclickable.
     */
    public static void bindGuestButton(Button button, PillListModel model) {
        if (model != null && TextChecks.isNotEmpty(model.getSelectedText())) {
            button.setVisibility(View.VISIBLE);

            button.setTextColor(CacheFileUtil.getForegroundColor(button.getContext()));
            button.setText(model.getSelectedText());

            Drawable rightArrow = ContextColors.getDrawable(button.getContext(), R.drawable.guest_login);
            UIUtil.tintDrawable(rightArrow, CacheFileUtil.getForegroundColor(button.getContext()));
            button.setCompoundDrawablesWithIntrinsicBounds(rightArrow, null, null, null);
            button.setClickable(true);
        } else {
            button.setVisibility(View.GONE);
            button.setClickable(false);
        }
    }

    /**
     * When the image is missing, only the background color is set, so an image drawable from an
     * earlier bind stays in place.
     */
    public static void bindImage(ImageView imageView, PillListModel model) {
        if (model != null) {
            Drawable background = CacheFileUtil.getImageDrawable(imageView.getContext(), model.imageKey);
            if (background != null) {
                imageView.setImageDrawable(background);
            } else {
                imageView.setBackgroundColor(AvatarColors.fadeColor(CacheFileUtil.getForegroundColor(imageView.getContext()), 0.3F));
            }
        }
    }

    public static void bindTextColor(TextView textView, PillListModel model) {
        textView.setTextColor(CacheFileUtil.getForegroundColor(textView.getContext()));
    }

    /**
     * A null model or null list clears and hides the container. With a single pill or an empty
     * list nothing changes, so the container keeps its previous children and visibility. With two
     * or more pills, views are rebuilt only when the child count differs. For example, three pills
     * bound into an empty container build three children and set weightSum to 3, while a later
     * bind with three pills only highlights the pill at selectedIndex and unhighlights the others.
     */
    public static void bindPills(LinearLayout pillContainer, PillListModel model) {
        if (model == null || model.getPillList() == null) {
            pillContainer.removeAllViews();
            pillContainer.setVisibility(View.GONE);
            return;
        }

        if (model.getPillList().size() > 1) {
            if (pillContainer.getChildCount() != model.getPillList().size()) {
                pillContainer.removeAllViews();
                // Counting starts at 0, so the returned position equals the number of pills added,
                // and each pill button carries weight 1.
                float weightSum = addPillViews(pillContainer, model, 0F, model.getPillList().size());
                pillContainer.setWeightSum(weightSum);
            } else {
                // Walks pillViews rather than the container's children, relying on the last build
                // pass having filled it for this container.
                for (int index = 0; index < pillViews.size(); index++) {
                    PillItemBinding pillView = pillViews.get(index);
                    if (index != model.getSelectedIndex()) {
                        pillView.getPillModel().setHighlighted(false);
                    }
                    else {
                        pillView.getPillModel().setHighlighted(true);
                    }
                }
            }

            // sets container color
            bindPillContainerBackground(pillContainer);

            pillContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Numbers pills from currentPosition and returns the position after the last one. Each pill
     * gets a new PillModel with its text and index, and pills the response flags as
     * default-selected are highlighted. With currentPosition 0 and totalCount 3 the indices are 0,
     * 1 and 2, the third pill is selected, and 3 is returned.
     */
    public static float addPillViews(LinearLayout pillContainer, PillListModel model, float currentPosition, int totalCount) {

        pillViews.clear();
        for (AuthenticationFlowResponse.Pill pill : model.getPillList()) {

            // Inflated without a parent, so the root gets the container's default layout params
            // when addView attaches it; only the inner pill button receives the weighted params.
            PillItemBinding pillBinding = PillItemBinding.inflate(LayoutInflater.from(pillContainer.getContext()));

            View pillBindingView = pillBinding.getRoot();
            pillBindingView.setBackgroundColor(Color.TRANSPARENT);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            pillBinding.pillButton.setLayoutParams(layoutParams);

            PillModel pillModel = new PillModel();
            pillModel.setPill(pill);

            pillModel.setButtonText(pill.getButtonText());
            pillModel.setIndex((int)currentPosition);

            currentPosition += 1;

            // the last pill is marked as selected
            if (currentPosition == totalCount) {
                pillModel.setSelected(true);
            }
            if (pill.getDefaultSelected()) {
                pillModel.setHighlighted(true);
            }

            pillBinding.setPillModel(pillModel);

            pillViews.add(pillBinding);
            pillContainer.addView(pillBindingView);
        }

        return currentPosition;
    }

    /**
     * mutate() keeps the tint from changing other users of the shared transparent_button drawable.
     */
    public static void bindPillContainerBackground(LinearLayout pillContainer) {
        Drawable border = ContextColors.getDrawable(pillContainer.getContext(), R.drawable.transparent_button);
        UIUtil.tintDrawable(border.mutate(), ColorUtil.withAlpha(CacheFileUtil.getForegroundColor(pillContainer.getContext()), 76));
        pillContainer.setBackground(border);
    }
    public List<AuthenticationFlowResponse.Pill> getPillList() {
        return pillList;
    }

    /**
     * No change notification is sent; the new list takes effect the next time bindPills runs.
     */
    public void setPillList(List<AuthenticationFlowResponse.Pill> pillList) {
        this.pillList = pillList;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Read by bindPills to choose which existing pill to highlight; setting it does not notify.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(48);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(169);
    }

    public String getSelectedText() {
        return selectedText;
    }

    public void setSelectedText(String text) {
        this.selectedText = text;
        notifyPropertyChanged(79);
    }

    /**
     * Chooses the event by the button's type string, which must be non-null because equals is
     * called on it. A navigation event carries the destination code, a submission event carries
     * the flow stage and endpoint after two empty strings, and an external navigation event
     * carries the URL. Any other type posts nothing, and a null button is only logged. The
     * submission branch reads flow, so flow must be set before such a button is dispatched.
     */
    public void dispatchButtonEvent(ApiButtonModel button) {
        if (null != button) {
            if (button.getType().equals("navigation")) {
                EventBus.getDefault().post(new FlowNavigationEvent(button.getDestinationCode()));
            } else if (button.getType().equals("submission")) {
                EventBus.getDefault().post(new SubmissionEvent("","", flow.getStage(), button.getEndpoint()));
            } else if (button.getType().equals("external_navigation")){
                EventBus.getDefault().post(new ExternalNavigationEvent(button.getDestinationUrl()));
            }
        } else {
            Logger.log("Confusing case when not existing button pressed");
        }

    }
}
