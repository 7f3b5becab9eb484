// Stand-in for Play services Tasks (not served as a jar).
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
