/*
 * Checks how API role strings map to user roles, and which roles count as limited or as
 * contributors.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UserRoleTest {

    @Test
    public void apiValuesMapToRolesAndOthersToUnknown() {
        assertEquals(UserRole.PROGRAM_ADMIN, UserRole.Companion.fromApiValue("program_admin"));
        assertEquals(UserRole.SUPERADMIN, UserRole.Companion.fromApiValue("super_admin"));
        // The mapping is case-sensitive: a differently cased value gives UNKNOWN.
        assertEquals(UserRole.UNKNOWN, UserRole.Companion.fromApiValue("Program_Admin"));
        // Null also maps to UNKNOWN and does not throw.
        assertEquals(UserRole.UNKNOWN, UserRole.Companion.fromApiValue(null));
    }

    @Test
    public void channelContributorsAreContributorsButNotLimited() {
        // A channel contributor is a contributor role but not a limited one; an analyst is
        // limited, and a publisher is not a contributor.
        assertFalse(UserRole.Companion.isLimitedRole(UserRole.CHANNEL_CONTRIBUTOR));
        assertTrue(UserRole.Companion.isContributorRole(UserRole.CHANNEL_CONTRIBUTOR));
        assertTrue(UserRole.Companion.isLimitedRole(UserRole.ANALYST));
        assertFalse(UserRole.Companion.isContributorRole(UserRole.PUBLISHER));
    }
}
