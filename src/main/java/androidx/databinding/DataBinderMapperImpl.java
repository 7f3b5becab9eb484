package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.databinding2.AlertPrivacyBindingImpl;
import app.databinding2.LoadingFeedsComposeBindingImpl;
import app.databinding2.LoginMultiStateViewBinding;

import com.weldatra.dig.android.googleplay.R;

import databinding.ActivityMainBottomNavBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's merged data-binding mapper, which DataBindingUtil loads by name: it maps the start
 * screens' layouts itself and adds the app's own mappers (the app module's and the media picker's)
 * when they are in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final int LAYOUT_LOADINGFEEDSCOMPOSE = 1;

    private static final int LAYOUT_ACTIVITYMAINBOTTOMNAV = 2;

    private static final int LAYOUT_ALERTPRIVACY = 3;

    private static final int LAYOUT_LOGINMULTISTATEVIEW = 4;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_feeds_compose, LAYOUT_LOADINGFEEDSCOMPOSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_bottom_nav, LAYOUT_ACTIVITYMAINBOTTOMNAV);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_privacy, LAYOUT_ALERTPRIVACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_multi_state_view, LAYOUT_LOGINMULTISTATEVIEW);
    }

    private static final String[] APP_MAPPERS = {
        "com.weldatra.advodroid.DataBinderMapperImpl",
        "com.weldatra.advodroid.mediaPicker.DataBinderMapperImpl",
    };

    public DataBinderMapperImpl() {
        addMapper(new StartScreensMapper());
        for (String name : APP_MAPPERS) {
            try {
                addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError e) {
                // That module's mapper is not in the build yet.
            }
        }
    }

    /** The layouts of the start screens. */
    static final class StartScreensMapper extends DataBinderMapper {
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            switch (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId)) {
                case LAYOUT_LOADINGFEEDSCOMPOSE:
                    return new LoadingFeedsComposeBindingImpl(component, view);
                case LAYOUT_ACTIVITYMAINBOTTOMNAV:
                    return new ActivityMainBottomNavBindingImpl(component, view);
                case LAYOUT_ALERTPRIVACY:
                    return new AlertPrivacyBindingImpl(component, view);
                case LAYOUT_LOGINMULTISTATEVIEW:
                    return new LoginMultiStateViewBinding(component, view);
                default:
                    return null;
            }
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
        }

        @Override
        public int getLayoutId(String tag) {
            if ("layout/loading_feeds_compose_0".equals(tag)) {
                return R.layout.loading_feeds_compose;
            }
            if ("layout/activity_main_bottom_nav_0".equals(tag)) {
                return R.layout.activity_main_bottom_nav;
            }
            if ("layout/alert_privacy_0".equals(tag)) {
                return R.layout.alert_privacy;
            }
            if ("layout/login_multi_state_view_0".equals(tag)) {
                return R.layout.login_multi_state_view;
            }
            return 0;
        }

        @Override
        public String convertBrToString(int id) {
            return null;
        }

        @Override
        public List<DataBinderMapper> collectDependencies() {
            List<DataBinderMapper> dependencies = new ArrayList<>(1);
            dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
            return dependencies;
        }
    }
}
