package permission;

/**
 * A screen that needs some runtime permissions before it can do its work; it names them here.
 */
public interface PermissionAware {

    /** The permissions this screen can't work without; none unless it says so. */
    default String[] getRequiredPermissions() {
        return new String[0];
    }
}
