package me.syvovik.im.core.edgehttp

/**
 * Edge requests travel through the native client as a common rest call; Normal ones go over HTTP.
 */
enum class HttpRequestType {
    Normal,
    Edge
}
