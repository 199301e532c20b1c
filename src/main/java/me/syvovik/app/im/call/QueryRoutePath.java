package me.syvovik.app.im.call;

/**
 * Route path of a call, returned by native code (nativeQueryRoutePath).
 */
public class QueryRoutePath {
}
