package viewmodel;

import androidx.databinding.BaseObservable;

/**
 * Bindable state of the session guard's password screen: the typed password, the continue
 * button's label, the error shown under the field and whether the keyboard is up.
 */
public class PasswordEntryViewModel extends BaseObservable {

    private String password;

    private String buttonText;

    private String errorMessage;

    private boolean keyboardVisible;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyChange();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        notifyChange();
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public void setKeyboardVisible(boolean keyboardVisible) {
        this.keyboardVisible = keyboardVisible;
        notifyChange();
    }
}
