/*
 * Maps user roles to their API strings and groups them into permission classes.
 */
package app.model

import to.e_2

enum class UserRole(var apiValue: String) {
    UNKNOWN("unknown"),
    MEMBER("member"),
    ANALYST("analyst"),
    CHANNEL_CONTRIBUTOR("channel_contributor"),
    PUBLISHER("publisher"),
    PROGRAM_ADMIN("program_admin"),
    ADMINISTRATOR("administrator"),
    SUPERADMIN("super_admin");

    companion object {
        /**
         * Returns the first role, in declaration order, for which e_2.i accepts its apiValue
         * together with the input, or UNKNOWN when none does.
         */
        fun fromApiValue(apiValue: String?): UserRole {
            values().forEach {
                if (e_2.i(it.apiValue, apiValue)) {
                    return it
                }
            }
            return UNKNOWN
        }

        /**
         * MEMBER, ANALYST and UNKNOWN are limited; every other role is not.
         */
        fun isLimitedRole(userRoleConfigurationType: UserRole): Boolean {
            return when (userRoleConfigurationType) {
                SUPERADMIN, ADMINISTRATOR, PROGRAM_ADMIN, PUBLISHER, CHANNEL_CONTRIBUTOR -> false
                else -> true
            }
        }

        /**
         * A channel contributor posts only to the channels given to it, so it picks no channels.
         */
        fun isChannelRestricted(userRole: UserRole): Boolean = userRole == CHANNEL_CONTRIBUTOR

        /**
         * Like isLimitedRole, except CHANNEL_CONTRIBUTOR also counts, so MEMBER, ANALYST, UNKNOWN
         * and CHANNEL_CONTRIBUTOR return true.
         */
        fun isContributorRole(userRoleConfigurationType: UserRole): Boolean {
            return when (userRoleConfigurationType) {
                SUPERADMIN, ADMINISTRATOR, PROGRAM_ADMIN, PUBLISHER -> false
                else -> true
            }
        }
    }
}
