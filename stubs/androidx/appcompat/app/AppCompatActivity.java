// Stand-in for AndroidX AppCompatActivity (not served as a jar): only the members this project calls; a toolbar set as the action bar shows the activity's options menu.
package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar supportActionBar;
    private Toolbar toolbar;

    /**
     * Unlike AppCompat, which throws IllegalStateException when the window decor already supplies
     * an action bar, this stub takes the toolbar without that check.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        this.toolbar = toolbar;
        supportActionBar = toolbar == null ? null : new ActionBar(this, toolbar, null);
        if (toolbar != null) {
            toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
            new Handler(Looper.getMainLooper()).post(this::invalidateOptionsMenu);
        }
    }

    public ActionBar getSupportActionBar() {
        if (supportActionBar == null && getActionBar() != null) {
            supportActionBar = new ActionBar(this, null, getActionBar());
        }
        return supportActionBar;
    }

    @Override
    public void invalidateOptionsMenu() {
        if (toolbar != null) {
            fillToolbarMenu();
        } else {
            super.invalidateOptionsMenu();
        }
    }

    private void fillToolbarMenu() {
        if (isDestroyed()) {
            return;
        }
        Menu menu = toolbar.getMenu();
        menu.clear();
        if (onCreateOptionsMenu(menu)) {
            onPrepareOptionsMenu(menu);
        }
    }
}
