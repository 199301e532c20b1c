/*
 * Reachability kinds: none, wifi, mobile data (WWAN) or some other way.
 */
package me.syvovik.im.core.connect

enum class NetworkStatus {
    NotReachable,
    ReachableViaWifi,
    ReachableViaWWAN,
    ReachableOtherWay
}
