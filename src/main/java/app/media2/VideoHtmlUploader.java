/*
 * Builds the HTML page for a video message and starts its upload. run takes the URL and the
 * original video width and height from the shared PstnVideoMsgHelper. It fills the bundled video
 * template with them and the account and server details. It then writes the page to the message id
 * plus .html in the cache dir, stores the file in helper.htmlFile, and posts an UploadTask that
 * reports through UrlRewriteCallback(helper, cb). Exceptions of any kind leave run unchanged
 * through sneakyThrow, and run never calls cb directly.
 */
package app.media2;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Locale;

import kotlin.io.TextStreamsKt;

import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tp.TpClientForJNI;
import me.syvovik.app.im.util.TZAsyncTaskHelper;

import app.base.BaseApplication;
import app.hub.AccountHolder;
import app.util2.AppUtils;

public final class VideoHtmlUploader implements Runnable {
    /**
     * The message time, written into the page as its decimal string.
     */
    public final long $timestamp;
    /**
     * Shared with the caller. fakedUrl, originVideoW and originVideoH must be set beforehand, and
     * htmlFile is assigned here.
     */
    public final PstnVideoMsgHelper helper;

    public VideoHtmlUploader(PstnVideoMsgHelper pstnVideoMsgHelper, long timestamp, String mmsToken, String msgId, kotlin.jvm.functions.Function2 cb) {
        this.helper = pstnVideoMsgHelper;
        this.$timestamp = timestamp;
        this.$mmsToken = mmsToken;
        this.$msgId = msgId;
        this.$cb = cb;
    }

    public final String $mmsToken;
    public final String $msgId;
    public final kotlin.jvm.functions.Function2 $cb;

    @Override // java.lang.Runnable
    public final void run() {
        try {
            PstnVideoMsgHelper pstnVideoMsgHelper = this.helper;
            long timestamp = this.$timestamp;
            String fakedUrl = pstnVideoMsgHelper.fakedUrl;
            // A null required field throws NullPointerException before the template is read or any
            // file is written.
            if (fakedUrl == null) {
                throw new NullPointerException();
            }
            Integer originVideoW = pstnVideoMsgHelper.originVideoW;
            if (originVideoW == null) {
                throw new NullPointerException();
            }
            int intValue = originVideoW;
            Integer originVideoH = pstnVideoMsgHelper.originVideoH;
            if (originVideoH == null) {
                throw new NullPointerException();
            }
            int intValue2 = originVideoH;
            String mmsToken = this.$mmsToken;
            String logTag = pstnVideoMsgHelper.logTag + ".generateVideoHtmlContent";
            Context context = BaseApplication.instance;
            if (context == null) {
                throw new NullPointerException();
            }
            String template;
            // The asset stream is closed by try-with-resources whether or not reading succeeds.
            try (InputStream templateStream = context.getAssets().open("sms_template/sms_video_template.html")) {
                template = TextStreamsKt.readText(new BufferedReader(new InputStreamReader(templateStream)));
            }
            AccountHolder.AccountApi accountApi = AccountHolder.getCurrent();
            String deviceId;
            // A fixed id is used when no account is current or the account has no device id.
            if (accountApi == null || (deviceId = accountApi.getDeviceId()) == null) {
                deviceId = "140800000000";
            }
            String msgType = String.valueOf(3);
            String timestampText = String.valueOf(timestamp);
            // Both values follow isDN1. True yields flag 0 and the fixed server; false yields flag
            // 1 and AppUtils.MMS_SERVER_URL.
            String dnFlag = TpClientForJNI.INSTANCE.isDN1() ? "0" : "1";
            String server = TpClientForJNI.INSTANCE.isDN1() ? "http://203.0.113.10:8080" : AppUtils.MMS_SERVER_URL;
            // Type 3 marks video. The nine arguments fill the template's specifiers in order:
            // type, device id, timestamp, URL, width, height, token, flag and prefix. A stray
            // percent sign in the template makes String.format throw. Arrays.copyOf keeps the same
            // length and only copies the array.
            String formatted = String.format(Locale.US, template, Arrays.copyOf(new Object[]{msgType, deviceId, timestampText, fakedUrl, Integer.valueOf(intValue), Integer.valueOf(intValue2), mmsToken, dnFlag, AppUtils.APP_PREFIX}, 9));
            // The server string is spliced in by literal replacement after formatting, so it is
            // not interpreted by String.format.
            String html = formatted.replace("{SERVER}", server);
            TZLog.i(logTag, "final html:\n" + html);
            // The file name depends only on msgId, and FileOutputStream truncates an existing
            // file, so repeating a message rewrites the same page.
            File file = new File(DtPstnHelper.INSTANCE.getCacheDir(), this.$msgId + ".html");
            pstnVideoMsgHelper.htmlFile = file;
            if (!file.exists()) {
                File htmlFile = pstnVideoMsgHelper.htmlFile;
                if (htmlFile == null) {
                    throw new NullPointerException();
                }
                htmlFile.createNewFile();
            }
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(pstnVideoMsgHelper.htmlFile)));
            try {
                bufferedWriter.write(html);
                bufferedWriter.flush();
            } finally {
                // The writer is closed in finally, so the file is released even when writing
                // throws.
                bufferedWriter.close();
            }
            PstnVideoMsgHelper pstnVideoMsgHelper2 = this.helper;
            BaseApplication baseApplication = BaseApplication.instance;
            if (baseApplication == null) {
                throw new NullPointerException();
            }
            Uri htmlUri = Uri.fromFile(pstnVideoMsgHelper2.htmlFile);
            SecondaryProgressSetter secondaryProgressSetter = new SecondaryProgressSetter(pstnVideoMsgHelper2);
            UrlRewriteCallback urlRewriteCallback = new UrlRewriteCallback(pstnVideoMsgHelper2, this.$cb);
            kotlin.jvm.internal.Ref.ObjectRef tagRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
            tagRef.element = "UploadHelper.uploadFile";
            // The upload uses purgeAfter false, reports progress through SecondaryProgressSetter,
            // and gets its own tag fixed to UploadHelper.uploadFile.
            TZAsyncTaskHelper.Companion.get().post(new UploadTask(baseApplication, htmlUri, urlRewriteCallback, tagRef, false, secondaryProgressSetter));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
