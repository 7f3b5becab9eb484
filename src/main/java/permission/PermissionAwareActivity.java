package permission;

/**
 * An activity that waits for its required permissions before it routes on.
 */
public interface PermissionAwareActivity extends PermissionAware {
}
