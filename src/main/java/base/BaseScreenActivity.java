package base;

/**
 * Base of the full screens that handle their own touch gestures.
 */
public abstract class BaseScreenActivity extends AuthorizationContext {
}
