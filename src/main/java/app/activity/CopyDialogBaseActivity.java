/*
 * Abstract activity base whose onCreate first runs the AuthorizationContext setup and then creates
 * a CopyDialogHandler given this activity.
 */
package app.activity;

import android.os.Bundle;

import com.weldatra.advodroid.events.handlers.CopyDialogHandler;

import base.AuthorizationContext;

public abstract class CopyDialogBaseActivity extends AuthorizationContext {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CopyDialogHandler(this);
    }
}
