package landing;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.weldatra.advodroid.assistantredux.AssistantSection;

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

    /** The landing section the entry belongs to. */
    public AssistantSection section;

    /** The state the entry's card view shows (its load status). */
    public final StateHolder stateHolder = new StateHolder();

    public class StateHolder {
        public int getViewState() {
            return status.get();
        }
    }
}
