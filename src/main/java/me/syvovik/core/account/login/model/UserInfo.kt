/*
 * Persists the login module's activation, identity and phone-number state, with one read/write
 * property for each stored key. When nothing has been stored, each getter returns false, 0, 0L or
 * an empty string, so callers cannot tell an unset value from a stored default. Every access
 * passes null as the first argument to MMKVManager. getInt takes its default first, while
 * getBoolean and getString take it last, so a new property should copy the call shape of an
 * existing property of its own type.
 */
package me.syvovik.core.account.login.model

import storage.MMKVManager

import android.text.TextUtils

/**
 * Holds no state itself: every getter and setter goes to MMKVManager.Holder.INSTANCE on each
 * call, so nothing is cached here.
 */
object UserInfo {
    private const val KEY = "LoginModule."

    /**
     * These are const vals built on KEY. For example, KEY_USER_ID is "LoginModule.userID".
     * Renaming KEY or a suffix leaves values already written under the old key unread.
     */
    private const val KEY_USER_ID = KEY + "userID"
    private const val KEY_DEVICE_ID = KEY + "deviceId"
    private const val KEY_IS_ACTIVATED = KEY + "isActivated"
    private const val KEY_HAS_BOUND_PHONE = KEY + "hasBoundPhoneNumber"

    /**
     * Activation-time country and area codes are kept under their own keys, apart from the main
     * phone number's codes further down.
     */
    private const val KEY_ACTIVATE_COUNTRY_CODE = KEY + "activateCountryCode"
    private const val KEY_ACTIVATE_AREA_CODE = KEY + "activateAreaCode"
    /**
     * False until a value is written, and independent of hasBoundPhoneNumber.
     */
    var isActivated: Boolean
        get() {
            val preferences = MMKVManager.Holder.INSTANCE
            return preferences.getBoolean(null, KEY_IS_ACTIVATED, false)
        }
        set(activated) {
            val preferences = MMKVManager.Holder.INSTANCE
            preferences.put(null, KEY_IS_ACTIVATED, activated)
        }

    private const val KEY_IS_ACTIVATED_TYPE = KEY + "activeType"

    /**
     * Meant to hold an ActiveType code; it reads 0 when unset, a value no ActiveType constant
     * uses.
     */
    var activeType: Int
        get() {
            val preferences = MMKVManager.Holder.INSTANCE
            return preferences.getInt(0, null, KEY_IS_ACTIVATED_TYPE)
        }
        set(typeId) {
            val preferences = MMKVManager.Holder.INSTANCE
            preferences.put(null, KEY_IS_ACTIVATED_TYPE, typeId)
        }

    private const val KEY_ACTIVATED_DEVICE_TIME = KEY + "activatedDeviceTime"

    /**
     * Unlike the other getters, this one reads through getStore(null).getLong with 0L as the
     * default, while the setter uses the same put as the rest.
     */
    var activatedDeviceTime: Long
        get() {
            val preferences = MMKVManager.Holder.INSTANCE
            return if (!TextUtils.isEmpty(KEY_ACTIVATED_DEVICE_TIME)) preferences.getStore(null).getLong(0L, KEY_ACTIVATED_DEVICE_TIME) else 0L
        }
        set(value) {
            val preferences = MMKVManager.Holder.INSTANCE
            preferences.put(null, KEY_ACTIVATED_DEVICE_TIME, value)
        }
    /**
     * Empty string when no device ID has been stored.
     */
    var deviceId: String
        get() {
            val preferences = MMKVManager.Holder.INSTANCE
            return preferences.getString(null, KEY_DEVICE_ID, "")
        }
        set(deviceId) {
            val preferences = MMKVManager.Holder.INSTANCE
            preferences.put(null, KEY_DEVICE_ID, deviceId)
        }

    /**
     * Stored as a String, while BLRegisterResponse carries userId and elraniaId as Long?, so
     * callers must convert.
     */
    var userID: String
        get() {
            val preferences = MMKVManager.Holder.INSTANCE
            return preferences.getString(null, KEY_USER_ID, "")
        }
        set(userId) {
            val preferences = MMKVManager.Holder.INSTANCE
            preferences.put(null, KEY_USER_ID, userId)
        }

    private const val KEY_ELRANIA_ID = KEY + "elraniaID"

