/*
 * Exercises FeedFilter as a value, a Parcelable and an observable. The shown count is capped at
 * "99+", and the count is left out of equals, hashCode and the parcel. resetCounter zeroes the
 * count and notifies callbacks only while they are registered.
 */
package com.weldatra.advodroid.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import androidx.databinding.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedFilterTest {

    /**
     * Every filter shares the title, pagination key, reset endpoint, method and a params map whose
     * filter_type becomes getType. Only the count varies, so filters can be compared that differ
     * in it alone.
     */
    private static FeedFilter filter(int count) {
        HashMap<String, String> params = new HashMap<>();
        params.put("filter_type", "unread");
        return new FeedFilter("Unread", "older_than_id", count, "/reset", "POST", params);
    }

    @Test
    public void countsAboveNinetyNineShowCappedAndDoNotAffectEquality() {
        assertEquals("99", filter(99).getUnviewedCountString());
        assertEquals("99+", filter(100).getUnviewedCountString());
        // 3 and 250 compare equal and hash alike, so the count must stay out of equals and
        // hashCode.
        assertEquals(filter(3), filter(250));
        assertEquals(filter(3).hashCode(), filter(250).hashCode());
        assertEquals("unread", filter(0).getType());
        assertTrue(filter(0).isPaginationSupported());
    }

    @Test
    public void parcelKeepsEverythingButTheCount() {
        Parcel parcel = Parcel.obtain();
        filter(7).writeToParcel(parcel, 0);
        // Rewinding to 0 is needed before reading; otherwise createFromParcel would start at the
        // end of the written data.
        parcel.setDataPosition(0);
        FeedFilter restored = FeedFilter.CREATOR.createFromParcel(parcel);
        assertEquals(filter(7), restored);
        assertEquals("/reset", restored.resetCountEndpoint);
        assertEquals("POST", restored.resetCountMethod);
        // Written with a count of 7 and read back as 0, so the count is not parcelled while the
        // reset endpoint and method are.
        assertEquals(0, restored.unviewedCount);
    }

    @Test
    public void resetCounterZeroesAndNotifiesUntilRemoved() {
        FeedFilter filter = filter(5);
        List<Integer> seen = new ArrayList<>();
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                seen.add(propertyId);
            }
        };
        filter.addOnPropertyChangedCallback(callback);
        filter.resetCounter();
        assertEquals(0, filter.unviewedCount);
        // A single reset fires exactly one change, with property id 174; after removal the second
        // reset adds nothing.
        assertEquals(List.of(174), seen);
        filter.removeOnPropertyChangedCallback(callback);
        filter.resetCounter();
        assertEquals(1, seen.size());
        assertFalse(filter.equals(null));
    }
}
