/*
 * Groups static helpers with a logger that forwards S3 library messages to TZLog. One path
 * downloads a file with OkHttp, reads the whole body through readStream, decrypts it with
 * CryptoUtil and writes it through saveBytesToFile, returning false on failure. Another gives a
 * DTMessage an allocated id and a group conversation, registers an acknowledgement callback, logs
 * a detailed summary and hands the message to TpClientManager. The JSON readers turn a Crashlytics
 * thread object and a Lottie point into values. The static block fills lookup tables and three
 * instances, which share no state because the class declares no instance fields.
 */
package app.media;

import app.billing.BillingUtils;
import app.billing.StringUtils;
import app.chat.ui.DeliveryLogFunction;
import app.hub.AccountHolder;
import app.media2.DeliverAckCallback;
import app.messaging.network.TpClientManager;

import crypto.CryptoUtil;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;

import com.tz.android.businessline.core.DeveloperServices;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.Execution;
import com.google.firebase.crashlytics.internal.model.ImmutableList;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.elrania.s3library.S3LibLogger;
import me.easyline.call.text.R;
import me.syvovik.app.im.datatype.message.DTMessage;
import me.syvovik.app.im.datatype.message.DtSmsToPstnMessage;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tp.TpClientForJNI;
import me.syvovik.im.core.connect.Connector;



import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;


import okhttp3.Request;
import okhttp3.Response;

public final class RecordingUtil implements S3LibLogger.ILogger {
    /**
     * Position of android.R.attr.minWidth in cardAttrs, which is entry 0; it must stay in step
     * with that array's order.
     */
    public static final int CARD_MIN_WIDTH_INDEX;
    /**
     * Positions matter here: CARD_MIN_WIDTH_INDEX refers to entry 0, so reordering the entries
     * changes what it points at.
     */
    public static final int[] cardAttrs;
    public static final RecordingUtil DEFAULT;
    /**
     * channelConfigs and sampleRates each hold 16 entries, so an index from 0 to 15 is in range
     * for both; bitrates holds 29.
     */
    public static final int[] channelConfigs;
    public static final int[] sampleRates;
    public static final int[] bitrates;
    public static final RecordingUtil sharedInstance;
    public static final RecordingUtil commonInstance;

