/*
 * Both read optional Connector hooks; an unset hook counts as false.
 */
package me.syvovik.im.core.connect

fun forceProhibitConnect(): Boolean {
    return Connector.forceProhibitConnect?.invoke() == true
}

fun isUaeState(): Boolean{
    return Connector.isUaeUserState?.invoke() == true
}
