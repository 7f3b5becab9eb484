/*
 * Form field backed by an array of option strings and a selected index. setPosition and setOptions
 * store their values and raise property-change notifications, and the field's value is the option
 * at the selected index.
 */
package feed2;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.hilt.activity.FocusListener;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activityfeed.ui.ExpandableCardItem;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;
import content.ContextColors;
import formfields.FormFieldDataModel;

public class ChoiceCardDataModel extends FormFieldDataModel
        implements ExpandableCardItem {
    public String[] mOptions;
    public int mSelectedPosition;

    public ChoiceCardDataModel() {
        Drawable grayExclamationDrawable = ContextColors.getDrawable(WeldaTraApplication.getInstance(),
                R.drawable.ic_info);
        UIUtil.tintDrawable(grayExclamationDrawable, ContextColors.getColor(WeldaTraApplication.getInstance(),
                R.color.post_submission_failure));

        FocusListener focusChangeHandler = new FocusListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    UIUtil.hideKeyboard(view);
                }
            }
        };
    }

    @Override
    public String getValue() {
        // setOptions must be called first. A null array throws NullPointerException, and an index
        // outside the array throws ArrayIndexOutOfBoundsException.
        return mOptions[mSelectedPosition];
    }

    @Override
    public boolean isValid() {
        // Index 0 counts as no choice. A required field at position 0 is invalid and at position 2
        // is valid, while an optional field is always valid.
        return !isRequired() || getPosition() != 0;
    }

    @Override
    public void setPosition(int position){
        mSelectedPosition = position;
        // Choosing a position clears any shown error and its message before the change is
        // announced.
        setErrorShown(false);
        setErrorMessage("");
        notifyPropertyChanged(122);
    }

    public void setOptions(String[] options){
        mOptions = options;
        notifyPropertyChanged(115);
    }

    @Override
    public int getPosition(){
        return mSelectedPosition;
    }

    @Override
    public String[] getTags() {
        return mOptions;
    }
}
