package me.syvovik.im.core

/**
 * The operations RtProperties.operate performs on its map.
 */
enum class OperateType {
    PUT,
    GET,
    RMV,
    CLEAR,
    CONTAINS,
    SET_IF_NOT_EXIST
}
