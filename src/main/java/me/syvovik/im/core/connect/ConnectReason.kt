package me.syvovik.im.core.connect

/**
 * Why a connection was requested.
 */
enum class ConnectReason {
    Default,
    Specified,
    PingResponse,
    Redirect
}
