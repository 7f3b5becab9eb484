// Stand-in for AndroidX FragmentActivity (not served as a jar): hosts a FragmentManager that follows this activity's lifecycle.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.HashMap;
import java.util.Map;

public class FragmentActivity extends ComponentActivity {
    private final FragmentManager fragments = new FragmentManager(this, null);
    private final Map<Integer, Fragment> fragmentRequests = new HashMap<>();
    private int nextFragmentRequest = 0x8000;

    public FragmentActivity() {
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            switch (event) {
                case ON_CREATE:
                    fragments.dispatchState(Fragment.CREATED);
                    break;
                case ON_START:
                    fragments.dispatchState(Fragment.ACTIVITY_CREATED);
                    fragments.dispatchState(Fragment.STARTED);
                    break;
                case ON_RESUME:
                    fragments.setStateSaved(false);
                    fragments.dispatchState(Fragment.RESUMED);
                    break;
                case ON_PAUSE:
                    fragments.dispatchState(Fragment.STARTED);
                    break;
                case ON_STOP:
                    fragments.dispatchState(Fragment.ACTIVITY_CREATED);
                    break;
                case ON_DESTROY:
                    fragments.dispatchState(Fragment.INITIALIZING);
                    break;
                default:
                    break;
            }
        });
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fragments.dispatchConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only marks state as saved; AndroidX also writes the fragments' state into outState, so
        // they come back after the activity is recreated.
        fragments.setStateSaved(true);
        super.onSaveInstanceState(outState);
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivity(intent);
            return;
        }
        // There is no range check on requestCode here; AndroidX throws IllegalArgumentException
        // when it uses more than the lower 16 bits.
        int code = nextFragmentRequest++;
        fragmentRequests.put(code, fragment);
        fragment.mFragmentRequestCode = requestCode;
        startActivityForResult(intent, code);
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        int code = nextFragmentRequest++;
        fragmentRequests.put(code, fragment);
        fragment.mFragmentRequestCode = requestCode;
        requestPermissions(permissions, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = fragmentRequests.remove(requestCode);
        if (fragment != null) {
            fragment.onActivityResult(fragment.mFragmentRequestCode, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment fragment = fragmentRequests.remove(requestCode);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(fragment.mFragmentRequestCode, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
