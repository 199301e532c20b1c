/*
 * Builds the HTML page for an image message and starts its upload. run reads the URL and the
 * original width and height from the shared PstnImageMsgHelper. It fills the bundled image
 * template with them plus the device id, timestamp and token. It then writes the page to the
 * message id plus .html in the cache dir, records that file in helper.htmlFile, and posts an
 * UploadTask whose success callback is UrlHostRewriter(helper, cb). Any failure, including checked
 * I/O exceptions, escapes run through sneakyThrow. cb is handed only to UrlHostRewriter, so run
 * itself never calls it.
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

public final class ImageHtmlUploader implements Runnable {
    /**
     * The message time, inserted into the template as a decimal string.
     */
    public final long $timestamp;
    /**
     * Shared state. It must have fakedUrl, originImgW and originImgH set before run, and it
     * receives htmlFile.
     */
    public final PstnImageMsgHelper helper;

    public ImageHtmlUploader(PstnImageMsgHelper pstnImageMsgHelper, long timestamp, String mmsToken, String msgId, kotlin.jvm.functions.Function2 cb) {
        this.helper = pstnImageMsgHelper;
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
            PstnImageMsgHelper pstnImageMsgHelper = this.helper;
            long timestamp = this.$timestamp;
            String fakedUrl = pstnImageMsgHelper.fakedUrl;
            // Each required helper field that is null aborts with NullPointerException before any
            // file is touched.
            if (fakedUrl == null) {
                throw new NullPointerException();
            }
            Integer originImgW = pstnImageMsgHelper.originImgW;
            if (originImgW == null) {
                throw new NullPointerException();
            }
            int intValue = originImgW;
            Integer originImgH = pstnImageMsgHelper.originImgH;
            if (originImgH == null) {
                throw new NullPointerException();
            }
            int intValue2 = originImgH;
            String mmsToken = this.$mmsToken;
            String logTag = pstnImageMsgHelper.logTag + ".generateImageHtmlContent";
            Context context = BaseApplication.instance;
            if (context == null) {
                throw new NullPointerException();
            }
            String template;
            // try-with-resources closes the asset stream even if reading fails.
            try (InputStream templateStream = context.getAssets().open("sms_template/sms_image_template.html")) {
                template = TextStreamsKt.readText(new BufferedReader(new InputStreamReader(templateStream)));
            }
            AccountHolder.AccountApi accountApi = AccountHolder.getCurrent();
            String deviceId;
            // Falls back to a fixed id when there is no current account or the account has no
            // device id.
            if (accountApi == null || (deviceId = accountApi.getDeviceId()) == null) {
                deviceId = "140800000000";
            }
            String msgType = String.valueOf(1);
            String timestampText = String.valueOf(timestamp);
            // isDN1 picks the flag and the server together. True gives flag 0 and the fixed
            // server; false gives flag 1 and AppUtils.MMS_SERVER_URL.
            String dnFlag = TpClientForJNI.INSTANCE.isDN1() ? "0" : "1";
            String server = TpClientForJNI.INSTANCE.isDN1() ? "http://203.0.113.10:8080" : AppUtils.MMS_SERVER_URL;
            // The template's format specifiers consume these nine arguments in order: type 1,
            // device id, timestamp, URL, width, height, token, flag and prefix. A literal percent
            // sign in the template must be written as %% or String.format throws. Arrays.copyOf
            // with the same length only copies the array.
            String formatted = String.format(Locale.US, template, Arrays.copyOf(new Object[]{msgType, deviceId, timestampText, fakedUrl, Integer.valueOf(intValue), Integer.valueOf(intValue2), mmsToken, dnFlag, AppUtils.APP_PREFIX}, 9));
            // {SERVER} is filled by plain text replacement after formatting, so the server string
            // never passes through String.format.
            String html = formatted.replace("{SERVER}", server);
            TZLog.i(logTag, "final html:\n" + html);
            // The same msgId always maps to the same file, and FileOutputStream truncates it, so a
            // rerun overwrites the earlier page.
            File file = new File(DtPstnHelper.INSTANCE.getCacheDir(), this.$msgId + ".html");
            pstnImageMsgHelper.htmlFile = file;
            if (!file.exists()) {
                File htmlFile = pstnImageMsgHelper.htmlFile;
                if (htmlFile == null) {
                    throw new NullPointerException();
                }
                htmlFile.createNewFile();
            }
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(pstnImageMsgHelper.htmlFile)));
            try {
                bufferedWriter.write(html);
                bufferedWriter.flush();
            } finally {
                // Closing in finally releases the file handle even if the write fails.
                bufferedWriter.close();
            }
            PstnImageMsgHelper pstnImageMsgHelper2 = this.helper;
            BaseApplication baseApplication = BaseApplication.instance;
            if (baseApplication == null) {
                throw new NullPointerException();
            }
            Uri htmlUri = Uri.fromFile(pstnImageMsgHelper2.htmlFile);
            ProgressSetter progressSetter = new ProgressSetter(pstnImageMsgHelper2);
            UrlHostRewriter urlHostRewriter = new UrlHostRewriter(pstnImageMsgHelper2, this.$cb);
            kotlin.jvm.internal.Ref.ObjectRef tagRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
            tagRef.element = "UploadHelper.uploadFile";
            // purgeAfter is false, progress goes to ProgressSetter, and the upload's own log tag
            // is fixed to UploadHelper.uploadFile.
            TZAsyncTaskHelper.Companion.get().post(new UploadTask(baseApplication, htmlUri, urlHostRewriter, tagRef, false, progressSetter));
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
