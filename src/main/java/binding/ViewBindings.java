/*
 * Empty BaseObservable subclass with no members of its own.
 */
package binding;

import androidx.databinding.BaseObservable;

public class ViewBindings extends BaseObservable {
}
