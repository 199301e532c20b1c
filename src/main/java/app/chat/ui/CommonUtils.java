/*
 * Gathers static helpers for the chat UI: JSON round trips, list builders, dialogs, status bar
 * styling, ROM detection through system properties, easing and console logging. Logging,
 * background work and main-thread posts go through the ChatModule singleton and are dropped when
 * it has no logger, executor or handler. A CommonUtils instance also serves as a Glide ByteBuffer
 * encoder and GIF-to-bytes transcoder, a Crashlytics analytics logger that only writes a debug
 * line, a Gson constructor for insertion-ordered sets, and an ExpiryProvider that yields the
 * current account's user id.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.chat2.ChatModule;
import app.chat2.Logger;
import app.chat2.TaskExecutor;
import app.contact2.CommonHelper;
import app.contact2.ExpiryProvider;
import app.dialog.AlertDialog2;
import app.hub.AccountHolder;

import kotlin.jvm.internal.Intrinsics;

import me.easyline.call.text.R;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.tz.android.easychat.module.ChatUser;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils implements Encoder<ByteBuffer>, ResourceTranscoder<GifDrawable, byte[]>, AnalyticsEventLogger, ObjectConstructor<Object>, ExpiryProvider {
    public static final int DEFAULT_MODE = 0;
    /**
     * Each array lists attribute ids in a fixed order, so an attribute's position here is its
     * index in a TypedArray obtained with that array, and reordering shifts those indices.
     */
    public static final int[] coordinatorLayoutStyleable;
    public static final int[] coordinatorLayoutLayoutStyleable;
    public static final int[] tzuiButtonStyleable;
    public static final int[] tzuiLoadingStyleable;
    public static final int[] tzuiTitleBarStyleable;
    public static final int[] tzuiInputStyleable;
    public static final int[] recyclerViewStyleable;

    static {
        coordinatorLayoutStyleable = new int[]{R.attr.keylines, R.attr.statusBarBackground};
        coordinatorLayoutLayoutStyleable = new int[]{android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
        tzuiButtonStyleable = new int[]{R.attr.tzui_btn_enabled, R.attr.tzui_btn_loading_color, R.attr.tzui_btn_loading_size, R.attr.tzui_btn_text, R.attr.tzui_btn_textColor};
        tzuiLoadingStyleable = new int[]{R.attr.tzui_loading_color, R.attr.tzui_loading_size};
        tzuiTitleBarStyleable = new int[]{R.attr.tzui_tb_backDrawableVisibility, R.attr.tzui_tb_background, R.attr.tzui_tb_isTitleCenter, R.attr.tzui_tb_leftDrawable, R.attr.tzui_tb_leftText, R.attr.tzui_tb_leftTextColor, R.attr.tzui_tb_rightBtnEnabled, R.attr.tzui_tb_rightDrawable, R.attr.tzui_tb_rightText, R.attr.tzui_tb_rightTextColor, R.attr.tzui_tb_subTitle, R.attr.tzui_tb_title, R.attr.tzui_tb_titleColor};
        tzuiInputStyleable = new int[]{R.attr.tzui_active_lineColor, R.attr.tzui_cursorColor, R.attr.tzui_errorColor, R.attr.tzui_inactive_lineColor, R.attr.tzui_length, R.attr.tzui_lineColor, R.attr.tzui_textColor};
        recyclerViewStyleable = new int[]{android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};
    }

    public static final void logInfo(String tag, String txt) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(txt, "txt");
        // The module instance is fetched on each call, and with no logger set the line is dropped.
        Logger logger = ChatModule.Companion.getInstance(null, null).getLogger();
        if (logger != null) {
            logger.log(tag, txt);
        }
    }

    public static final ArrayList arrayListOf(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // The result is always a fresh mutable list, so callers may add to it without touching the
        // varargs array.
        return elements.length == 0 ? new ArrayList<>() : new ArrayList<>(java.util.Arrays.asList(elements));
    }

    /**
     * Round-trips src through a JSON string. Content left after the first value raises
     * JsonSyntaxException, unless the parsed element is a JsonNull.
     */
    public static com.google.gson.JsonObject toJsonObject(Object src) {
        String json = new com.google.gson.Gson().toJson(src);
        StringReader reader = new StringReader(json);
        com.google.gson.JsonElement element;
        try {
            com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(reader);
            element = CommonHelper.parseJsonReader(jsonReader);
            // END_DOCUMENT marks the end of the document
            if (!(element instanceof com.google.gson.JsonNull) && jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        // getAsJsonObject throws IllegalStateException when the tree is not an object; a null src
        // serializes as null, parses to JsonNull, and fails here.
        return element.getAsJsonObject();
    }

    public static final void runAsync(Runnable runnable) {
        // With no executor the runnable is never run, and the caller is not told.
        TaskExecutor taskExecutor = ChatModule.Companion.getInstance(null, null).getExecutor();
        if (taskExecutor != null) {
            taskExecutor.execute(runnable);
        }
    }

    public static final void postOnHandler(Runnable runnable) {
        // Like runAsync, a missing main handler drops the runnable.
        Handler handler = ChatModule.Companion.getInstance(null, null).getMainHandler();
        if (handler != null) {
            handler.post(runnable);
        }
    }

    public static final List distinctByUserId(List list) {
        try {
            // Later users overwrite earlier ones with the same id: A(id 1), B(id 2), C(id 1) gives
            // B and C. The output follows HashMap order, not the input order.
            HashMap map = new HashMap<>(list.size());
            for (ChatUser user : (List<ChatUser>) list) {
                map.put(user.getTChatUser().getUser_id(), user);
            }
            list = new ArrayList<>(map.values());
        } catch (Throwable e) {
            // on any failure the original list is returned unchanged
        }
        return list;
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        int color = ContextCompat.getColor(activity, colorRes);
        // light icons are chosen from the perceived brightness of the color
        boolean lightStatusBar = Color.blue(color) * 15 + (Color.green(color) * 75 + Color.red(color) * 38) >> 7 > 225;
        Window window = activity.getWindow();
        // The masked flag is either 0 or the positive FLAG_FULLSCREEN bit, so this branch runs
        // only when the window is not fullscreen.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) <= 0) {
            window.setStatusBarColor(color);
            // Passing true gives dark status bar icons for a light background.
            new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(lightStatusBar);
        }
    }

    public static final void showConfirmDialog(Activity activity, int titleRes, int messageRes, int positiveRes, View.OnClickListener positiveListener) {
        // A null activity shows nothing.
        if (activity != null) {
            String title = activity.getString(titleRes);
            String message = activity.getString(messageRes);
            String positiveText = activity.getString(positiveRes);
            AlertDialog2 dialog = new AlertDialog2(activity);
            dialog.title = title;
            dialog.message = message;
            dialog.contentView = null;
            dialog.closeIconResId = null;
            dialog.showCloseIcon = false;
            // Back presses and outside touches are set not to cancel, and no negative button is
            // given, so the positive button is the exit this method sets up.
            dialog.cancelable = false;
            dialog.canceledOnTouchOutside = false;
            dialog.positiveText = positiveText;
            dialog.negativeText = null;
            dialog.hideBottomBackground = false;
            dialog.closeClickListener = null;
            dialog.positiveListener = positiveListener;
            dialog.negativeListener = null;
            dialog.showInput = false;
            dialog.inputText = null;
            dialog.maxInputLength = null;
            dialog.boldButtons = false;
            dialog.show();
        }
    }

    /**
     * Same dialog as showConfirmDialog plus a cancel button labelled from btn_cancel, whose
     * listener is null.
     */
    public static final void showConfirmCancelDialog(androidx.fragment.app.FragmentActivity activity, int titleRes, int messageRes, int positiveRes, View.OnClickListener positiveListener) {
        if (activity != null) {
            String title = activity.getString(titleRes);
            String message = activity.getString(messageRes);
            String positiveText = activity.getString(positiveRes);
            String cancelText = activity.getString(R.string.btn_cancel);
            AlertDialog2 dialog = new AlertDialog2(activity);
            dialog.title = title;
            dialog.message = message;
            dialog.contentView = null;
            dialog.closeIconResId = null;
            dialog.showCloseIcon = false;
            dialog.cancelable = false;
            dialog.canceledOnTouchOutside = false;
            dialog.positiveText = positiveText;
            dialog.negativeText = cancelText;
            dialog.hideBottomBackground = false;
            dialog.closeClickListener = null;
            dialog.positiveListener = positiveListener;
            dialog.negativeListener = null;
            dialog.showInput = false;
            dialog.inputText = null;
            dialog.maxInputLength = null;
            dialog.boldButtons = false;
            dialog.show();
        }
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static final void addSuppressed(Throwable th, Throwable exception) {
        Intrinsics.checkNotNullParameter(th, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed throws IllegalArgumentException for self-suppression, so the
        // same exception is skipped.
        if (th != exception) {
            th.addSuppressed(exception);
        }
    }

    /**
     * A transform wins over every other rule. A null element goes through the CharSequence branch,
     * and StringBuilder appends it as null text.
     */
    public static final void appendElement(StringBuilder builder, Object element, kotlin.jvm.functions.Function1 transform) throws IOException {
        if (transform != null) {
            ((Appendable) builder).append((CharSequence) transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            ((Appendable) builder).append((CharSequence) element);
        } else if (element instanceof Character) {
            ((Appendable) builder).append(((Character) element).charValue());
        } else {
            ((Appendable) builder).append((CharSequence) String.valueOf(element));
        }
    }

    public static final ArrayList mutableListOf(Object... elements) {
        // Unlike arrayListOf, no null check is made on elements.
        return elements.length == 0 ? new ArrayList<>() : new ArrayList<>(java.util.Arrays.asList(elements));
    }

    public static boolean isFlymeRom() {
        String systemProperty = getSystemProperty("ro.build.display.id");
        if (TextUtils.isEmpty(systemProperty)) {
            return false;
        }
        // A null or empty property (getSystemProperty gives null on failure) returns false; the
        // lowercase check matches flyme in any case.
        return systemProperty.contains("flyme") || systemProperty.toLowerCase().contains("flyme");
    }

    /**
     * Closes the resource after a block. If the block already threw th, a close failure is
     * attached to th as suppressed; if not, the close failure is rethrown unchecked through
     * sneakyThrow. A null closeable does nothing.
     */
    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th != null) {
                    try {
                        closeable.close();
                    } catch (Throwable th2) {
                        addSuppressed(th, th2);
                    }
                } else {
                    closeable.close();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final int compareNullable(Comparable comparable, Comparable comparable2) {
        // The same reference, both null included, compares as 0, and null sorts before any
        // non-null value.
        return comparable == comparable2 ? 0 : comparable == null ? -1 : comparable2 == null ? 1 : comparable.compareTo(comparable2);
    }

    public static double getEmuiVersion() {
        try {
            String systemProperty = getSystemProperty("ro.build.version.emui");
            // Parses the text after the first underscore: a value X_10.1 gives 10.1. With no
            // underscore indexOf gives -1, so the whole string is parsed. A null property or a
            // text such as 9.1.0 throws, and the catch returns 4.0.
            return Double.parseDouble(systemProperty.substring(systemProperty.indexOf("_") + 1));
        } catch (Exception e) {
            e.printStackTrace();
            return 4.0;
        }
    }

    public static final kotlin.ranges.IntRange getIndices(List list) {
        // An empty list gives the range 0..-1, which has no elements.
        return new kotlin.ranges.IntRange(0, list.size() - 1);
    }

    public static final int lastIndex(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static String statusOffJson(boolean statusOn) {
        JSONObject json = new JSONObject();
        // The flag is inverted: statusOn true stores 0, giving {"statusOff":"0"}; false stores 1.
        String statusOff = statusOn ? String.valueOf(0) : String.valueOf(1);
        String result;
        try {
            json.put("statusOff", statusOff);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    public static String getSystemProperty(String name) {
        BufferedReader reader = null;
        try {
            // Runs the getprop shell command and keeps its first output line; readLine gives null
            // when the process prints nothing.
            Process process = Runtime.getRuntime().exec("getprop " + name);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (IOException e) {
            Log.e("RomUtils", "Unable to read sysprop " + name, e);
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("RomUtils", "Exception while closing InputStream", e);
                }
            }
        }
    }

    /**
     * Each permission must be granted, and the first other result returns false. An empty list gives
     * true.
     */
    public static final boolean hasPermissions(Context context, String... permissions) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            Intrinsics.checkNotNullParameter(permission, "permission");
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Kotlin's lazy with the synchronized mode: the initializer runs once, on first access.
     */
    public static final kotlin.Lazy lazyWithMode(kotlin.jvm.functions.Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // Unlike lazy, the thread-safety mode is passed explicitly.
        return kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, initializer);
    }

    public static final kotlin.Lazy lazy(kotlin.jvm.functions.Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // Kotlin's default lazy is synchronized, so this matches lazyWithMode.
        return kotlin.LazyKt.lazy(initializer);
    }

    public static final List singletonListOf(Object element) {
        // The returned list is immutable with exactly one element, which may be null.
        List list = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(list, "singletonList(element)");
        return list;
    }

    public static final List listOf(Object... elements) {
        // A non-empty result is a fixed-size list backed by the varargs array; an empty one is the
        // shared immutable empty list.
        return elements.length > 0 ? java.util.Arrays.asList(elements) : java.util.Collections.emptyList();
    }

    /**
     * The current account's user id, which the contact queries filter by (ExpiryProvider names its
     * one method getExpiryMillis). Returns 0 when no provider is registered or the id is null or empty. A non-numeric id throws
     * NumberFormatException. The provider is read twice, so a change between reads can still leave
     * 0.
     */
    @Override
    public long getExpiryMillis() {
        AccountHolder.AccountApi provider = AccountHolder.api;
        boolean hasUserId = true;
        CharSequence userId;
        if (provider == null || (userId = String.valueOf(provider.getUserId())) == null || userId.length() <= 0) {
            hasUserId = false;
        }
        long id = 0L;
        if (hasUserId) {
            AccountHolder.AccountApi provider2 = AccountHolder.api;
            if (provider2 != null) {
                String s = String.valueOf(provider2.getUserId());
                if (s != null) {
                    id = Long.parseLong(s);
                }
            }
        }
        return id;
    }

    @Override
    public Object construct() {
        // Gson uses this instance to build collections, so deserialized sets keep the order the
        // JSON lists their elements in.
        return new LinkedHashSet<>();
    }

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> resource, Options options) {
        // Copies the GIF's backing buffer into a byte array, so the result holds the encoded GIF
        // bytes rather than decoded frames.
        ByteBuffer buffer = resource.get().getBuffer();
        byte[] bs = ByteBufferUtil.toBytes(buffer);
        return new BytesResource(bs);
    }

    /**
     * Only writes a debug log and sends nothing.
     */
    @Override
    public void logEvent(String name, Bundle bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public boolean encode(ByteBuffer data, File file, Options options) {
        boolean written;
        try {
            // An IOException turns into a false return with a debug log, so Glide sees a failed
            // write instead of an exception.
            ByteBufferUtil.toFile(data, file);
            written = true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            written = false;
        }
        return written;
    }

    /** Kotlin's synchronized lazy: the initializer runs once, on first access. */
    public static <T> kotlin.Lazy<T> synchronizedLazy(kotlin.jvm.functions.Function0<? extends T> initializer) {
        return kotlin.LazyKt.lazy(initializer);
    }

    /** Runs the task at once on the main thread, or posts it to the main looper from any other thread. */
    public static void runOnMainThread(Runnable runnable) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(android.os.Looper.getMainLooper()).post(runnable);
        }
    }

    /** The object as a Gson JSON tree, for log lines. */
    public static com.google.gson.JsonElement toJsonTree(Object src) {
        return new com.google.gson.Gson().toJsonTree(src);
    }

    public static void printNote(String s) {
        // Output has no source prefix and a fixed line number: printNote("x") prints (1): x
        // (NOTE).
        System.out.println(new StringBuffer().append("").append("(").append(1).append("): ").append(s).append(" (NOTE)")
                .toString());
    }

    public static void printWarning(int line, String s, String source) {
        // Prints source(line): s (WARNING) to standard output; printError uses the same layout on
        // standard error.
        System.out.println(new StringBuffer().append(source).append("(").append(line).append("): ").append(s)
                .append(" (WARNING)").toString());
    }

    public static CommonUtils newAdActionEvent(long startTime, int action) {
        long currentTimeMillis = System.currentTimeMillis();
        HashMap map = new HashMap<>();
        // Time holds the milliseconds elapsed since startTime, as text.
        map.put("Time", String.valueOf(currentTimeMillis - startTime));
        if (action == 0) {
            // throw null raises NullPointerException, so action 0 never returns.
            throw null;
        }
        // Other actions are stored one lower: action 3 is stored as 2.
        map.put("AdAction", String.valueOf(action - 1));
        return new CommonUtils();
    }

    public static CommonUtils newExceptionEvent(String name, Throwable th) {
        HashMap map = new HashMap<>();
        if (th != null) {
            // Only a non-null throwable adds its simple class name and message.
            map.put("ex", th.getClass().getSimpleName());
            map.put("ex_msg", th.getMessage());
        }
        return new CommonUtils();
    }

    /**
     * Cubic ease-in-out from 0 to change over duration. With change 10 and duration 2: time 0.5
     * gives 0.625, time 1 gives 5 (halfway), and time 2 gives 10. A duration of 0 divides by zero,
     * giving infinity or NaN.
     */
    public static float easeInOutCubic(float time, float change, float duration) {
        float progress = time / (duration / 2.0F);
        float half = change / 2.0F;
        float value;
        if (progress < 1.0F) {
            value = half * progress * progress * progress + 0.0F;
        } else {
            // The second half mirrors the first: shifted runs from -1 to 0 and is lifted by 2.
            float shifted = progress - 2.0F;
            value = (shifted * shifted * shifted + 2.0F) * half + 0.0F;
        }
        return value;
    }

    public static void printError(int line, String s, String source) {
        System.err.println(new StringBuffer().append(source).append("(").append(line).append("): ").append(s)
                .append(" (ERROR)").toString());
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
