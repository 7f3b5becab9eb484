/*
 * Form field holding one text string behind the SessionStore user-id accessors. setUserId stores
 * the text and raises a property change, and getValue and isValid both derive from that stored
 * text.
 */
package feed2;

import android.graphics.drawable.Drawable;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activityfeed.ui.SessionStore;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;
import content.ContextColors;
import formfields.FormFieldDataModel;
import to.e_2;

public class TextCardDataModel extends FormFieldDataModel
        implements SessionStore {
    public String mText;

    public TextCardDataModel() {
        Drawable grayExclamationDrawable = ContextColors.getDrawable(WeldaTraApplication.getInstance(),
                R.drawable.ic_info);
        UIUtil.tintDrawable(grayExclamationDrawable, ContextColors.getColor(WeldaTraApplication.getInstance(),
                R.color.post_submission_failure));

    }

    @Override
    public String getValue() {
        // Falls back to the empty string when e_2.t returns false for mText.
        return e_2.t(mText) ? mText : "";
    }

    @Override
    public boolean isValid() {
        // An optional field is always valid. A required one depends on e_2.p applied to getValue's
        // result, not to the raw mText.
        return !isRequired() || !e_2.p(getValue());
    }

    @Override
    public void setUserId(String userId) {
        mText = userId;
        notifyPropertyChanged(5);
    }

    @Override
    public String getUserId() {
        return mText;
    }
}
