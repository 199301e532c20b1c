/*
 * Declares a one-method callback that receives a Crashlytics BreadcrumbHandler result.
 */
package app.calllog.callback;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;

public interface CallResultCallback {
    void onResult(BreadcrumbHandler result);
}
