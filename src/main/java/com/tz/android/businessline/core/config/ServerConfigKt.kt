/*
 * Turns the integer flags of the parsed config into booleans. A value of 1 means force the upgrade
 * or show the port-in entry, 2 hides the entry, and any other value yields false.
 */
@file:JvmName("ServerConfigKt")

package com.tz.android.businessline.core.config

fun ServerConfig.Config.Upgrade.forceUpgrade(): Boolean = force == 1

val ServerConfig.Config.isPortInEntryDisplay: Boolean
    get() = portInEntryState == 1

val ServerConfig.Config.isPortInEntryHide: Boolean
    get() = portInEntryState == 2

// An unset value counts as enabled
fun ServerConfig.Config.showInAppReviewAfterSubSuccess(): Boolean =
    subscribeSuccessInAppReview == null || subscribeSuccessInAppReview == 1
