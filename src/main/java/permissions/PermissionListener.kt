/*
 * Receives two PermissionState values whenever a permission's state changes.
 */
package permissions

interface PermissionListener {
    fun onStateChanged(permission: PermissionState, newState: PermissionState)
}
