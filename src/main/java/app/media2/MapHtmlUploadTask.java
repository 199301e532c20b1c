/*
 * Builds a map HTML page for a message and queues its upload. run reads the map template from
 * assets and fills its format slots with a fixed value, the user id, the send time, the MMS token,
 * a server flag and the app prefix, then puts the server address in place of {SERVER}. The page is
 * written to msgId.html in the cache directory and stored in the owner's htmlFile. It is then
 * posted as an UploadTask that reports progress to a ProgressListener and hands its result to an
 * HtmlUrlRewriter holding the caller's callback. Any failure is rethrown from run as it is.
 */
package app.media2;

import android.content.Context;
import android.net.Uri;

import app.base.BaseApplication;
import app.util2.AppUtils;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import app.hub.AccountHolder;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.billing.CursorMapper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tp.TpClientForJNI;
import me.syvovik.app.im.util.TZAsyncTaskHelper;

public final class MapHtmlUploadTask implements Runnable {
    public final LocationMessageHelper owner;
    public final long sendTime;
    public final String mmsToken;
    public final String msgId;
    public final Function2 cb;

    @Override
    public final void run() {
        try {
            LocationMessageHelper owner = this.owner;
            long sendTime = this.sendTime;
            String mmsToken = this.mmsToken;
            String msgId = this.msgId;
            Function2 cb = this.cb;
            String tag = CursorMapper.appendBoth(new StringBuilder(), owner.logTag, ".generateImageHtmlContent");
            Context context = BaseApplication.instance;
            String template;
            // The try-with-resources block closes the asset stream even when reading it fails.
            try (InputStream stream = context.getAssets().open("sms_template/sms_map_template.html")) {
                template = TextStreamsKt.readText(new BufferedReader(new InputStreamReader(stream)));
            }
            AccountHolder.AccountApi account = AccountHolder.getCurrent();
            String userId;
            // A fixed id is used when there is no account or the account has no device id.
            if (account == null || (userId = account.getDeviceId()) == null) {
                userId = "140800000000";
            }
            // serverFlag and server are picked by the same isDN1 check, so "0" always goes with
            // the fixed address and "1" with AppUtils.MMS_SERVER_URL.
            String serverFlag = TpClientForJNI.INSTANCE.isDN1() ? "0" : "1";
            String server = TpClientForJNI.INSTANCE.isDN1() ? "http://203.0.113.10:8080" : AppUtils.MMS_SERVER_URL;
            // The template must hold format slots for these six values in this order; a missing
            // slot value throws MissingFormatArgumentException, and extra values are ignored.
            // Locale.US keeps number formatting the same on every device.
            String formatted = String.format(Locale.US, template,
                    Arrays.copyOf(new Object[]{String.valueOf(2), userId, String.valueOf(sendTime), mmsToken, serverFlag, AppUtils.APP_PREFIX}, 6));
            // {SERVER} is not a format specifier, so it passes through String.format unchanged and
            // is replaced only here.
            String html = formatted.replace("{SERVER}", server);
            TZLog.i(tag, "final html length: " + html.length());
            // Each run sets owner.htmlFile again, so a second run with the same msgId reuses and
            // overwrites the same file.
            owner.htmlFile = new File(DtPstnHelper.INSTANCE.getCacheDirectory(), msgId + ".html");
            if (!owner.htmlFile.exists()) {
                File htmlFile = owner.htmlFile;
                htmlFile.createNewFile();
            }
            // FileOutputStream truncates any existing file, so the page replaces earlier contents
            // rather than being appended.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(owner.htmlFile)));
            try {
                writer.write(html);
                writer.flush();
            } finally {
                writer.close();
            }
            BaseApplication app = BaseApplication.instance;
            Objects.requireNonNull(app);
            Uri uri = Uri.fromFile(owner.htmlFile);
            ProgressListener listener = new ProgressListener(owner);
            HtmlUrlRewriter callback = new HtmlUrlRewriter(owner, cb);
            ObjectRef taskName = new ObjectRef<>();
            taskName.element = "UploadHelper.uploadFile";
            TZAsyncTaskHelper.Companion.get().post(new UploadTask(app, uri, callback, taskName, false, listener));
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only makes this a valid exit, and the
            // original Throwable, checked or not, propagates unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    public MapHtmlUploadTask(LocationMessageHelper owner, long sendTime, String mmsToken, String msgId, Function2 cb) {
        this.owner = owner;
        this.sendTime = sendTime;
        this.mmsToken = mmsToken;
        this.msgId = msgId;
        this.cb = cb;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
