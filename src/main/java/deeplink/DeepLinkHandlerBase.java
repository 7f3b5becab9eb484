package deeplink;

import app.activity.BaseActivity;

/**
 * Base of the screen that works out where a link leads (a post, a program, a sign-in step) and
 * opens it.
 */
public abstract class DeepLinkHandlerBase extends BaseActivity {
}
