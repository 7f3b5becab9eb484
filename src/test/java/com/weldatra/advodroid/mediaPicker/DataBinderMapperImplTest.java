/*
 * Checks that the app's data binding mapper serves the sticker layouts. Inflating
 * select_sticker_activity and sticker_item through DataBindingUtil gives StickerListBindingImpl
 * and StickerBindingImpl, with their views bound. DataBinderMapperImpl is then called with a
 * plain, untagged View. For alert_privacy it returns null, while for the mapped sticker_item it
 * throws.
 */
package com.weldatra.advodroid.mediaPicker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.sticker.binding.StickerBindingImpl;
import app.sticker.binding.StickerListBindingImpl;

import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void stickerLayoutsGetTheirBindingsThroughTheAppMapperAndNeedATaggedRoot() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // A null parent with attachToParent false gives a detached binding, which is enough to
        // reach its views.
        ViewDataBinding list = DataBindingUtil.inflate(inflater, R.layout.select_sticker_activity, null, false);
        assertTrue(list instanceof StickerListBindingImpl);
        assertNotNull(((StickerListBindingImpl) list).recyclerView);
        assertNotNull(((StickerListBindingImpl) list).progressBar);
        ViewDataBinding item = DataBindingUtil.inflate(inflater, R.layout.sticker_item, null, false);
        assertTrue(item instanceof StickerBindingImpl);
        assertNotNull(((StickerBindingImpl) item).imageView);

        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View untagged = new View(RuntimeEnvironment.getApplication());
        assertNull(mapper.getDataBinder(null, untagged, R.layout.alert_privacy));
        // Any RuntimeException passes; fail throws an AssertionError, which the catch does not
        // take, so the test fails only when nothing is thrown.
        try {
            mapper.getDataBinder(null, untagged, R.layout.sticker_item);
            fail("an untagged root of a mapped layout must be refused");
        } catch (RuntimeException expected) {
        }
    }
}
