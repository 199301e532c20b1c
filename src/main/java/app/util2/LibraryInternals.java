/*
 * Gathers small routines that share no state: building a component from two strings, a factory
 * that forwards to the Firebase Installations registrar, a reader that fills a builder from one
 * JSON object, a skip-or-read step over an input, and empty or logging callbacks. Checked
 * exceptions from the JSON and input routines reach callers unchanged through sneakyThrow.
 */
package app.util2;

import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.io.EOFException;

/**
 * Copies of library internals split out of AppUtils, where they stood as obfuscated-name methods:
 * Firebase Installations component registration (y7/i9), a Crashlytics binary-image JSON parser
 * (f8/g8/w8), Crashlytics breadcrumb and ExoPlayer extractor stubs (i6, v1, m6, j7). Their types
 * are internal or obfuscated in the real libraries; nothing in the app calls them.
 */
public final class LibraryInternals implements ComponentFactory<Object> {
    public static y7.c_2 buildComponent(String str, String str2) {
        i9.a_2 installationsImpl = new i9.a_2(str, str2);
        y7.c_2.a_2 step = y7.c_2.a(i9.e_2.class);
        step.d = 1;
        step.e = new y7.b_2(installationsImpl);
        return step.b();
    }

    @Override
    public Object create(ComponentContainer container) {
        return FirebaseInstallationsRegistrar._lambda$getComponents$0(container);
    }

    /**
     * Reads exactly one JSON object into a builder. Unknown keys are skipped so extra fields don't
     * break parsing, and a null name throws "Null name" at once instead of leaving the field
     * unset.
     */
    public Object b(JsonReader jsonReader) {
        try {
            w8.d_2 encoder = g8.a_2.a_5;
            f8.m_2.a_2 builder = new f8.m_2.a_2();
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String key = jsonReader.nextName();
                switch (key) {
                    case "name": {
                        String imageName = jsonReader.nextString();
                        if (imageName == null) {
                            throw new NullPointerException("Null name");
                        }
                        builder.c = imageName;
                        break;
                    }
                    case "size":
                        builder.b = jsonReader.nextLong();
                        break;
                    case "uuid": {
                        // The uuid arrives as Base64 text; it is decoded with flag 2 and then
                        // turned into a string with the charset f8.v_2.a_5.
                        byte[] uuidBytes = Base64.decode(jsonReader.nextString(), 2);
                        builder.d = new String(uuidBytes, f8.v_2.a_5);
                        break;
                    }
                    case "baseAddress":
                        builder.a_5 = jsonReader.nextLong();
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            // endObject must follow the loop, or the reader stays inside this object for the
            // caller.
            jsonReader.endObject();
            return builder.a();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void a(i6.i_2 format) {
    }

    public void d(long time, int flags, int size, int offset, byte[] data) {
    }

    public void c(v1.t handler) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
        }
    }

    /**
     * First calls input.g with the smaller of input.f and length. Only when that is zero does it
     * read up to 4096 bytes into the shared array m6.b_2.g. For example, input.f 10 and length 100
     * returns 10 with no read.
     */
    public int e(m6.b_2 input, int length, boolean allowEndOfInput) {
        try {
            int readCount;
            int skipped = Math.min(input.f, length);
            input.g(skipped);
            if (skipped == 0) {
                int wanted = Math.min(length, 4096);
                readCount = input.d(m6.b_2.g, 0, wanted, 0, true);
            } else {
                readCount = skipped;
            }

            // input.c advances only on a real count, so -1 never moves it back.
            if (readCount != -1) {
                input.c += (long) readCount;
            }
            // A -1 count returns -1 when allowEndOfInput is true, otherwise it throws
            // EOFException.
            if (readCount == -1) {
                if (!allowEndOfInput) {
                    throw new EOFException();
                }
                return -1;
            }
            return readCount;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void h(int mask, j7.g writer) {
        writer.y(mask);
    }

    /**
     * The cast to T is unchecked and erased, so the throwable passes through as is. The
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
