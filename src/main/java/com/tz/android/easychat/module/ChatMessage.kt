/*
 * Models one chat message by wrapping a stored TChatMessage row and turning its message_content
 * string into a typed content object. The constructor chooses a StructuredContent subclass from
 * message_type and parses message_ext_info into a JSONObject; checkNeedAutoReSend and merge then
 * read or update that JSONObject. Every content subclass follows the same cycle: its String
 * constructor calls fromJSONString, and toJSONString writes the fields back under the same keys.
 * Parse failures are caught inside each class, so a bad payload leaves fields at their defaults
 * or, for some text types, keeps the raw string instead of throwing.
 */
package com.tz.android.easychat.module

import com.tz.android.easychat.db.ChatMessageType
import com.tz.android.easychat.db.TChatMessage
import org.json.JSONObject

/**
 * Built from a stored row and an optional conversation; msgContent and extInfo are derived from
 * the row once, in init, and change again only through merge or direct assignment.
 */
class ChatMessage(
    var cConversation: ChatConversation?,
    var tChatMessage: TChatMessage
) {
    /**
     * Stays null when message_type matches none of the branches below, so callers must handle a
     * message with no parsed content.
     */
    var msgContent: StructuredContent? = null
    /**
     * Free-form per-message properties kept in memory only; merge copies them from another
     * instance, and nothing here writes them to tChatMessage.
     */
    val extProperties: MutableMap<Any, Any?> = HashMap()
    /**
     * Parsed form of tChatMessage.message_ext_info; init always leaves it non-null, though as a
     * public var it can later be set to null.
     */
    var extInfo: JSONObject? = null
    
    init {
        // Each branch passes the raw message_content to that type's String constructor, which
        // parses it through fromJSONString; a type value with no branch falls through and leaves
        // msgContent null.
        when (tChatMessage.message_type) {
            ChatMessageType.Txt.value -> msgContent = Txt(tChatMessage.message_content)
            ChatMessageType.Img.value -> msgContent = Img(tChatMessage.message_content)
            ChatMessageType.Audio.value -> msgContent = Audio(tChatMessage.message_content)
            ChatMessageType.Video.value -> msgContent = Video(tChatMessage.message_content)
            ChatMessageType.Location.value -> msgContent = Location(tChatMessage.message_content)
            ChatMessageType.BusinessCard.value -> msgContent = BusinessCard(tChatMessage.message_content)
            ChatMessageType.CallRecord.value -> msgContent = CallRecord(tChatMessage.message_content)
            ChatMessageType.MsgNote.value -> msgContent = MsgNote(tChatMessage.message_content)
            ChatMessageType.OfficialMsg.value -> msgContent = OfficialMsg(tChatMessage.message_content)
            ChatMessageType.VoiceMail.value -> msgContent = VoiceMail(tChatMessage.message_content)
            ChatMessageType.AutoReplay.value -> msgContent = AutoReplayMsg(tChatMessage.message_content)
        }
        // Any failure here, including a null or non-JSON message_ext_info, is caught below so that
        // construction never fails on bad ext data.
        try {
            extInfo = JSONObject(tChatMessage.message_ext_info)
        } catch (_: Throwable) {
            // An empty object replaces unparseable ext info, so the later optJSONObject and get
            // calls look up keys in an empty object rather than failing on a null.
            extInfo = JSONObject()
        }
    }

    /**
     * True only when extInfo holds a "delayInfo" key whose value is a JSON object.
     */
    private fun isDelayMsgInner(): Boolean {
        val extInfo = extInfo
        // optJSONObject returns null both when the key is missing and when its value is not an
        // object, so a string or number under "delayInfo" does not mark the message as delayed.
        return null != extInfo?.optJSONObject("delayInfo")
    }

    /**
     * Decides whether this message should be resent automatically, based only on the
     * "MsgSendContext" entry in extInfo.
     */
    fun checkNeedAutoReSend(): Boolean {
        // Delayed messages are excluded first, so they are never reported for resending whatever
        // MsgSendContext holds.
        if(isDelayMsgInner()) return false
        return try {
            (extInfo?.get("MsgSendContext") as String).contains("autoResend")
        } catch (e: Exception) {
            // A missing key (get throws), a non-String value (failed cast) or a null extInfo all
            // end here, so any of these cases reads as no resend. Example:
            // {"MsgSendContext":"x,autoResend"} gives true, {"MsgSendContext":5} gives false.
            false
        }
    }


    /**
     * Folds a newer copy of the same message into this instance so that references held to this
     * object see the new data.
     */
    fun merge(other: ChatMessage) {
        // Messages with different ids are ignored without error, so passing the wrong message does
        // nothing.
        if (tChatMessage.message_id == other.tChatMessage.message_id) {
            try {
                // On a duplicate key the value from other replaces this one; keys found only here
                // are kept.
                extProperties.putAll(other.extProperties)
                // names() returns null for an empty JSONObject, so the elvis turns that into 0 and
                // the loop is skipped.
                if ((other.extInfo?.names()?.length() ?: 0) > 0){
                    other.extInfo!!.names()!!.run {
                        for (i in 0 until this.length()){
                            val key = this[i].toString()
                            // Copies key by key instead of replacing the object, so ext keys
                            // present only on this message survive; if this extInfo is null,
                            // nothing is copied.
                            extInfo?.put(key, other.extInfo!!.opt(key))
                        }
                    }
                }
                // Content and row are then taken from other by reference, so afterwards both
                // messages share the same msgContent and TChatMessage objects.
                this.msgContent = other.msgContent
                this.tChatMessage = other.tChatMessage
            } catch (e: Throwable) {
                // Steps done before a failure are not rolled back, so a thrown error can leave
                // properties merged but content and row unchanged.
                e.printStackTrace()
            }

        }
    }

    override fun toString(): String {
        return "ChatMessage(tMessage=$tChatMessage)"
    }

    /**
     * Contract for every payload type: fromJSONString fills fields from the stored string,
     * toJSONString writes them back, type ties the class to its ChatMessageType, and desc is the
     * short text shown for the message.
     */
    abstract class StructuredContent {
        abstract fun toJSONString(): String
        abstract fun fromJSONString(jsonStr: String)
        abstract val type: ChatMessageType
        abstract val desc: String
    }

    /**
     * Plain text payload stored as {"txt","sig"}; it also accepts a raw non-JSON string as the
     * text itself.
     */
    class Txt : StructuredContent {

        var txt: String? = null
        var sig: String? = null

        /**
         * Uses the text itself, or "" when txt is null.
         */
        override val desc: String
            get() = txt ?: ""

        override val type = ChatMessageType.Txt

        /**
         * Kotlin runs property initializers before a secondary constructor body, so fields
         * declared below are already at their defaults here and the values parsed in this call are
         * not reset afterwards.
         */
        constructor(content: String) {
            fromJSONString(content)
        }

        /**
         * On Android, putting a null value removes the key, so null fields are left out; reading
         * back with optString then gives "" instead of null.
         */
        override fun toJSONString(): String {
            return try {
                val json = JSONObject()
                json.put("txt", this.txt)
                json.put("sig", this.sig)
                json.toString()
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }

        }

        /**
         * Reads "txt" and "sig"; if jsonStr is not a JSON object, the catch below keeps it as the
         * text.
         */
        override fun fromJSONString(jsonStr: String) {
            try {
                val json = JSONObject(jsonStr)
                // optString returns "" for a missing key, so valid JSON without "txt" yields an
                // empty text rather than null.
                this.txt = json.optString("txt")
                this.sig = json.optString("sig")
            } catch (e: Throwable) {
                e.printStackTrace()
                // Fallback for legacy plain text: "hello" fails to parse, so txt becomes "hello"
                // and sig stays null. Text that happens to be a valid JSON object is parsed as
                // fields instead.
                txt = jsonStr
            }
        }

        constructor(txt: String?, sig: String?) {
            this.txt = txt
            this.sig = sig
        }
    }

    class Img : StructuredContent {

        /**
         * Writes the local uri, the original url and the thumbnail url under the same keys that
         * fromJSONString reads.
         */
        override fun toJSONString(): String {
            return try {
                val json = JSONObject()
                json.put("and_local_uri", this.and_local_uri)
                json.put("originImgUrl", this.originImgUrl)
                json.put("thumbnailUrl", this.thumbnailUrl)
                json.toString()
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }

        }

        /**
         * Unlike Txt there is no raw-string fallback; on a parse failure all three fields stay
         * null.
         */
        override fun fromJSONString(jsonStr: String) {
            try {
                val json = JSONObject(jsonStr)
                and_local_uri = json.optString("and_local_uri")
                originImgUrl = json.optString("originImgUrl")
                thumbnailUrl = json.optString("thumbnailUrl")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        override val type = ChatMessageType.Img
        override val desc: String
            get() = "[Image]"

        var originImgUrl: String? = null
        var and_local_uri: String? = null
        var thumbnailUrl: String? = null

        /**
         * Prefers the local uri over the remote original, so a locally available image is used
         * first; returns null when both are null or empty.
         */
        val imgPath: String?
            get() {
                if (!and_local_uri.isNullOrEmpty()) {
                    return and_local_uri
                }
                if (!originImgUrl.isNullOrEmpty()) {
                    return originImgUrl
                }
                return null
            }

        constructor(content: String) {
            fromJSONString(content)
        }

        /**
         * thumbnailUrl is not set by this constructor and stays null until assigned.
         */
        constructor(originImgUrl: String?, and_local_uri: String?) {
            this.originImgUrl = originImgUrl
            this.and_local_uri = and_local_uri
        }
    }

    /**
     * Audio clip payload whose audioTime is in milliseconds and audioSize in bytes, as used by the
     * two format methods.
     */
    class Audio : StructuredContent {
        override fun toJSONString(): String {
            return try {
                val json = JSONObject()
                json.put("audioUrl", this.audioUrl)
                json.put("audioTime", this.audioTime)
                json.put("audioSize", this.audioSize)
                json.put("and_local_uri", and_local_uri)
                json.toString()
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }

        }

        override fun fromJSONString(jsonStr: String) {
            try {
                val json = JSONObject(jsonStr)
                audioUrl = json.optString("audioUrl")
                audioTime = json.optInt("audioTime")
                audioSize = json.optInt("audioSize")
                and_local_uri = json.optString("and_local_uri")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        override val type = ChatMessageType.Audio
        override val desc: String
            get() = "[Audio]"

        var audioUrl: String? = null
        var audioTime: Int = 0
        var audioSize: Int = 0
        var and_local_uri: String? = null

        /**
         * Prefers the remote url over the local uri, the reverse of Img.imgPath.
         */
        val audioPath: String?
            get() {
                if (!audioUrl.isNullOrEmpty()) {
                    return audioUrl
                }
                if (!and_local_uri.isNullOrEmpty()) {
                    return and_local_uri
                }
                return null
            }

        /**
         * Strict > thresholds: 1024 prints "1024B", 1536 prints "1.50K", 2097152 prints "2.00M".
         * String.format without a locale uses the default locale, so the decimal separator can
         * vary.
         */
        fun formatAudioSize(): String {
            if (audioSize > 1024 * 1024) {
                return "${String.format("%.02f", audioSize.toFloat() / (1024 * 1024))}M"
            } else if (audioSize > 1024) {
                return "${String.format("%.02f", audioSize.toFloat() / (1024))}K"
            } else {
                return "${String.format("%d", audioSize)}B"
            }
        }

        // audioTime is in milliseconds
        fun formatAudioTime(): String {
            // Integer division drops partial seconds: 75500 ms becomes 75 s, giving m=1 and s=15,
            // so the result is "01:15"; 3725000 ms gives "1:02:05".
            var time = audioTime / 1000
            val h = time / 3600
            val m = time % 3600 / 60
            val s = time % 60
            var format = ""
            // Hours appear only when non-zero and are not zero-padded, while minutes and seconds
            // are always padded to two digits.
            if (h != 0) {
                format += "$h:"
            }
            if (m < 10) {
                format += "0$m:"
            } else {
                format += "$m:"
            }
            if (s < 10) {
                format += "0$s"
            } else {
                format += "" + s
            }
            return format
        }

        constructor(content: String) {
            fromJSONString(content)
        }

        /**
         * and_local_uri is left null by this constructor.
         */
        constructor(audioUrl: String?, audioTime: Int, audioSize: Int) {
            this.audioUrl = audioUrl
            this.audioTime = audioTime
            this.audioSize = audioSize
        }
    }

    /**
     * Same fields, keys and size formatting as Audio; only formatAudioTime differs, because it
     * reads audioTime as seconds.
     */
    class VoiceMail : StructuredContent {
        override fun toJSONString(): String {
            return try {
                val json = JSONObject()
                json.put("audioUrl", this.audioUrl)
                json.put("audioTime", this.audioTime)
                json.put("audioSize", this.audioSize)
                json.put("and_local_uri", and_local_uri)
                json.toString()
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }

        }

        override fun fromJSONString(jsonStr: String) {
            try {
                val json = JSONObject(jsonStr)
                audioUrl = json.optString("audioUrl")
                audioTime = json.optInt("audioTime")
                audioSize = json.optInt("audioSize")
                and_local_uri = json.optString("and_local_uri")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        override val type = ChatMessageType.VoiceMail
        override val desc: String
            get() = "[VoiceMail]"

        var audioUrl: String? = null
        var audioTime: Int = 0
        var audioSize: Int = 0
        var and_local_uri: String? = null

        val audioPath: String?
            get() {
                if (!audioUrl.isNullOrEmpty()) {
                    return audioUrl
                }
                if (!and_local_uri.isNullOrEmpty()) {
                    return and_local_uri
                }
                return null
            }

        fun formatAudioSize(): String {
            if (audioSize > 1024 * 1024) {
                return "${String.format("%.02f", audioSize.toFloat() / (1024 * 1024))}M"
            } else if (audioSize > 1024) {
                return "${String.format("%.02f", audioSize.toFloat() / (1024))}K"
            } else {
                return "${String.format("%d", audioSize)}B"
            }
        }

        // audioTime is in seconds here
        fun formatAudioTime(): String {
            // No division by 1000 here: audioTime 75 gives "01:15", and 3725 gives "1:02:05".
            var time = audioTime
            val h = time / 3600
            val m = time % 3600 / 60
            val s = time % 60
            var format = ""
            if (h != 0) {
                format += "$h:"
            }
            if (m < 10) {
                format += "0$m:"
            } else {
                format += "$m:"
            }
            if (s < 10) {
                format += "0$s"
            } else {
                format += "" + s
            }
            return format
        }

        constructor(content: String) {
            fromJSONString(content)
        }

        constructor(audioUrl: String?, audioTime: Int, audioSize: Int) {
            this.audioUrl = audioUrl
            this.audioTime = audioTime
            this.audioSize = audioSize
        }
    }

    /**
     * The JSON keys "url", "time" and "size" differ from the field names, so any other code
     * reading this payload must use these short keys.
     */
    class Video : StructuredContent {
        override fun toJSONString(): String {
            return try {
                val json = JSONObject()
                json.put("url", this.videoUrl)
                json.put("time", this.videoTime)
                json.put("size", this.videoSize)
                json.put("videoW", this.videoW)
                json.put("videoH", this.videoH)
                json.put("thumbnailUrl", this.thumbnailUrl)
                json.put("and_local_uri", and_local_uri)
                json.toString()
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }

        }

        /**
         * Missing numeric keys become 0 through optInt; on a parse failure the fields keep their
         * defaults (null or 0).
         */
        override fun fromJSONString(jsonStr: String) {
            try {
                val json = JSONObject(jsonStr)
                videoUrl = json.optString("url")
                videoTime = json.optInt("time")
                videoSize = json.optInt("size")
                videoW = json.optInt("videoW")
                videoH = json.optInt("videoH")
                thumbnailUrl = json.optString("thumbnailUrl")
                and_local_uri = json.optString("and_local_uri")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        override val type = ChatMessageType.Video
        override val desc: String
            get() = "[Video]"

        var videoUrl: String? = null
        var videoTime: Int = 0
        var videoSize: Int = 0
        var videoW: Int = 0
        var videoH: Int = 0
        var thumbnailUrl: String? = null
        var and_local_uri: String? = null

        /**
         * Prefers the remote url over the local uri, like Audio.audioPath.
         */
        val videoPath: String?
            get() {
                if (!videoUrl.isNullOrEmpty()) {
                    return videoUrl
                }
                if (!and_local_uri.isNullOrEmpty()) {
                    return and_local_uri
                }
                return null
            }

        /**
         * Same thresholds as Audio.formatAudioSize: 2048 bytes prints "2.00K".
         */
        fun formatVideoSize(): String {
            if (videoSize > 1024 * 1024) {
                return "${String.format("%.02f", videoSize.toFloat() / (1024 * 1024))}M"
            } else if (videoSize > 1024) {
                return "${String.format("%.02f", videoSize.toFloat() / (1024))}K"
            } else {
                return "${String.format("%d", videoSize)}B"
            }
        }

        // videoTime is in milliseconds
        fun formatVideoTime(): String {
            // videoTime is treated as milliseconds: 61000 gives 61 s, so the result is "01:01".
            var time = videoTime / 1000
            val h = time / 3600
            val m = time % 3600 / 60
            val s = time % 60
            var format = ""
            if (h != 0) {
                format += "$h:"
            }
            if (m < 10) {
                format += "0$m:"
            } else {
                format += "$m:"
            }
            if (s < 10) {
                format += "0$s"
            } else {
                format += "" + s
            }
            return format
        }

        constructor(content: String) {
            fromJSONString(content)
        }

        /**
         * videoW, videoH, thumbnailUrl and and_local_uri are not set here and keep their defaults.
         */
        constructor(videoUrl: String?, videoTime: Int, videoSize: Int) {
            this.videoUrl = videoUrl
            this.videoTime = videoTime
            this.videoSize = videoSize
        }
    }

    /**
     * Place payload with a name, an address and optional coordinates.
     */
    class Location : StructuredContent {

        override val desc: String
            get() = "[Location]"
        override val type = ChatMessageType.Location

        override fun toJSONString(): String {
            return try {
                val json = JSONObject()
                json.put("name", this.name)
                json.put("addr", this.addr)
                json.put("lat", this.lat)
                json.put("lng", this.lng)
                json.put("and_local_uri", and_local_uri)
                json.toString()
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }

        }

        override fun fromJSONString(jsonStr: String) {
            try {
                val json = JSONObject(jsonStr)
                name = json.optString("name")
                addr = json.optString("addr")
                // optDouble returns NaN for a missing or non-numeric value, and takeIf turns that
                // into null, so an absent coordinate reads as null, not 0.0.
                lat = json.optDouble("lat").takeIf { !it.isNaN() }
                lng = json.optDouble("lng").takeIf { !it.isNaN() }
                and_local_uri = json.optString("and_local_uri")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        var name: String? = null
        var addr: String? = null
        /**
         * The 0.0 defaults remain only when parsing fails entirely; a successful parse with no
         * coordinates replaces them with null.
         */
        var lat: Double? = 0.0
        var lng: Double? = 0.0
        var and_local_uri: String? = null

        constructor(content: String) {
            fromJSONString(content)
        }

        /**
         * Passing null for lat or lng makes toJSONString leave that key out, which fromJSONString
         * reads back as null.
         */
        constructor(name: String?, addr: String?, lat: Double?, lng: Double?, and_local_uri:String?) {
            this.name = name
            this.addr = addr
            this.lat = lat
            this.lng = lng
            this.and_local_uri = and_local_uri
        }
    }

    /**
     * Contact card payload with name, number, company, email and address.
     */
    class BusinessCard : StructuredContent {
        override val desc: String
            get() = "[BusinessCard]"
        override val type = ChatMessageType.BusinessCard

        override fun toJSONString(): String {
            return try {
                val json = JSONObject()
                json.put("name", this.name)
                json.put("number", this.number)
                json.put("company", this.company)
                json.put("email", this.email)
                json.put("address", this.address)
                json.toString()
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }

        }

        override fun fromJSONString(jsonStr: String) {
            try {
                val json = JSONObject(jsonStr)
                // The explicit "" default matches plain optString, so a missing key always yields
                // "" and never null after a successful parse.
                name = json.optString("name", "")
                number = json.optString("number", "")
                company = json.optString("company", "")
                email = json.optString("email", "")
                address = json.optString("address", "")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        var name: String? = null
        var number: String? = null
        var company: String? = null
        var email: String? = null
        var address: String? = null

        constructor(content: String) {
            fromJSONString(content)
        }

        constructor(
            name: String?,
            number: String?,
            company: String?,
            email: String?,
            address: String?
        ) {
            this.name = name
            this.number = number
            this.company = company
            this.email = email
            this.address = address
        }
    }

    /**
     * Note payload holding a remark text and who made it.
     */
    class MsgNote : StructuredContent {
        override val desc: String
            get() = "[MsgNote]"
        override val type = ChatMessageType.MsgNote

        override fun toJSONString(): String {
            return try {
                val json = JSONObject()
                json.put("remark", this.remark)
                json.put("remarkBy", this.remarkBy)
                json.toString()
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }

        }

        /**
         * No raw-string fallback: a non-JSON payload leaves both fields null.
         */
        override fun fromJSONString(jsonStr: String) {
            try {
                val json = JSONObject(jsonStr)
                remark = json.optString("remark")
                remarkBy = json.optString("remarkBy")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        var remark: String? = null
        var remarkBy: String? = null

        constructor(content: String) {
            fromJSONString(content)
        }

        constructor(remark: String?, remarkBy: String?) {
            this.remark = remark
            this.remarkBy = remarkBy
        }
    }

    /**
     * Call log payload; callType 0 means incoming, 1 means outgoing, and status 1 means created,
     * following the field comments below.
     */
    class CallRecord : StructuredContent {

        override val desc: String
            get() = when (callType) {
                0 -> "[InComingCall]"
                1 -> "[OutgoingCall]"
                else -> "[CallRecord]"
            }

        override val type = ChatMessageType.CallRecord

        /**
         * Treats time as seconds: 125 gives "02:05", 3725 gives "1:02:05"; hours are shown only
         * when non-zero.
         */
        val timeStr: String get() {
            var time = time * 1000 / 1000
            val h = time / 3600
            val m = time % 3600 / 60
            val s = time % 60
            var format = ""
            if (h != 0) {
                format += "$h:"
            }
            if (m < 10) {
                format += "0$m:"
            } else {
                format += "$m:"
            }
            if (s < 10) {
                format += "0$s"
            } else {
                format += "" + s
            }
            return format
        }

        /**
         * Only status 1 counts as created; 0 and any other value give false.
         */
        val isCallCreated: Boolean get() {
            return status == 1
        }

        override fun toJSONString(): String {
            return try {
                val json = JSONObject()
                json.put("from", this.from)
                json.put("to", this.to)
                json.put("status", this.status)
                // callType is stored under the key "type", which fromJSONString reads back into
                // callType.
                json.put("type", this.callType)
                json.put("time", this.time)
                json.put("by", this.by)
                json.toString()
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }

        }

        override fun fromJSONString(jsonStr: String) {
            try {

                val json = JSONObject(jsonStr)
                from = json.optString("from")
                to = json.optString("to")
                status = json.optInt("status")
                // A missing "type" key gives 0, which desc then reports as an incoming call.
                callType = json.optInt("type")
                time = json.optInt("time")
                by = json.optString("by")

            } catch (e: Throwable) {
                e.printStackTrace()
            }


        }

        var from: String? = null
        var to: String? = null
        var status: Int = 0//1:created
        /**
         * Gives the setter the JVM name setType while the getter stays getCallType; the abstract
         * type property is a val, so there is no other setter this could clash with.
         */
        @set:JvmName("setType")
        var callType: Int = 0 //0 inComing,1:outgoing
        var time = 0
        var by: String? = null

        constructor(content: String) {
            fromJSONString(content)
        }

        /**
         * The parameter named type goes to callType, not to the type property that identifies the
         * content class.
         */
        constructor(
            from: String,
            to: String,
            status: Int,
            type: Int,
            time: Int,
            by: String?
        ) {
            this.from = from
            this.to = to
            this.status = status
            this.callType = type
            this.time = time
            this.by = by
        }
    }

    /**
     * Payload for official messages, holding display content plus a free-form type string.
     */
    class OfficialMsg : StructuredContent {

        /**
         * Shows the content text directly, or "" when it is null.
         */
        override val desc: String
            get() = content ?: ""

        override fun toJSONString(): String {
            return try {
                val json = JSONObject()
                json.put("content", this.content)
                json.put("type", this.officialType)
                json.toString()
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }

        }

        /**
         * Like Txt, a payload that is not JSON is kept whole as the content.
         */
        override fun fromJSONString(jsonStr: String) {
            try {
                val json = JSONObject(jsonStr)
                content = json.optString("content")
                officialType = json.optString("type")
            } catch (e: Throwable) {
                e.printStackTrace()
                // officialType stays null in this fallback case.
                content = jsonStr
            }
        }

        override val type = ChatMessageType.OfficialMsg
        var content: String? = null
        /**
         * Same JVM setter renaming as CallRecord.callType; the JSON key "type" maps to this field.
         */
        @set:JvmName("setType")
        var officialType: String? = null

        constructor(content: String) {
            fromJSONString(content)
        }

        constructor(content: String?, officialType: String?) {
            this.content = content
            this.officialType = officialType
        }
    }

    /**
     * Auto-reply payload with content, phone number, team id and a numeric message type.
     */
    class AutoReplayMsg : StructuredContent {

        override val desc: String
            get() = content ?: ""

        override fun toJSONString(): String {
            return try {
                val json = JSONObject()
                json.put("content", this.content)
                json.put("phoneNumber", this.phoneNumber)
                json.put("teamID", this.teamID)
                json.put("msgType", this.msgType)
                json.toString()
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }

        }

        override fun fromJSONString(jsonStr: String) {
            try {
                val json = JSONObject(jsonStr)
                content = json.optString("content")
                phoneNumber = json.optString("phoneNumber")
                teamID = json.optString("teamID")
                // Although msgType is nullable, optInt returns 0 for a missing key, so a parsed
                // payload never leaves it null.
                msgType = json.optInt("msgType")
            } catch (e: Throwable) {
                e.printStackTrace()
                content = jsonStr
            }
        }

        override val type = ChatMessageType.AutoReplay
        var content: String? = null
        var phoneNumber: String? = null
        var teamID: String? = null
        var msgType: Int? = null

        /**
         * The save string is parsed the same way as in the other classes; a non-JSON value becomes
         * the content.
         */
        constructor(save: String) {
            fromJSONString(save)
        }

        constructor(content: String?, phoneNumber: String?, teamID: String?, msgType: Int?) {
            this.content = content
            this.phoneNumber = phoneNumber
            this.teamID = teamID
            this.msgType = msgType
        }
    }

}
