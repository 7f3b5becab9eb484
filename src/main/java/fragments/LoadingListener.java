/*
 * Single-method callback that is told whether loading is in progress.
 */
package fragments;

public interface LoadingListener {
    void setLoading(boolean loading);
}
