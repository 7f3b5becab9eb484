/*
 * Base for screens that host fragments in one container. onCreate inflates getLayoutResId() at
 * full size and, when the layout has a basetoolbar, makes it the action bar with the primary
 * colour. Back presses from the dispatcher, the system and the Up button all end in onBackPressed.
 * Between onResume and onPause the activity is on the default EventBus, so a
 * SomethingWentWrongEvent shows an error snackbar only while the screen is in the foreground.
 */
package app.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.weldatra.advodroid.events.SomethingWentWrongEvent;
import com.weldatra.dig.android.googleplay.R;

import base.AuthorizationContext;

import content.ContextColors;

import navigation.RootBackHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base Activity to wrap Fragment's for the main container view.
 *
 */
public abstract class BaseActivity extends AuthorizationContext {
  /**
   * Does nothing when there is no action bar, as when the layout has no basetoolbar.
   */
  public void setTitleResource(int resId) {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(resId);
    }
  }

  public void setTitleText(String title) {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(title);
    }
  }

  /**
   * Override to specify custom layout file.
   */
  public int getLayoutResId() {
    return R.layout.base_fragment_container;
  }

  @Override
  public void onBackPressed() {
    // RootBackHandler runs only for the task's root activity; default back handling follows in
    // every case.
    if (this.isTaskRoot()) {
      RootBackHandler.handle(this);
    }
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutResId());
    Toolbar toolbar = findViewById(R.id.basetoolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      if (getSupportActionBar() != null) {
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextColors.getColor(this, R.color.primary)));
      }
    }

    getOnBackPressedDispatcher().addCallback(
        this,
        new OnBackPressedCallback(true) {

          @Override
          public void handleOnBackPressed() {
            // Disabling this callback first keeps super.onBackPressed(), which hands the press
            // back to the dispatcher, from reaching this callback again and looping; it is
            // re-enabled for the next press.
            setEnabled(false);
            BaseActivity.this.onBackPressed();
            setEnabled(true);
          }
        });
  }

  // handle something went wrong error events
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(SomethingWentWrongEvent event) {
    // Without a view with id body the event is dropped without any message.
    View view = this.findViewById(R.id.body);
    if ( view != null) {
      final Snackbar snackbar = Snackbar.make(view, R.string.login_error_screen, Snackbar.LENGTH_LONG);
      View snackbarView = snackbar.getView();
      snackbarView.setBackgroundColor(ContextColors.getColor(this, R.color.black));
      TextView textView = snackbarView.findViewById(R.id.snackbar_text);
      snackbar.setActionTextColor(ContextColors.getColor(this, R.color.feed_bg_color));
      textView.setGravity(Gravity.CENTER_HORIZONTAL);
      snackbar.show();
    }

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The Up arrow turned on by enableActionBarUp arrives here as home and acts like a back
        // press.
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onPause() {
    // Unregistering on every pause pairs with the guarded register in onResume.
    EventBus.getDefault().unregister(this);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // A screen that registers itself first (as MainActivity does in onCreate) is not registered twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  public void enableActionBarUp() {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);
    }
  }

  @Override
  public void setContentView(int layoutResID) {
    // Inflating with no parent drops the root's XML layout params; the View overload below
    // supplies match-parent in both directions instead.
    setContentView(getLayoutInflater().inflate(layoutResID, null));
  }

  @Override
  public void setContentView(View view) {
    setContentView(view, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
  }
}
