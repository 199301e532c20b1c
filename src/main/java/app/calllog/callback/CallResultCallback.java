package app.calllog.callback;

import v1.t;

/**
 * Single abstract method, so a lambda or method reference can implement it.
 */
public interface CallResultCallback {
    void onResult(t result);
}
