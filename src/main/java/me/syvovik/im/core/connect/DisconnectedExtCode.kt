package me.syvovik.im.core.connect

/**
 * Who ended a connection: the Java side (call, timeout check, a specified ip and port) or the
 * native side (socket callback, redirect strategy).
 */
enum class DisconnectedExtCode {
    Unknown,
    JavaCallDisconnect,
    JavaTimeoutCheck,
    JavaSpecifiedIpAndPort,
    CppSocketCallback,
    CppStrategyRedirect
}