    /**
     * Replaces whatever is at path with exactly the given bytes and returns true only after the
     * write completes. FileNotFoundException and IOException, for example from a missing parent
     * directory, are logged and become false. Other exceptions escape to the caller, such as
     * NullPointerException for a null path or null bytes.
     */
    public static boolean saveBytesToFile(String path, byte[] bytes) {
        try {
            File file = new File(path);
            if (file.exists()) {
                TZLog.i("RecordingUtil", "SaveByteInFile...file.exists() true");
                file.delete();
            }
            file.createNewFile();
            TZLog.i("RecordingUtil", "SaveByteInFile...createNewFile ok");
            try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                 BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream)) {
                bufferedOutputStream.write(bytes);
                // Closing the buffered stream flushes its buffer into the file and closes the file
                // stream under it. After that, the later calls and the automatic closes at the end
                // of the try block have nothing left to write.
                bufferedOutputStream.close();
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            TZLog.i("RecordingUtil", "SaveByteInFile...success...picPath = " + path);
            return true;
        } catch (FileNotFoundException fnf) {
            TZLog.i("RecordingUtil", "SaveByteInFile...FileNotFoundException...");
            fnf.printStackTrace();
        } catch (IOException ioe) {
            TZLog.i("RecordingUtil", "SaveByteInFile...IOException...");
            ioe.printStackTrace();
        }
        return false;
    }

    /**
     * Downloads fileUrl, passes originVideoKey and the bytes through CryptoUtil.decrypt, and writes the result
     * to destPath. Any exception, or a null stream, yields false.
     */
    public static boolean saveFileFromUrl(String fileUrl, byte[] originVideoKey, String destPath) {
        try {
            Request request = new Request.Builder().url(fileUrl).build();
            // Both timeouts are set to 15000 ms.
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(15000, TimeUnit.MILLISECONDS)
                    .readTimeout(15000, TimeUnit.MILLISECONDS).build();
            try (Response response = client.newCall(request).execute()) {
                // A missing body or stream gives false: a null stream is logged, and a
                // NullPointerException from a null body is caught below.
                InputStream inputStream = response.body().byteStream();
                if (inputStream != null) {
                    byte[] videoBytes = readStream(inputStream);
                    TZLog.i("RecordingUtil", "SaveFileForUrl...data.length=" + videoBytes.length);
                    // The whole download is held in memory and decrypted with originVideoKey. The
                    // decrypted bytes, not the downloaded ones, are written to destPath.
                    byte[] result = CryptoUtil.decrypt(originVideoKey, videoBytes);
                    TZLog.i("RecordingUtil", "SaveFileForUrl...result.length=" + result.length);
                    return saveBytesToFile(destPath, result);
                } else {
                    TZLog.i("RecordingUtil", "SaveFileForUrl...stream==null");
                }
            }
        } catch (Exception e) {
            // Covers network, decryption and body errors alike; all of them end in false.
            TZLog.e("RecordingUtil", StringUtils.newBuilder("SaveFileForUrl...Exception...").append(e.getLocalizedMessage()).toString());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Collects the stream into one array in 100-byte reads until read returns -1. For example, a
     * 250-byte stream is read as 100, 100 and 50 bytes and returns an array of length 250. The
     * input stream is closed on success, so callers must not use it afterwards.
     */
    public static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[100];
        while (true) {
            int len = in.read(buffer, 0, 100);
            if (len <= 0) {
                break;
            }
            byteArrayOutputStream.write(buffer, 0, len);
        }
        in.close();
        byteArrayOutputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

    public static void sendGroupChatMessage(DTMessage message, String conversationId, DeliveryLogFunction logFunction) {
        // The tag sits in a Ref so the acknowledgement callback gets the same holder used for the
        // test log.
        kotlin.jvm.internal.Ref.ObjectRef tag = new kotlin.jvm.internal.Ref.ObjectRef<>();
        tag.element = "DtGroupChatHelper.sendDTMessageToGroup";
        // When the developer switch map has chat_group_id, its non-null value replaces
        // conversationId. The test log is written whenever the key exists, even when the value is
        // null and the original id is kept.
        if (DeveloperServices.switches.containsKey("chat_group_id")) {
            String groupId = DeveloperServices.Companion.get("chat_group_id");
            if (groupId != null) {
                conversationId = groupId;
            }
            BillingUtils.logString("test chat_group_id:", conversationId, (String) tag.element);
        }
        // The id is allocated before the callback is registered and the log is built, so both see
        // the final message id.
        message.setMsgId(String.valueOf(TpClientManager.getInstance().allocMessageId()));
        message.setGroupChat(true);
        message.setConversationId(conversationId);
        message.setConversationUserId(conversationId);
        // The acknowledgement callback is registered before sendMessage, so it is in place when
        // the message goes out.
        TpClientForJNI.INSTANCE.addNativeCallback(new DeliverAckCallback(logFunction, tag, message));
        String msgCls = message.getClass().getName();
        StringBuilder builder = StringUtils.newBuilder("\nlogin_svr:");
        Connector connector = Connector.INSTANCE;
        StringBuilder builder1 = builder.append(connector.currentConnectServerIp()).append(':')
                .append(connector.currentConnectServerPort()).append(" \nmsgCls:").append(msgCls).append("\nuserId:");
        AccountHolder.AccountApi accountApi = AccountHolder.getCurrent();
        StringBuilder builder2 = builder1.append(accountApi != null ? accountApi.getUsername() : null).append(", messageId:")
                .append(message.getMsgId()).append(" \nsendId:").append(message.getSenderId())
                .append(", conversationUserId:").append(message.getConversationUserId()).append(" \nmsgFlag:")
                .append(message.getMsgFlag()).append(", msgType:").append(message.getMsgType()).append("\ncontent:")
                .append(message.getContent());
        String smsInfo;
        // Only a DtSmsToPstnMessage adds its SMS gateway, target and content details to the log;
        // other message types add nothing.
        if (message instanceof DtSmsToPstnMessage) {
            StringBuilder builder3 = StringUtils.newBuilder("\nsmsGatewayPids:");
            DtSmsToPstnMessage smsToPstnMessage = (DtSmsToPstnMessage) message;
            smsInfo = builder3.append(smsToPstnMessage.getSmsGatewayPids()).append("\ntargetPhoneNumberList:")
                    .append(smsToPstnMessage.getTargetPhoneNumberList()).append("\nsmsFlag:").append(smsToPstnMessage.getSmsFlag())
                    .append(",smsType:").append(smsToPstnMessage.getSmsType()).append(",mmsToken:")
                    .append(smsToPstnMessage.getMmsToken()).append("\nsmsContent:").append(smsToPstnMessage.getSmsContent())
                    .append("\nmmsContent:").append(smsToPstnMessage.getMmsContent()).toString();
        } else {
            smsInfo = "";
        }
        TZLog.i("DtGroupChatHelper.doSendMessage",
                builder2.append(smsInfo).append(" \nDTMessage:").append(message.toJson()).toString());
        // The message is sent only after the full log line is written.
        TpClientManager.getInstance().sendMessage(message);
    }

    /**
     * Reads one JSON object into a Crashlytics thread. It sets name, frames and importance and
     * skips every other key, so {"name":"main","extra":1} yields a thread named main. Every
     * Throwable, IOException included, leaves through sneakyThrow, so the method need not declare
     * IOException.
     */
    public Object parseThread(JsonReader jsonReader) {
        try {
            Execution.Thread.Builder threadBuilder = Execution.Thread.builder();
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String key = jsonReader.nextName();
                switch (key) {
                    case "name":
                        String nextString = jsonReader.nextString();
                        if (nextString != null) {
                            threadBuilder.setName(nextString);
                            break;
                        } else {
                            throw new NullPointerException("Null name");
                        }
                    case "frames":
                        // parseFrames consumes the whole nested array, so this loop resumes at the
                        // next key.
                        threadBuilder.setFrames(parseFrames(jsonReader));
                        break;
                    case "importance":
                        threadBuilder.setImportance(jsonReader.nextInt());
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            return threadBuilder.build();
        } catch (Throwable thrown) {
            // sneakyThrow itself throws; the throw here only tells the compiler that this path
            // ends.
            throw sneakyThrow(thrown);
        }
    }

    // Reads the "frames" array of a thread: one object per frame.
    private static ImmutableList<Execution.Thread.Frame> parseFrames(JsonReader jsonReader) throws IOException {
        List<Execution.Thread.Frame> frames = new ArrayList<>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            // A fresh builder for each frame keeps one frame's values out of the next.
            Execution.Thread.Frame.Builder frameBuilder = Execution.Thread.Frame.builder();
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                switch (jsonReader.nextName()) {
                    case "pc":
                        frameBuilder.setPc(jsonReader.nextLong());
                        break;
                    case "symbol":
                        frameBuilder.setSymbol(jsonReader.nextString());
                        break;
                    case "file":
                        frameBuilder.setFile(jsonReader.nextString());
                        break;
                    case "offset":
                        frameBuilder.setOffset(jsonReader.nextLong());
                        break;
                    case "importance":
                        frameBuilder.setImportance(jsonReader.nextInt());
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            frames.add(frameBuilder.build());
        }
        jsonReader.endArray();
        // Frames keep their JSON order in the returned list.
        return ImmutableList.from(frames);
    }

    /**
     * Both arguments are null-checked before forwarding, so a null tag or message throws instead
     * of reaching TZLog.
     */
    @Override // me.elrania.s3library.S3LibLogger.ILogger
    public void e(String tag, String msg) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "tag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
        TZLog.e(tag, msg);
    }

    public Object k(com.airbnb.lottie.parser.moshi.JsonReader reader, float scale) throws IOException {
        // When the next token begins an array, the two numbers are wrapped in an array that is
        // opened here and closed below. Any extra values are skipped.
        boolean isArray = reader.peek() == com.airbnb.lottie.parser.moshi.JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        float pointX = (float) reader.nextDouble();
        float pointY = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        // Each coordinate is divided by 100 and multiplied by scale: the pair 50 and 20 with scale
        // 2 gives the point (1.0, 0.4).
        return new android.graphics.PointF((pointX / 100.0f) * scale, (pointY / 100.0f) * scale);
    }

    @Override // me.elrania.s3library.S3LibLogger.ILogger
    public void i(String tag, String msg) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "tag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
        TZLog.i(tag, msg);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable is thrown
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }

    static {
        CARD_MIN_WIDTH_INDEX = 0;
        cardAttrs = new int[]{android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor, R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding, R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft, R.attr.contentPaddingRight, R.attr.contentPaddingTop};
        // DEFAULT, sharedInstance and commonInstance are three distinct objects; since the class
        // has no instance fields, they all behave the same.
        DEFAULT = new RecordingUtil();
        channelConfigs = new int[]{1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
        sampleRates = new int[]{-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1};
        bitrates = new int[]{64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};
        sharedInstance = new RecordingUtil();
        commonInstance = new RecordingUtil();
    }
}
