/*
 * Three permission states: granted, not granted, or still pending.
 */
package permissions

enum class PermissionState {
    GRANTED,
    NOT_GRANTED,
    PENDING;
}
