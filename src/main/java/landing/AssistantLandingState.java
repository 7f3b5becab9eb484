package landing;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * A landing entry as its rows show it: the icon, title and badge it is drawn with, observable so
 * that a row follows their changes.
 */
public class AssistantLandingState<T> extends cards.AssistantLandingState<T> {

    /** The icon's drawable resource, 0 for none. */
    public final ObservableInt icon = new ObservableInt();

    public final ObservableField<String> title = new ObservableField<>();

    /** The badge's drawable resource, 0 for none. */
    public final ObservableInt badge = new ObservableInt();
}
