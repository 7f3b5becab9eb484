package viewmodel;

import androidx.databinding.BaseObservable;

/**
 * Bindable state of the session guard's biometric screen: the label of its continue button.
 */
public class BiometricViewModel extends BaseObservable {

    private String buttonText;

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyChange();
    }
}
