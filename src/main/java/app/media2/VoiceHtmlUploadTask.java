/*
 * Builds an HTML page for a voice message and uploads it. run() reads a template from the app
 * assets, fills its positional placeholders with String.format and replaces the {SERVER} marker
 * with a base URL. It then writes the page to a cache file named after the message id, stores that
 * file in the owner's htmlFile, and queues an UploadTask whose result reaches the caller's
 * callback through ThumbUrlRewriter. Any exception leaves run() unwrapped.
 */
package app.media2;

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

import app.base.BaseApplication;
import app.billing.CursorMapper;
import app.billing.EnumUtils;
import app.hub.AccountHolder;
import app.util2.AppUtils;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tp.TpClientForJNI;
import me.syvovik.app.im.util.TZAsyncTaskHelper;

public final class VoiceHtmlUploadTask implements Runnable
{
	public final app.media2.AudioMessageHelper owner;
	public final long duration;
	public final String msgId;
	public final Function2 callback;

	public VoiceHtmlUploadTask(app.media2.AudioMessageHelper owner, long duration, String msgId, Function2 callback)
	{
		this.owner = owner;
		this.duration = duration;
		this.msgId = msgId;
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		try
		{
			Intrinsics.checkNotNullParameter(owner, "this$0");
			Intrinsics.checkNotNullParameter(msgId, "$msgId");
			Intrinsics.checkNotNullParameter(callback, "$cb");
			// The owner's fakedUrl must already be set: it fills the fourth format argument, and a
			// null value stops the task with a NullPointerException.
			String fakedUrl = owner.fakedUrl;
			Intrinsics.checkNotNull(fakedUrl);
			StringBuilder stringBuilder = new StringBuilder();
			String logTag = CursorMapper.appendBoth(stringBuilder, owner.logTag, ".generateAudioHtmlContent");
			BaseApplication companion = BaseApplication.instance;
			Intrinsics.checkNotNull(companion);


			String template;
			// try-with-resources closes the asset stream once the whole template has been read
			// into a string.
			try (InputStream inputStream = companion.getAssets().open("sms_template/sms_voice_template.html"))
			{
				Intrinsics.checkNotNullExpressionValue(inputStream, "BaseApplication.instance…sms_voice_template.html\")");
				template = TextStreamsKt.readText(new BufferedReader(new InputStreamReader(inputStream)));
			}

			AccountHolder.AccountApi api = AccountHolder.api;
			String deviceIdOrDefault;
			String deviceId = null;
			// Falls back to a fixed device id when no account API is set or the API has no device
			// id.
			if (api == null || (deviceId = api.getDeviceId()) == null) deviceIdOrDefault = "140800000000";
			else deviceIdOrDefault = deviceId;

			// This flag and the base URL below come from the same isDN1 check, so they always
			// agree.
			String da = TpClientForJNI.INSTANCE.isDN1()?"0":"1";

			String baseUrl = TpClientForJNI.INSTANCE.isDN1()?"http://203.0.113.10:8080": AppUtils.MMS_SERVER_URL;

			// Array positions map to the template's format arguments in order; a template asking
			// for more than these eight values makes String.format throw.
			Object[] objArr = new Object[8];
			objArr[0] = String.valueOf(4);
			objArr[1] = deviceIdOrDefault;
			objArr[2] = String.valueOf(duration);
			objArr[3] = fakedUrl;

			objArr[4] = "";

			objArr[5] = "";
			objArr[6] = da;
			objArr[7] = AppUtils.APP_PREFIX;
			String html = String.format(Locale.US, template, Arrays.copyOf(objArr, objArr.length));

			Intrinsics.checkNotNullExpressionValue(html, "format(locale, format, *args)");

			// {SERVER} is substituted after formatting, so String.format treats it as plain text.
			html = html.replace("{SERVER}", baseUrl);
			TZLog.i(logTag, "final html:\n" + html);


			AudioMessageHelper helper = owner;
			// The file is stored on the shared helper, so later steps reach the page through its
			// htmlFile; an earlier file for the same message id is overwritten.
			helper.htmlFile = new File(DtPstnHelper.INSTANCE.getCacheDir(), EnumUtils.concat(msgId, ".html"));
			if (!helper.htmlFile.exists())
			{

				File file = helper.htmlFile;
				Intrinsics.checkNotNull(file);
				file.createNewFile();
			}
			BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(helper.htmlFile)));
			try
			{
				bufferedWriter.write(html);
				bufferedWriter.flush();
			}
			finally
			{
				// Closing in finally releases the file even when the write fails.
				bufferedWriter.close();
			}
			BaseApplication context = BaseApplication.instance;
			Intrinsics.checkNotNull(context);
			Uri uri = Uri.fromFile(helper.htmlFile);
			Intrinsics.checkNotNullExpressionValue(uri, "fromFile(htmlFile)");
			ProgressUpdater callback = new ProgressUpdater(helper);
			ObjectRef tag = new ObjectRef();
			tag.element = "UploadHelper.uploadFile";
			// The upload is queued rather than run here, and ThumbUrlRewriter wraps this task's
			// callback so the caller receives the upload's outcome.
			TZAsyncTaskHelper.Companion.get().post(new UploadTask(context, uri, new ThumbUrlRewriter(helper, this.callback), tag, false, callback));
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/**
	 * The unchecked cast lets a checked exception leave run() unchanged: T is inferred as an
	 * unchecked type so the compiler accepts the throw, while at run time the original exception
	 * object propagates and no value is ever returned.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T
	{
		throw (T) th;
	}
}
