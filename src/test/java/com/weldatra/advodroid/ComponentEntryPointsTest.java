/*
 * Builds the application's Hilt component the way the app does: it attaches the Robolectric
 * application as the base context of a new WeldaTraApplication and asks that object for
 * generatedComponent(). The single component object is then cast to three screen entry-point
 * interfaces and to MembersInjector. Each cast injects a freshly constructed screen, and the test
 * checks that the screen's injected fields are non-null. The application instance is static state,
 * so it is cleared after each test and the next test starts without it.
 */
package com.weldatra.advodroid;

import android.content.Context;
import android.content.ContextWrapper;

import app.hilt.fragment.BottomSheetOverFlowMenu;
import app.hilt.fragment.BottomSheetOverFlowMenuComponent;
import app.submit.fragment.SubmitContainerFragment;
import app.submit.fragment.SubmitContainerInjector;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;
import dagger.MembersInjector;
import ixretra.FeedsFragment;
import ixretra.FeedsFragmentEntryPoint;
import java.lang.reflect.Method;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;

/**
 * The app's component, as the application builds it, is each entry point that the screens' Hilt
 * bases cast it to, and fills the screen's fields; a screen on a plain base gets its fields through
 * the component's members injection.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentEntryPointsTest {
    private Object component;

    @Before
    public void buildComponent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // attachBaseContext is protected on ContextWrapper, so reflection is used to give the new
        // application the test's context without running onCreate.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        WeldaTraApplication application = new WeldaTraApplication();
        attach.invoke(application, context);
        // generatedComponent returns Object, so the component is kept untyped and cast once for
        // each screen.
        component = application.generatedComponent();
    }

    @After
    public void dropApplication() {
        // Clearing the static instance stops one test's application from carrying over into the
        // next.
        WeldaTraApplication.instance = null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void screensCastTheComponentToTheirEntryPointsAndGetTheirFields() {
        // The fragment is only constructed, never attached to an activity; injection alone fills
        // its fields.
        FeedsFragment feeds = new FeedsFragment();
        ((FeedsFragmentEntryPoint) component).injectFeedsFragment(feeds);
        assertNotNull(feeds.mApiJobManagerHandler);
        assertNotNull(feeds.mFeedRepository);
        assertNotNull(feeds.mFeedsCacheManager);
        assertNotNull(feeds.mProgramDataHelper);

        SubmitContainerFragment submit = new SubmitContainerFragment();
        ((SubmitContainerInjector) component).inject(submit);
        assertNotNull(submit.navigator);
        assertNotNull(submit.submitRepository);
        assertNotNull(submit.feedRepository);
        assertNotNull(submit.jobRepository);
        assertNotNull(submit.errorHandler);
        assertNotNull(submit.cacheManager);
        assertNotNull(submit.jobQueueProvider);

        BottomSheetOverFlowMenu menu = new BottomSheetOverFlowMenu();
        ((BottomSheetOverFlowMenuComponent) component).injectBottomSheetOverFlowMenu(menu);
        assertNotNull(menu.eventTracker);
        assertNotNull(menu.cacheManager);
        assertNotNull(menu.permissionChecker);
        assertNotNull(menu.sessionStore);

        // This screen has no entry point of its own here, so it gets its fields through the
        // component's members injection, reached by an unchecked cast.
        SubmitContentActivity activity = new SubmitContentActivity();
        ((MembersInjector<Object>) component).injectMembers(activity);
        assertNotNull(activity.cacheManager);
    }
}
