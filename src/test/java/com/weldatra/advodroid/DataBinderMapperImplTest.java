/*
 * Walks every field of R.layout and keeps the layouts that DataBinderMapperImpl maps to that same
 * id under the tag "layout/<name>_0". Each kept layout is inflated through DataBindingUtil. A
 * layout fails if inflating it throws or returns a binding other than the one registered on its
 * root. Failures are collected rather than thrown, so one run reports them all, and the mapped
 * count is pinned at 160.
 */
package com.weldatra.advodroid;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import base.AuthorizationContext;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each layout the app's mapper names inflates to its binding, through DataBindingUtil as the screens do. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    /**
     * A concrete AuthorizationContext, so that Robolectric can build an activity whose inflater
     * the layouts are inflated with.
     */
    public static class Screen extends AuthorizationContext {
    }

    @Test
    public void everyMappedLayoutGivesItsBinding() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // Some layouts' views need the screen they are on (the search view takes its activity).
        LayoutInflater inflater = Robolectric.buildActivity(Screen.class).setup().get().getLayoutInflater();
        List<String> failed = new ArrayList<>();
        int mapped = 0;
        for (Field field : R.layout.class.getFields()) {
            int layoutId = field.getInt(null);
            // Layouts with no binding are skipped, as are layouts whose tag maps to a different
            // id.
            if (mapper.getLayoutId("layout/" + field.getName() + "_0") != layoutId) {
                continue;
            }
            mapped++;
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
                // The root view must hand back this same binding, so the binding has to be
                // registered on the root it inflated.
                if (binding == null || DataBindingUtil.getBinding(binding.getRoot()) != binding) {
                    failed.add(field.getName());
                }
            } catch (RuntimeException e) {
                Throwable cause = e;
                // Unwraps to the innermost cause, so the report names the underlying error rather
                // than the exceptions wrapped around it.
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(field.getName() + ": " + cause);
            }
        }
        // Adding a binding layout or removing one changes this count, which must then be updated
        // to match.
        assertEquals(160, mapped);
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
