// Stand-in for AndroidX Activity Result ActivityResultRegistry (not served as a jar): hands out request codes and routes results to the registered callbacks.
package androidx.activity.result;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.HashMap;
import java.util.Map;

public abstract class ActivityResultRegistry {
    private int nextRequestCode = 0x10000;
    private final Map<Integer, Registration<?, ?>> registrations = new HashMap<>();

    /** Starts what the contract's intent asks for: an activity, or a permission request. */
    public abstract <I, O> void onLaunch(int requestCode, ActivityResultContract<I, O> contract, I input, Bundle options);

    /** The context that contracts check synchronous results against; none by default. */
    protected android.content.Context getContext() {
        return null;
    }

    public final <I, O> ActivityResultLauncher<I> register(String key, ActivityResultContract<I, O> contract,
            ActivityResultCallback<O> callback) {
        int requestCode = nextRequestCode++;
        registrations.put(requestCode, new Registration<>(contract, callback));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input, Bundle options) {
                ActivityResultContract.SynchronousResult<O> sync = contract.getSynchronousResult(getContext(), input);
                if (sync != null) {
                    callback.onActivityResult(sync.getValue());
                    return;
                }
                onLaunch(requestCode, contract, input, options);
            }

            @Override
            public void unregister() {
                registrations.remove(requestCode);
            }
        };
    }

    /** Returns whether the request code was one of this registry's. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        Registration<?, ?> registration = registrations.get(requestCode);
        if (registration == null) {
            return false;
        }
        registration.deliver(resultCode, data);
        return true;
    }

    private static final class Registration<I, O> {
        final ActivityResultContract<I, O> contract;
        final ActivityResultCallback<O> callback;

        Registration(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
            this.contract = contract;
            this.callback = callback;
        }

        void deliver(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }
}
