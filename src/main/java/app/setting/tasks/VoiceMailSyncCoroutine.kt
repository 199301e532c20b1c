/*
 * Completes a voicemail edit for the activity's current item in a fixed order: save,
 * deleteVoiceMail, dismiss the dialog, finish the activity. This runs at once, or only after a
 * pending temporary recording has been committed and uploaded. The scope-taking invoke forwards to
 * the plain one, which never suspends.
 */
package app.setting.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import app.hub.ModuleSetting.VoiceMailManager
import com.tz.android.businessline.setting.VoiceMailEditActivity

/**
 * VoiceMailEditActivity.doNormalItemInflate() 中启动的协程块。
 */
class VoiceMailSyncCoroutine(private val activity: VoiceMailEditActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    operator fun invoke() {
        // 临时录音文件存在且非空时，先提交并上传，上传完成后再保存
        if (VoiceMailManager.getVoiceMailTmpFile(activity.currentVoiceMailItem).exists() &&
            VoiceMailManager.getVoiceMailTmpFile(activity.currentVoiceMailItem).length() > 0L) {
            VoiceMailManager.commitTempFile(activity.currentVoiceMailItem)
            // The upload callback's argument is ignored, so the save-and-finish steps run the same
            // way whatever it carries.
            VoiceMailManager.uploadVoiceMail(activity.currentVoiceMailItem!!) { _ ->
                VoiceMailManager.saveVoiceMail(activity.currentVoiceMailItem!!)
                VoiceMailManager.deleteVoiceMail(activity.currentVoiceMailItem)
                activity.dismissDialog()
                activity.finish()
            }
        } else {
            VoiceMailManager.saveVoiceMail(activity.currentVoiceMailItem!!)
            VoiceMailManager.deleteVoiceMail(activity.currentVoiceMailItem)
            activity.dismissDialog()
            activity.finish()
        }
    }
}
