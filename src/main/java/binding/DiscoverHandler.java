/*
 * Data-binding handler whose openDiscover starts DiscoverActivity from the clicked view's own
 * context, so it keeps no Context of its own.
 */
package binding;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.explore.DiscoverActivity;

public class DiscoverHandler extends BaseObservable {

    public DiscoverHandler() {
    }

    public void openDiscover(View view) {
        Context context = view.getContext();
        Intent intent = new Intent(context, DiscoverActivity.class);
        context.startActivity(intent);
    }
}