    /**
     * Although its setter parameter is named userId, it writes only KEY_ELRANIA_ID and leaves
     * userID untouched.
     */
    var elraniaID: String
        get() {
            val preferences = MMKVManager.Holder.INSTANCE
            return preferences.getString(null, KEY_ELRANIA_ID, "")
        }
        set(userId) {
            val preferences = MMKVManager.Holder.INSTANCE
            preferences.put(null, KEY_ELRANIA_ID, userId)
        }

    // Key Value Pair of main phone number.
    private const val KEY_COUNTRY_CODE = KEY + "mainCountryCode"
    private const val KEY_AREA_CODE = KEY + "mainAreaCode"
    private const val MAIN_LOCAL_PHONENUM = KEY + "mainLocalPhoneNum"
    private const val MAIN_WHOLE_PHONENUM = KEY + "mainWholePhoneNum"
    private const val MAIN_LOCAL_PHONENUM_LEN = KEY + "mainLocalPhoneNumLength"

    /**
     * Writing mainCountryCode does not change activateCountryCode; the two use separate keys and
     * both read 0 when unset.
     */
    var mainCountryCode: Int
        get() {
            val preferences = MMKVManager.Holder.INSTANCE
            return preferences.getInt(0, null, KEY_COUNTRY_CODE)
        }
        set(countryCode) {
            val preferences = MMKVManager.Holder.INSTANCE
            preferences.put(null, KEY_COUNTRY_CODE, countryCode)
        }

    var activateCountryCode: Int
        get() {
            val preferences = MMKVManager.Holder.INSTANCE
            return preferences.getInt(0, null, KEY_ACTIVATE_COUNTRY_CODE)
        }
        set(countryCode) {
            val preferences = MMKVManager.Holder.INSTANCE
            preferences.put(null, KEY_ACTIVATE_COUNTRY_CODE, countryCode)
        }

    var mainAreaCode: Int
        get() {
            val preferences = MMKVManager.Holder.INSTANCE
            return preferences.getInt(0, null, KEY_AREA_CODE)
        }
        set(areaCode) {
            val preferences = MMKVManager.Holder.INSTANCE
            preferences.put(null, KEY_AREA_CODE, areaCode)
        }

    var activateAreaCode: Int
        get() {
            val preferences = MMKVManager.Holder.INSTANCE
            return preferences.getInt(0, null, KEY_ACTIVATE_AREA_CODE)
        }
        set(areaCode) {
            val preferences = MMKVManager.Holder.INSTANCE
            preferences.put(null, KEY_ACTIVATE_AREA_CODE, areaCode)
        }

    var mainLocalPhoneNum: String
        get() {
            val preferences = MMKVManager.Holder.INSTANCE
            return preferences.getString(null, MAIN_LOCAL_PHONENUM, "")
        }
        set(localPhoneNum) {
            val preferences = MMKVManager.Holder.INSTANCE
            preferences.put(null, MAIN_LOCAL_PHONENUM, localPhoneNum)
        }

    /**
     * Stored as given; nothing here builds it from the country code, area code and local number,
     * so callers must keep these consistent.
     */
    var mainWholePhoneNum: String
        get() {
            val preferences = MMKVManager.Holder.INSTANCE
            return preferences.getString(null, MAIN_WHOLE_PHONENUM, "")
        }
        set(fullPhoneNum) {
            val preferences = MMKVManager.Holder.INSTANCE
            preferences.put(null, MAIN_WHOLE_PHONENUM, fullPhoneNum)
        }

    /**
     * Not derived from mainLocalPhoneNum. For example, storing a 9-digit number leaves this
     * reading its old value, or 0, until it is set too.
     */
    var mainLocalPhoneNumLen: Int
        get() {
            val preferences = MMKVManager.Holder.INSTANCE
            return preferences.getInt(0, null, MAIN_LOCAL_PHONENUM_LEN)
        }
        set(value) {
            val preferences = MMKVManager.Holder.INSTANCE
            preferences.put(null, MAIN_LOCAL_PHONENUM_LEN, value)
        }

    /**
     * Defaults to false and is written separately from isActivated, so an activated account can
     * still read as unbound.
     */
    var hasBoundPhoneNumber: Boolean
        get() {
            val preferences = MMKVManager.Holder.INSTANCE
            return preferences.getBoolean(null, KEY_HAS_BOUND_PHONE, false)
        }
        set(activated) {
            val preferences = MMKVManager.Holder.INSTANCE
            preferences.put(null, KEY_HAS_BOUND_PHONE, activated)
        }
}
