package app.review;

/**
 * The in-app review component that owns a MainThreadHolder or a RequestInstallCallback.
 */
public interface ChatFeatureCallback {
}
