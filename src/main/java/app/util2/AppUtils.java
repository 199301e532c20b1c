/*
 * Static helpers for per-user file locations, JSON persistence, MD5 hashing, gzip decoding,
 * argument and state checks, view lookups and density-based icon decoding. The class also serves
 * as a Glide ResourceEncoder that writes a GIF drawable's raw bytes to a file. The greeting and
 * menu helpers all resolve paths through getGreetingsDir or getMenusDir, which read
 * BaseApplication.instance and AccountHolder.currentUser, so both must be set before those helpers
 * are called. The directory getters create missing folders on every call, so callers never need to
 * create them.
 */
package app.util2;

import app.chat.ui.CommonUtils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import app.hub.AccountHolder;
import app.base.BaseApplication;
import app.billing.EnumUtils;
import app.billing.IconImages;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import com.google.gson.Gson;
import com.tz.android.businessline.core.model.response.CallMenu;
import com.tz.android.businessline.core.model.response.EasyLineUserInfo;
import com.tz.android.businessline.core.model.response.GreetingInfo;

import display.DefaultConstants;

import logging.ErrorLogger;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;

import kotlin.jvm.internal.Intrinsics;

public final class AppUtils implements ResourceEncoder {
    public static String APP_NAME = "Talkwave";
    public static String SUPPORT_EMAIL = "support@talkwave.example";
    public static String pendingSource = "";
    public static String cachedSource = "";
    public static String PACKAGE_NAME = "example.talkwave.im";
    public static String MMS_SERVER_URL = "http://mms.talkwave.example";
    public static String APP_PREFIX = "talkwave";
    // Set with the names above when the application starts.
    public static int DEFAULT_CLIENT_ID = 0;
    public static String APPLICATION_ID = "";
    public static String APP_TAG = "";
    public static String DISPLAY_NAME = "";
    public static int appType = 0;
    public static String pendingLabel = "";
    /**
     * Each of these three singletons is a separate stateless instance, usable wherever a
     * ResourceEncoder is expected.
     */
    public static final AppUtils INSTANCE = new AppUtils();
    public static final AppUtils INSTANCE_B = new AppUtils();
    public static final AppUtils INSTANCE_C = new AppUtils();

    public static final File greetingJsonFile(GreetingInfo greetingInfo) {
        Intrinsics.checkNotNullParameter(greetingInfo, "<this>");
        // The file is named by greeting id plus ".json"; saveGreetingInfo writes to this same
        // path.
        return new File(getGreetingsDir(), greetingInfo.getGreetingId() + ".json");
    }

    public static final File greetingRecordFile(GreetingInfo greetingInfo) {
        return new File(getGreetingsDir(), greetingInfo.getGreetingId() + ".record");
    }

    public static final File getGreetingsDir() {
        Context context = BaseApplication.instance;
        Intrinsics.checkNotNull(context);
        File filesDir = context.getFilesDir();
        EasyLineUserInfo userInfo = AccountHolder.currentUser;
        // With no signed-in user, the ternary yields a null Long and String.valueOf turns it into
        // the text "null", so files land under a folder literally named "null".
        File userDir = new File(filesDir, String.valueOf(userInfo != null ? Long.valueOf(userInfo.getUserId()) : null));
        // The result of mkdirs is ignored, so a folder that cannot be created only shows up later
        // as a failed file operation.
        userDir.mkdirs();
        File greetingsDir = new File(userDir, "attendant_greetings");
        greetingsDir.mkdirs();
        return greetingsDir;
    }

    public static final File greetingRecordTempFile(GreetingInfo greetingInfo) {
        // This sits beside the ".record" file so a recording can be written to it before it
        // replaces the final record.
        return new File(getGreetingsDir(), greetingInfo.getGreetingId() + ".record.tmp");
    }

    public static String getMimeTypeMain(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        // "image/png" gives "image". A null type returns null, and a type with no slash throws.
        int index = mimeType.indexOf('/');
        if (index == -1) {
            throw new IllegalArgumentException(EnumUtils.concat("Invalid mime type: ", mimeType));
        } else {
            return mimeType.substring(0, index);
        }
    }

