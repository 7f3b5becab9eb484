// Stand-in for Play services Tasks (not served as a jar).
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
