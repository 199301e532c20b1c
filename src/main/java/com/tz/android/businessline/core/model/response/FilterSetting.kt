/*
 * Holds call and SMS blocking settings, with nullable fields that all have defaults so it can be
 * built without arguments.
 */
package com.tz.android.businessline.core.model.response

/**
 * The number lists start as new empty mutable lists rather than null.
 */
data class FilterSetting(var allowReceiveSMS: Boolean? = false,
                         var blockAllWhiteList: MutableList<String>? = mutableListOf(),
                         var blockNumberList: MutableList<String>? = mutableListOf(),

                         var callBlockHandle: Int? = 0,
                         var callBlockSetting: Int? = 0,
                         var useBlock: Int? = 0,

) {
        override fun toString(): String {
                return "FilterSetting(allowReceiveSMS=$allowReceiveSMS, blockAllWhiteList=$blockAllWhiteList, " +
                        "blockNumberList=$blockNumberList, callBlockHandle=$callBlockHandle, " +
                        "callBlockSetting=$callBlockSetting, useBlock=$useBlock)"
        }
}
