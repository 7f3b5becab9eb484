/*
 * Forwards a compound button's checked-state change to a shared CheckedCallback, together with the
 * item position fixed at construction, so one callback can serve many rows.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

public final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
	public final CheckedCallback callback;
	/**
	 * Final, so a view reused for another position needs a new listener.
	 */
	public final int position;

	public ItemCheckedListener( CheckedCallback callback, int position ) {
		this.callback = callback;
		this.position = position;
	}

	@Override
	public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
		callback.onItemChecked( position, buttonView, isChecked );
	}

	public interface CheckedCallback {
		void onItemChecked( int position, CompoundButton buttonView, boolean isChecked );
	}
}
