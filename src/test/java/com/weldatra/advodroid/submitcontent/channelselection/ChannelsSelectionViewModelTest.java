/*
 * Starts ChannelsSelectionActivity under Robolectric with a test application that builds the Hilt
 * singleton component on first request. It checks that the screen gets its injected cache manager
 * and can obtain ChannelSelectionViewModel and BaseFeedsViewModel through its factories. Before
 * each test a WeldaTraApplication is attached to the Robolectric application as its base context.
 * After each test the static instance field is set back to null.
 */
package com.weldatra.advodroid.submitcontent.channelselection;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.DaggerWeldaTraApplication_HiltComponents_SingletonC;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activityfeed.fragments.BaseFeedsViewModel;
import com.weldatra.advodroid.submitcontent.ContentType;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import java.lang.reflect.Method;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;

/**
 * The channel selection screen asks its default factory for its view model, which the app's
 * component makes with its constructor's arguments, and gets its own fields from the component.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelsSelectionViewModelTest.ComponentApplication.class)
public class ChannelsSelectionViewModelTest {
    /** A plain application that holds the app's component, as the app's own does. */
    public static class ComponentApplication extends Application implements GeneratedComponentManager<Object> {
        /**
         * Built lazily and then kept, so every caller of generatedComponent gets the same
         * component.
         */
        private Object component;

        @Override
        public Object generatedComponent() {
            if (component == null) {
                // The module gets this test application, so bindings that need the application
                // context receive it.
                component = DaggerWeldaTraApplication_HiltComponents_SingletonC.builder()
                        .applicationContextModule(new ApplicationContextModule(this)).build();
            }
            return component;
        }
    }

    @Before
    public void makeAppObject() throws Exception {
        // attachBaseContext is protected on ContextWrapper, so the test reaches it through
        // reflection with setAccessible.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        // The new WeldaTraApplication wraps the Robolectric application, while the running
        // application stays ComponentApplication.
        attach.invoke(new WeldaTraApplication(), RuntimeEnvironment.getApplication());
    }

    @After
    public void dropAppObject() {
        // Clearing the static field keeps one test's object from reaching the next.
        WeldaTraApplication.instance = null;
    }

    @Test
    public void theScreenGetsItsViewModelFromTheComponent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelsSelectionActivity.class)
                .putExtra(ChannelsSelectionActivity.CONTENT_TYPE, ContentType.IMAGE);
        // Only create runs, which is enough for injection and the view model checks below.
        ChannelsSelectionActivity activity = Robolectric.buildActivity(ChannelsSelectionActivity.class, intent)
                .create().get();

        // A non-null field shows that member injection took place during create.
        assertNotNull(activity.mCacheManager);
        assertNotNull(new ViewModelProvider(activity).get(ChannelSelectionViewModel.class));
        // The feed fragments that the screens hold ask their screen's factory for theirs.
        assertNotNull(activity.getDefaultViewModelProviderFactory().create(BaseFeedsViewModel.class));
    }
}
