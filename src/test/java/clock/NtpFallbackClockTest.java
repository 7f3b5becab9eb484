/*
 * Checks which source NtpFallbackClock answers from. When the i_2 stub's a() returns an f_2, c()
 * gives that f_2's 5000 and a().getB() gives 30. When a() returns null, c() gives the b_2 stub's
 * 1000 and getB() is null. In both cases d() is the b_2's 42.
 */
package clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import rd.b_2;
import rd.f_2;
import td.i_2;

public class NtpFallbackClockTest {

    /**
     * Fixed values that differ from the f_2 ones below, so each assertion shows which source
     * answered.
     */
    private static final b_2 DEVICE = new b_2() {
        @Override
        public long c() {
            return 1_000L;
        }

        @Override
        public long d() {
            return 42L;
        }
    };

    /**
     * A stub whose a() returns the given f_2, which may be null, and whose b() does nothing.
     */
    private static i_2 ntp(f_2 time) {
        return new i_2() {
            @Override
            public f_2 a() {
                return time;
            }

            @Override
            public void b() {
            }
        };
    }

    @Test
    public void usesNtpTimeWhenSyncedAndDeviceTimeOtherwise() {
        NtpFallbackClock synced = new NtpFallbackClock(ntp(new f_2(5_000L, 30L)), DEVICE);
        assertEquals(5_000L, synced.c());
        assertEquals(30L, (long) synced.a().getB());
        assertEquals(42L, synced.d());

        // With a() returning null, c() falls back to DEVICE's 1000 and a().getB() is null.
        NtpFallbackClock unsynced = new NtpFallbackClock(ntp(null), DEVICE);
        assertEquals(1_000L, unsynced.c());
        assertNull(unsynced.a().getB());
    }
}
