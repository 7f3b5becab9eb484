/*
 * Checks how ConsentStatus maps stored strings. "granted" and "not_granted" give kb.a_2's GRANTED
 * and NOT_GRANTED, while "GRANTED" in upper case or null give PENDING. It also round-trips
 * NOT_GRANTED through fromValue and maps "granted" to PermissionState.GRANTED.
 */
package com.weldatra.advodroid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import permissions.PermissionState;

public class ConsentStatusTest {

    @Test
    public void storedValuesMapToTheSdkConsentAndAnythingElseIsPending() {
        assertEquals(kb.a_2.GRANTED, ConsentStatus.Companion.calculateConsentState("granted"));
        assertEquals(kb.a_2.NOT_GRANTED, ConsentStatus.Companion.getStateValue("not_granted"));
        // Matching is case-sensitive, so the upper-case spelling is treated as pending.
        assertEquals(kb.a_2.PENDING, ConsentStatus.Companion.calculateConsentState("GRANTED"));
        assertEquals(kb.a_2.PENDING, ConsentStatus.Companion.calculateConsentState(null));
        assertEquals(ConsentStatus.NOT_GRANTED, ConsentStatus.Companion.fromValue(ConsentStatus.NOT_GRANTED.getValue()));
        assertEquals(PermissionState.GRANTED, ConsentStatus.Companion.toPermissionState("granted"));
    }
}
