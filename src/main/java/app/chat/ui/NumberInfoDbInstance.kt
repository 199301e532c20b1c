package app.chat.ui

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.tz.android.businessline.core.model.response.NumberInfo

/** The inbox's stored entry for the user's number: its number info, read by the renew tip. */
class NumberThreadEntry(@JvmField var number_info: NumberInfo?)

/** Keeps the one [NumberThreadEntry] as JSON in MMKV. */
object NumberInfoDbInstance {
    class NumberInfoDb private constructor() {
        fun cloneDb(): NumberInfoDb = this

        fun InsertNumberInfo(entry: NumberThreadEntry) {
            MMKV.defaultMMKV().encode(KEY, Gson().toJson(entry))
        }

        fun queryNumberInfo(): NumberThreadEntry? =
            MMKV.defaultMMKV().decodeString(KEY)?.let { Gson().fromJson(it, NumberThreadEntry::class.java) }

        companion object {
            private const val KEY = "number_thread_entry"
            private val instance = NumberInfoDb()

            @JvmStatic
            fun getInstance(): NumberInfoDb? = instance
        }
    }
}
