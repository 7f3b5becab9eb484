/*
 * Forwards a click to a shared ClickCallback along with the item position fixed at construction,
 * so one callback can serve many rows.
 */
package app.ui.listeners;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
	public final ClickCallback callback;
	public final int position;

	public ItemClickListener( ClickCallback callback, int position ) {
		this.callback = callback;
		this.position = position;
	}

	@Override
	public void onClick( View view ) {
		callback.onItemClick( position, view );
	}

	public interface ClickCallback {
		void onItemClick( int position, View view );
	}
}
