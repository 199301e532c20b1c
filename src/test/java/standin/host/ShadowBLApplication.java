package standin.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.tz.android.businessline.BLApplication;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

// The host's part of the start: Android creates the manifest's content providers (Firebase's start-up
// among them) before Application.onCreate; Robolectric only on first use. This does it first, then
// runs BLApplication.onCreate as it is.
@Implements(BLApplication.class)
public class ShadowBLApplication extends ShadowApplication {

    @RealObject
    private BLApplication real;

    @Implementation
    protected void onCreate() throws Exception {
        // Android's own last-resort handler (which ends the process) is there before any app code
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                throw new IllegalStateException("uncaught in " + thread.getName(), e);
            });
        }
        ProviderInfo[] providers = real.getPackageManager()
                .getPackageInfo(real.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers) {
            ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
            provider.attachInfo(real, info);
        }
        reflector(Start.class, real).onCreate();
    }

    @ForType(BLApplication.class)
    interface Start {
        @Direct
        void onCreate();
    }
}
