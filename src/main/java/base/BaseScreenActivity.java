package base;

/**
 * Base of the full screens that handle their own touch gestures; they offer to copy a text that
 * is long-pressed.
 */
public abstract class BaseScreenActivity extends app.activity.CopyDialogBaseActivity {
}
