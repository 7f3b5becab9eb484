package base;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.activity.BaseActivity;

/**
 * A screen with its own layout (getLayoutId) and a toolbar that setupToolbar makes its action bar.
 */
public abstract class BaseToolbarActivity extends BaseActivity {

    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    public void setupToolbar(Toolbar toolbar, String title, boolean showBackButton) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showBackButton);
        }
        if (title != null) {
            setTitle(title);
        }
    }
}
