package viewmodel;

import androidx.databinding.BaseObservable;

/**
 * Bindable model of one item of a list; subclasses name the card type that draws it.
 */
public abstract class BaseViewModel extends BaseObservable {
    public abstract String getCardType();
}
