/*
 * Checks that the Room type converters in JsonConverters round-trip their values.
 */
package app.channels.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldatra.advodroid.api.model.channels.LandingPageTab;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class JsonConvertersTest {
    private final JsonConverters converters = new JsonConverters();

    @Test
    public void integerSetsRoundTripThroughTheirCommaList() {
        // The integer set is written to a string and parsed back to an equal set. Both an empty
        // string and null parse to an empty set rather than failing.
        HashSet<Integer> set = new HashSet<>(Arrays.asList(3, 17, 250));
        assertEquals(set, converters.integerSetFromString(converters.integerSetToString(set)));
        assertTrue(converters.integerSetFromString("").isEmpty());
        assertTrue(converters.integerSetFromString(null).isEmpty());
    }

    @Test
    public void landingTabsReadBackAsTabs() {
        // Two default tabs go to JSON and back. The class check shows the list holds
        // LandingPageTab objects rather than generic maps.
        List<LandingPageTab> tabs = converters.landingTabsFromJson(
                converters.landingTabsToJson(Arrays.asList(new LandingPageTab(), new LandingPageTab())));
        assertEquals(2, tabs.size());
        assertEquals(LandingPageTab.class, tabs.get(0).getClass());
    }
}
