package me.syvovik.im.core.connect

/**
 * Life cycle of one Connection; Redirected/RedirectFailed follow a redirect result of the server.
 */
enum class ConnectStatus {
    Unknown,
    Connecting,
    ConnectSuccess,
    ConnectFailed,
    Redirected,
    RedirectFailed,
    Disconnected
}
