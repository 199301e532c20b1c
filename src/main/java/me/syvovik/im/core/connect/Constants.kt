/*
 * Shared constants for the connect module: log category and module names plus RestCall type codes.
 */
package me.syvovik.im.core.connect

const val CATEGORY_STACKTRACE = "Stacktrace"

const val MODULE_NAME = "ConnectModule"

const val EdgeHttpModuleName = "EdgeHttp"

// RestCall 中的登录类型
const val DTRESTCALL_TYPE_LOGIN = 0x0102

// RestCall 中聊天和登录通用的类型
const val DTRESTCALL_TYPE_COMMON_RESTCALL = 0x0900
