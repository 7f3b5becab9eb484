/*
 * Forwards a focus change to a shared FocusCallback along with the item position fixed at
 * construction and whether the view gained or lost focus.
 */
package app.ui.listeners;

import android.view.View;

public final class ItemFocusListener implements View.OnFocusChangeListener {
	public final FocusCallback callback;
	public final int position;

	public ItemFocusListener( FocusCallback callback, int position ) {
		this.callback = callback;
		this.position = position;
	}

	@Override
	public void onFocusChange( View view, boolean hasFocus ) {
		callback.onItemFocus( position, view, hasFocus );
	}

	public interface FocusCallback {
		void onItemFocus( int position, View view, boolean hasFocus );
	}
}
