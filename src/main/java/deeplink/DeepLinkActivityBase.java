package deeplink;

import app.activity.BaseActivity;

/**
 * Base of the screen that receives the app's links and hands them on: a plain screen of the app
 * with its toolbar and back handling.
 */
public abstract class DeepLinkActivityBase extends BaseActivity {
}
