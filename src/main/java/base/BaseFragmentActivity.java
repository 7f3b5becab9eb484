package base;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.weldatra.dig.android.googleplay.R;

import app.activity.BaseActivity;

/**
 * A screen that hosts fragments in its root container, under a toolbar with a title and a back
 * arrow.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
    private String toolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_container);
    }

    public void setToolbarTitle(String title) {
        toolbarTitle = title;
    }

    /** Makes the toolbar the action bar, showing the title and the back arrow. */
    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.basetoolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(toolbarTitle);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
