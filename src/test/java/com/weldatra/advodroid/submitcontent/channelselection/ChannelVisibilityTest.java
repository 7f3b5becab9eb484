/*
 * Tries every ordered pair of ChannelVisibility values and checks that conflicts holds only
 * between YOUR and AUTO or APPROVAL, both ways round. The expected string's order follows the
 * nested loops over values().
 */
package com.weldatra.advodroid.submitcontent.channelselection;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChannelVisibilityTest {

    @Test
    public void onlyOwnVersusAutoOrApprovalConflictAndBothWays() {
        StringBuilder conflicts = new StringBuilder();
        for (ChannelVisibility a : ChannelVisibility.values()) {
            for (ChannelVisibility b : ChannelVisibility.values()) {
                if (a.conflicts(b)) conflicts.append(a).append('-').append(b).append(' ');
            }
        }
        assertEquals("YOUR-AUTO YOUR-APPROVAL AUTO-YOUR APPROVAL-YOUR ", conflicts.toString());
    }
}
