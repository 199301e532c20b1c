/*
 * Keeps app-wide helpers for three things: an optional chat-feature handler set from outside
 * through actionHandler, quick-reply shortcuts kept as one JSON file per item, and voicemail
 * greetings kept as JSON plus audio files in a per-user folder. Every shortcut path goes through
 * getShortCutStoreDir, which may first move files out of an older app-wide folder. getShortCuts
 * returns the local list at once and then reconciles it with server templates in the background.
 * initVoiceMailList rebuilds voicemail state and saveVoiceMail persists it; commitTempFile
 * promotes a finished recording before uploadVoiceMail sends it.
 */
package app.hub

import android.content.Context
import android.net.Uri
import app.api.ApiService2
import app.base.BaseApplication
import app.media2.UploadTask
import com.tz.android.businessline.chat.OfficialMessageActivity
import com.tz.android.businessline.core.model.response.SmsTemplateAddItem
import com.tz.android.businessline.core.model.response.SmsTemplateItem
import com.tz.android.businessline.core.module_defs.ModuleChat.ShortCutItem
import com.tz.android.businessline.subscribe.SubscriptionSuccessActivity
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.util.TZAsyncTaskHelper
import me.syvovik.im.core.edgehttp.isSuccess
import org.json.JSONObject
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object ModuleSetting {
    /**
     * Contract for the chat feature; callers reach it only through actionHandler, which stays null
     * until something assigns an implementation.
     */
    interface ModuleChatActions {
        fun isSupported(): Boolean

        fun isLoggedIn(): Boolean
        fun isPremium(): Boolean
        fun isReady(): Boolean
        fun initialize(context: Context)
        fun refresh(context: Context)
        fun reset(context: Context)
        fun isEnabled(): Boolean
        fun setEnabled(context: Context, enabled: Boolean)
        fun runWithCallback(context: Context, callback: () -> Unit)
        fun startSubscription(context: Context)
        fun bindOfficialMessage(activity: OfficialMessageActivity)
        fun showSubscriptionSuccess(activity: SubscriptionSuccessActivity, maskedPhoneNo: String)
        fun showOfficialMessage(activity: OfficialMessageActivity)
        fun closeOfficialMessage(activity: OfficialMessageActivity)
        fun openOfficialMessage(activity: OfficialMessageActivity)
        fun hasUnread(): Boolean
        suspend fun syncSubscriptions(): Boolean

        suspend fun checkValid(): Boolean

        suspend fun fetchStatus(): Boolean
    }
    /**
     * Exposed as a plain static field to Java callers, so they read and assign it directly rather
     * than through a getter.
     */
    @JvmField
    var actionHandler: ModuleChatActions? = null

    object ShortCutManager {
        /**
         * Creates an empty file when none exists, so any caller, including deleteShortCutFiles,
         * makes the file before using it.
         */
        fun ShortCutItem.getJsonFile(): File {
            val file = File(ShortCutManager.getShortCutStoreDir(), id.toString() + ".json")
            if (!file.exists()) {
                file.createNewFile()
            }
            return file
        }

        @JvmStatic
        fun getPngFile(item: ShortCutItem): File {
            return File(ShortCutManager.getShortCutStoreDir(), item.id.toString() + ".png")
        }

        @JvmStatic
        fun deleteShortCutFiles(item: ShortCutItem) {
            try {
                item.getJsonFile().delete()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            try {
                getPngFile(item).delete()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Field names here must match the keys that getShortCuts reads back, including the
         * underscored "com_id".
         */
        fun ShortCutItem.toJsonString(): String {
            val o = JSONObject()
            o.put("id", id)
            o.put("title", title)
            o.put("content", content)
            o.put("businessName", businessName)
            o.put("sourceType", sourceType)
            o.put("com_id", com_id)
            o.put("imgUri", imgUri)
            return o.toString()
        }
        /**
         * Both paths resolve to a "shortcuts" folder; the account one sits under the account cache
         * and the old one under the app's files folder. Every shortcut read or write calls this,
         * so the move can happen on whichever call first finds the old folder non-empty.
         */
        fun getShortCutStoreDir(): File {
            val accountDir = File(AccountHolder.api!!.getCacheFile(), "shortcuts")
            val dir = File(BaseApplication.instance!!.filesDir, "shortcuts")
            // Shortcuts left in the app-wide folder are moved into the account's folder
            if (dir.exists() && dir.isDirectory) {
                val ls = dir.listFiles()
                if (ls != null &&  ls.isNotEmpty()) {
                    // mvDir is the same path as accountDir, so the moved files end up where later
                    // calls look.
                    val mvDir = File(AccountHolder.api!!.getCacheFile(), "shortcuts")
                    mvDir.mkdirs()
                    dir.copyRecursively(mvDir)
                    // The old folder is removed after copying, so later calls skip this branch and
                    // fall through to accountDir.
                    dir.deleteRecursively()
                    TZLog.i("ShortCutManager", "getShortCutStoreDir oldDir:${dir.path} deleted, newDir:${mvDir.path}")
                    return mvDir
                }
            }
            if (!accountDir.exists()) {
                accountDir.mkdirs()
            }
            return accountDir
        }

        @JvmStatic
        fun saveShortCut(item: ShortCutItem) {
            try {
                item.getJsonFile().writeText(item.toJsonString())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        fun getShortCuts(): List<ShortCutItem> {
            val shortCutItemList = arrayListOf<ShortCutItem>()
            // listFiles gives null when the folder can't be read, and then the list simply stays
            // empty.
            val listLocalFiles = getShortCutStoreDir().listFiles()
            listLocalFiles?.forEach {
                val shortCutName = it.name
                // Only ".json" files become items; the matching ".png" files from getPngFile are
                // skipped.
                if (shortCutName.endsWith(".json")) {
                    val jsonString = it.readText()
                    val jsonObject = JSONObject(jsonString)
                    val id = jsonObject.optLong("id")
                    val title = jsonObject.optString("title")
                    val content = jsonObject.optString("content")
                    val businessName = jsonObject.optString("businessName")
                    // A missing key yields null here, so the item gets no Uri rather than one
                    // parsed from an empty string.
                    val imgUri = jsonObject.optString("imgUri", null)
                    // Missing keys fall back to sourceType 2 and com_id -1.
                    val sourceType = jsonObject.optInt("sourceType", 2)
                    val comId = jsonObject.optLong("com_id", -1L)
                    shortCutItemList.add(ShortCutItem(id = id, title = title, content = content, businessName = businessName, imgUri = if (imgUri != null) Uri.parse(imgUri) else null, sourceType = sourceType, com_id = comId ))
                }
            }
            // Defaults are added only when no JSON file was read. Inserting id 1 at index 0 and
            // then id 0 at index 0 gives the order [Welcome (0), Thanks (1)]. These two are not
            // written to disk here.
            if (shortCutItemList.isEmpty()) {
                var oneExisting = false
                var zeroExisting = false
                shortCutItemList.forEach {
                    if (it.id == 0L) {
                        zeroExisting = true
                    } else if (it.id == 1L) {
                        oneExisting = true
                    }
                }
                if (!oneExisting) {
                    try {
                        shortCutItemList.add(0,
                            ShortCutItem(
                                id = 1L,
                                title = BaseApplication.instance!!.getString(R.string.Thanks),
                                content = BaseApplication.instance!!.getString(R.string.Thank_you_for_reaching_out_to_us),
                                businessName = "",
                                sourceType = 2,
                            )
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                if (!zeroExisting) {
                    try {
                        shortCutItemList.add(0,
                            ShortCutItem(
                                id = 0L,
                                title = BaseApplication.instance!!.getString(R.string.Welcome),
                                content = BaseApplication.instance!!.getString(R.string.Hi_Thank_you_for_contacting_us),
                                businessName = "",
                                sourceType = 2,
                            )
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            // Runs the sync task on an IO coroutine; it is not awaited.
            val mergeLambda = { lstInSvr0: List<SmsTemplateItem>, lstInLocal0: List<ShortCutItem> ->
                CoroutineScope(Dispatchers.IO).launch {
                    ShortCutSyncTask(lstInSvr0, lstInLocal0).sync()
                }
            }
            // Runs after this method has already returned, so callers get the local list without
            // waiting for the network.
            MainScope().launch {
                val rsp = ApiService2.listPersonalTemplates()
                if (!rsp.isSuccess()) {
                    TZLog.i("ShortCutManager", "personalTemplateList 1 error:(${rsp?.errCode},${rsp?.reason})")
                    return@launch
                }
                // Local shortcuts are uploaded only when every server template has id -1
                var checkImport = true
                // Example: server data [{id:-1},{id:-1}] keeps checkImport true and the local list
                // is uploaded; [{id:-1},{id:5}] sets it false and goes straight to the merge. An
                // empty list also keeps it true, because the loop sets nothing.
                if (rsp?.data?.isEmpty() == true) {
                    checkImport = true
                }
                rsp?.data?.forEach {
                    if (it.id == null || it.id != -1L) {
                        checkImport = false
                    }
                }
                if (!checkImport) {
                    mergeLambda(rsp!!.data!!.toList(), shortCutItemList)
                    return@launch
                }

                // Every local shortcut is sent with source type 2, whatever sourceType it holds
                // locally.
                val addRsp = ApiService2.addPersonalTemplates(shortCutItemList.map {
                    SmsTemplateAddItem(
                        it.businessName,
                        it.title,
                        it.content,
                        2,
                    )
                })
                if (!addRsp.isSuccess()) {
                    TZLog.i("ShortCutManager", "personalTemplateAdd error:(${addRsp?.errCode},${addRsp?.reason})")
                    return@launch
                }
                // The list is fetched again so the merge gets the server's copies of the newly
                // added templates.
                val rsp2 = ApiService2.listPersonalTemplates()
                if (!rsp2.isSuccess()) {
                    TZLog.i("ShortCutManager", "personalTemplateList 2 error:(${rsp2?.errCode},${rsp2?.reason})")
                    return@launch
                }
                // An empty list after the upload stops here, so no sync runs.
                if (rsp2?.data.isNullOrEmpty()) {
                    TZLog.i("ShortCutManager", "personalTemplateList 2 rsp?.data?.acme.isNullOrEmpty()")
                    return@launch
                }
                mergeLambda(rsp2!!.data!!.toList(), shortCutItemList)
            }
            return shortCutItemList
        }
    }

    object VoiceMailManager {
        var defaultGreetingUrl = "http://cdn.example/10000/vm_default_greeting_EN_1.mp3"
        fun getVoiceMailDir(): File {
            // The folder name comes from the current user's id, so each user has a separate
            // voicemail set; mkdirs runs on every call.
            val dir = File(File(BaseApplication.instance!!.filesDir, AccountHolder.currentUser?.userId.toString()), "voicemails")
            dir.mkdirs()
            return dir
        }

        /**
         * The JSON file is named only by item id, so two items with the same id share one file.
         */
        fun VoiceMailItem.getVoiceMailJsonFile(): File {
            return File(VoiceMailManager.getVoiceMailDir(), "${this.id}.json")
        }

        @JvmStatic
        fun getVoiceMailTmpFile(item: VoiceMailItem): File {
            // A recording is first written to the ".tmp" path and becomes the ".voice_mail" file
            // only through commitTempFile.
            return File(VoiceMailManager.getVoiceMailDir(), "${item.id}.voice_mail.tmp")
        }

        @JvmStatic
        fun getVoiceMailFile(item: VoiceMailItem): File {
            return File(VoiceMailManager.getVoiceMailDir(), "${item.id}.voice_mail")
        }

        @JvmStatic
        fun deleteVoiceMail(item: VoiceMailItem) {
            try {
                getVoiceMailTmpFile(item).delete()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun listVoiceMails(): ArrayList<VoiceMailItem> {
            val voiceMails = arrayListOf<VoiceMailItem>()
            try {
                val localFiles = VoiceMailManager.getVoiceMailDir().listFiles()
                localFiles?.forEach {
                    val shortCutName = it.name
                    if (shortCutName.endsWith(".json")) {
                        val voiceMailItem = VoiceMailItem()
                        voiceMailItem.fromJson(it.readText())
                        voiceMails.add(voiceMailItem)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return voiceMails
        }

        @JvmStatic
        fun saveVoiceMail(item: VoiceMailItem) {
            try {
                // Written aside and renamed, so a list read at the same time (the list screen's
                // onResume beside its background refresh) never meets an emptied file.
                val part = File.createTempFile("${item.id}.json", ".part", VoiceMailManager.getVoiceMailDir())
                part.writeText(item.toJson())
                part.renameTo(item.getVoiceMailJsonFile())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        @JvmStatic
        fun commitTempFile(item: VoiceMailItem) {
            try {
                // An empty or missing temp file is not copied, so an earlier good recording is
                // kept. The copy overwrites the target with an 8192-byte buffer and leaves the
                // temp file in place.
                if (getVoiceMailTmpFile(item).exists() && getVoiceMailTmpFile(item).length() > 0) {
                    getVoiceMailTmpFile(item).copyTo(getVoiceMailFile(item), true, 8192)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Reads the stored items the same way as listVoiceMails, then makes sure a default
         * greeting sits at index 0 and picks at most one chosen item, either the default or the
         * one matching the server URL.
         */
        fun initVoiceMailList(defaultGetting: String?, defaultTokChooseFlag: Boolean) {
            TZLog.i("initVoiceMailList", "choseDefaultFlag:$defaultTokChooseFlag")
            val voiceMails = arrayListOf<VoiceMailItem>()
            try {
                val localFiles = VoiceMailManager.getVoiceMailDir().listFiles()
                localFiles?.forEach {
                    val shortCutName = it.name
                    if (shortCutName.endsWith(".json")) {
                        val voiceMailItem = VoiceMailItem()
                        voiceMailItem.fromJson(it.readText())
                        TZLog.i("initVoiceMailList", "listFiles:$voiceMailItem")
                        voiceMails.add(voiceMailItem)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // The first item flagged isNew is treated as the default; it is taken out and put back
            // at index 0 below.
            var defaultVoiceMail = voiceMails.firstOrNull { it.isNew }
            if (defaultVoiceMail != null) {
                voiceMails.remove(defaultVoiceMail)
            }
            if (defaultVoiceMail == null) {
                // With no such item, a default with id 0 is built from defaultGreetingUrl and
                // saved; the loop at the end saves it again.
                defaultVoiceMail = VoiceMailItem(0, "Default", VoiceMailManager.defaultGreetingUrl, null, chosen = defaultTokChooseFlag)
                saveVoiceMail(defaultVoiceMail)
            }
            voiceMails.add(0, defaultVoiceMail)
            // Example: with the flag true, only the default ends up chosen. With the flag false
            // and defaultGetting equal to a stored item's url, the last such item is chosen.
            if (defaultTokChooseFlag) {
                voiceMails.forEach {
                    it.chosen = it == defaultVoiceMail
                }
            } else {
                val matching =
                    voiceMails.findLast { it.url == defaultGetting }
                if (matching != null) {
                    voiceMails.forEach {
                        it.chosen = it == matching
                    }
                } else if (defaultGetting?.isNotEmpty() == true){
                    val fromServer = VoiceMailItem(1, "Custom greeting", defaultGetting, null, chosen = false)
                    saveVoiceMail(fromServer)
                    voiceMails.add(1, fromServer)
                    voiceMails.forEach {
                        it.chosen = it == fromServer
                    }
                }
            }
            // Every item is written back, so the chosen flags set above are persisted.
            voiceMails.forEach {
                saveVoiceMail(it)
            }
        }
        /**
         * Uploads the committed ".voice_mail" file, not the temp file, so commitTempFile has to
         * run first for a new recording to be sent.
         */
        fun uploadVoiceMail(vmItem: VoiceMailItem, callback: ((String) -> Unit)?) {
            TZAsyncTaskHelper.get().post(
                UploadTask(
                    BaseApplication.instance!!,
                    Uri.fromFile(getVoiceMailFile(vmItem)),
                    { fileUrl: String? ->
                        if (fileUrl != null) {
                            vmItem.url = fileUrl
                            callback?.invoke(fileUrl)
                        }
                    },
                    kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = "UploadHelper.uploadFile" },
                    false,
                    null,
                )
            )
        }
    }
}