    public static void applyHintFromParent(final InputConnection connection, final EditorInfo editorInfo, final View view) {
        // The method does nothing when there is no connection or when a hint is already set, so an
        // explicit hint is never overwritten.
        if (connection == null || editorInfo.hintText != null) {
            return;
        }

        // The walk climbs ancestors while they are Views and stops at the first WithHint, so the
        // nearest such parent supplies the hint.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof WithHint) {
                editorInfo.hintText = ((WithHint) parent).getHint();
                return;
            }
        }
    }

    /**
     * The greeting is serialized with Gson and written as UTF-8, replacing any earlier file; any
     * failure is only printed, so callers get no signal that the save failed.
     */
    public static final void saveGreetingInfo(GreetingInfo info) {
        Intrinsics.checkNotNullParameter(info, "<this>");
        try {
            File f = greetingJsonFile(info);
            Gson gson = new Gson();
            String string = gson.toJson(info);
            Intrinsics.checkNotNullExpressionValue(string, "Gson().toJson(this)");
            kotlin.io.FilesKt.writeText(f, string, kotlin.text.Charsets.UTF_8);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static Bitmap decodeDensityBitmap(int globalEntryIndex) {
        String base64Data;
        float density = DefaultConstants.DENSITY;
        // Density picks one of five encodings, each band including its upper bound: for example,
        // density 2.625 fails the 1.0, 1.5 and 2.0 tests and uses getIconData2.
        if (density <= 1.0f) {
            base64Data = IconImages.getIconData(globalEntryIndex);
        } else if (density <= 1.5f) {
            base64Data = IconImages.getPngBase64(globalEntryIndex);
        } else if (density <= 2.0f) {
            base64Data = IconImages.getEncodedImage(globalEntryIndex);
        } else if (density <= 3.0f) {
            base64Data = IconImages.getIconData2(globalEntryIndex);
        } else {
            base64Data = IconImages.imageBase64(globalEntryIndex);
        }


        byte[] decodedBytes = Base64.decode(base64Data, Base64.DEFAULT);
        // BitmapFactory returns null if the decoded bytes are not a readable image.
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    public static final String md5File(String filePath) {
        try {
            String hexString;
            MessageDigest messageDigest;
            File file = new File(filePath);
            try {
                FileInputStream inputStream = new FileInputStream(file);
                try {
                    messageDigest = MessageDigest.getInstance("MD5");
                    byte[] buffer = new byte[1024];
                    // The loop keeps reading until read returns -1. A read of zero bytes updates
                    // nothing and goes round again.
                    while (true) {
                        int bytesRead = inputStream.read(buffer);
                        if (bytesRead > 0) {
                            messageDigest.update(buffer, 0, bytesRead);
                        }
                        if (bytesRead == -1) {
                            break;
                        }
                    }
                    // The 16-byte MD5 digest becomes 32 lowercase hex characters.
                    hexString = AppUtils.toHexString(messageDigest.digest());

                } catch (NoSuchAlgorithmException e2) {
                    // Checked failures are replaced by a plain Exception with a short message. The
                    // outer catch rethrows that through sneakyThrow, so callers can receive a
                    // checked exception this method does not declare.
                    throw new Exception("No such algorithm.");
                } catch (IOException e3) {
                    throw new Exception("IO exception.");
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                return hexString;

            } catch (FileNotFoundException e) {
                throw new Exception("File not found or not accessible.");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static String gunzipToString(byte[] compressed) {
        try {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(compressed);
            GZIPInputStream gzipInputStream = new GZIPInputStream(byteStream);
            StringWriter stringWriter = new StringWriter();
            // This reader uses the platform default charset, so the decompressed bytes are read as
            // text in that charset.
            InputStreamReader inputStreamReader = new InputStreamReader(gzipInputStream);
            char[] buffer = new char[4096];
            while (true) {
                int read = inputStreamReader.read(buffer);
                if (read == -1) {
                    break;
                }
                stringWriter.write(buffer, 0, read);
            }
            String output = stringWriter.toString();
            stringWriter.close();
            inputStreamReader.close();
            gzipInputStream.close();
            byteStream.close();
            return output;
        } catch (Exception e) {
            // Any failure, such as data that is not gzip, is logged and gives an empty string, so
            // an empty result can mean either empty content or an error.
            ErrorLogger.log(CommonUtils.newExceptionEvent("Error decompressing data", e));
            e.printStackTrace();
            return "";
        }
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void verifyArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The valid range is 0 to size - 1; for example, index 3 with size 3 throws, and a size of 0
     * rejects every index.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static final void deleteGreetingRecordTempFile(GreetingInfo greetingInfo) {
        try {
            File tempFile = greetingRecordTempFile(greetingInfo);
            if (tempFile.exists()) {
                tempFile.delete();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the children are searched, never the passed view itself, and the first match in child
     * order wins; a view that is not a ViewGroup yields null.
     */
    public static View findViewInChildren(int id, View view) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View found = group.getChildAt(index).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static final File getMenusDir() {
        Context context = BaseApplication.instance;
        Intrinsics.checkNotNull(context);
        File filesDir = context.getFilesDir();
        EasyLineUserInfo userInfo = AccountHolder.currentUser;
        File userDir = new File(filesDir, String.valueOf(userInfo != null ? Long.valueOf(userInfo.getUserId()) : null));
        userDir.mkdirs();
        File menusDir = new File(userDir, "attendantMenus");
        menusDir.mkdirs();
        return menusDir;
    }

    /**
     * If neither the plain nor the quoted name exists, getColumnIndexOrThrow throws
     * IllegalArgumentException.
     */
    public static int getColumnIndex(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        // Falls back to the backtick-quoted column name.
        return cursor.getColumnIndexOrThrow("`" + columnName + "`");
    }

    public static final File menuJsonFile(CallMenu menu) {
        return new File(getMenusDir(), menu.getCallMenuId() + ".json");
    }

    /**
     * This returns the resource unchanged, with no transformation applied.
     */
    public Resource g(Resource resource, Options request) {
        return resource;
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE tells Glide that this encoder stores the original data rather than a transformed
        // result.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(Object drawableObj, File outputFile, Options options) {
        // Both casts assume a Resource wrapping a GifDrawable; any other type throws
        // ClassCastException.
        Resource resource = (Resource) drawableObj;
        Object drawable = resource.get();
        GifDrawable gifDrawable = (GifDrawable) drawable;
        // A read-only duplicate has its own position, so writing it out leaves the drawable's own
        // buffer position unchanged.
        ByteBuffer data = gifDrawable.getBuffer().asReadOnlyBuffer();
        try {
            ByteBufferUtil.toFile(data, outputFile);
            return true;
        } catch (IOException e) {
            // Failure returns false instead of throwing.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            return false;
        }
    }

    public static String toHexString(final byte[] bytes) {
        StringBuilder hexStringBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Adding 0x100 forces three hex digits, and dropping the first keeps a leading zero:
            // byte 0x0a becomes 266, then "10a", then "0a".
            String hexChar = Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1);
            hexStringBuilder.append(hexChar);
        }
        return hexStringBuilder.toString();
    }

    public static int clamp(final int value, int min, int max) {
        // For example, clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0; the code assumes
        // min is not greater than max.
        return value < min ? min : (value > max ? max : value);
    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
