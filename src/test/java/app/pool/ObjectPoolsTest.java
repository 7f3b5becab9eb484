/*
 * Checks the pools that ObjectPools builds, each with a capacity of one. A released list comes
 * back empty. Each Poolable's ReleaseToken marks the object as released when it is released and
 * clears the mark when it is acquired again. The bounded pool builds new objects with its factory
 * when it has none to hand out, and release returns false when the pool is full.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pools.Pool;

@RunWith(RobolectricTestRunner.class)
public class ObjectPoolsTest {

    /**
     * A minimal Poolable whose token lives as long as the item, so one token can be checked across
     * release and reacquire.
     */
    static class Item implements ObjectPools.Poolable {
        final ReleaseToken token = ReleaseToken.create();

        @Override
        public ReleaseToken getReleaseToken() {
            return token;
        }
    }

    @Test
    public void listsComeBackEmptyForTheNextUser() {
        Pool<List<String>> pool = ObjectPools.createListPoolOfSize(1);
        List<String> list = pool.acquire();
        list.add("stale");
        assertTrue(pool.release(list));

        List<String> again = pool.acquire();
        // The same instance comes back, so the pool reuses it rather than building a new one, yet
        // the stale entry is gone.
        assertSame(list, again);
        assertTrue(again.isEmpty());
    }

    @Test
    public void aReleasedObjectThrowsUntilItIsAcquiredAgain() {
        Pool<Item> pool = ObjectPools.createBoundedPool(1, Item::new);
        Item item = pool.acquire();
        item.getReleaseToken().throwIfReleased();

        pool.release(item);
        try {
            item.getReleaseToken().throwIfReleased();
            fail("a released object must not be used");
        } catch (IllegalStateException expected) {
            assertEquals("Already released", expected.getMessage());
        }

        // Reacquiring the one pooled item clears its released mark, so the check below passes.
        assertSame(item, pool.acquire());
        item.getReleaseToken().throwIfReleased();
    }

    @Test
    public void anObjectAFullPoolRefusesStillCountsAsReleased() {
        Pool<Item> pool = ObjectPools.createBoundedPool(1, Item::new);
        Item first = pool.acquire();
        Item second = pool.acquire();
        assertTrue(pool.release(first));
        // First already fills the single slot, so second is refused, but its token is still set to
        // released.
        assertFalse(pool.release(second));
        try {
            second.getReleaseToken().throwIfReleased();
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
