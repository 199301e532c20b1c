/*
 * Stand-in for the map engine that play-services-maps loads from the Google Play services app (its
 * dynamite module), and for that app's presence: neither is on this device. Robolectric shadows that
 * a test lists with @Config(instrumentedPackages = the shadowed classes, shadows = these classes):
 * Play services answer SUCCESS to the map screen's opener (GooglePlayServicesUtil; the push token's
 * GoogleApiAvailability check is left as it is); the map fragment's view is the engine's surface, a
 * SurfaceView that a plain draw of the view leaves blank (no tiles drawn), and it hands one map, as does a
 * MapView (a chat's location bubble: its lifecycle helper loads no engine and its surface is a plain view);
 * the map keeps its camera and markers in memory, a camera move tells the move listener, as the engine does,
 * and the fragment's map gives a snapshot: its plain ground colour at the size of the fragment's view.
 */
package standin.maps;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public final class ShadowMapEngine {

    private ShadowMapEngine() {
    }

    @Implements(value = GooglePlayServicesUtil.class, isInAndroidSdk = false)
    public static class PlayServices {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** The fragment keeps the activity from the SDK's loader (onInflate, onAttach), so no engine is loaded. */
    @Implements(value = SupportMapFragment.class, isInAndroidSdk = false)
    public static class MapFragment {
        @RealObject
        private SupportMapFragment fragment;
        private GoogleMap map;

        @Implementation
        protected void onInflate(Activity activity, AttributeSet attrs, Bundle savedState) {
            ReflectionHelpers.setField(fragment, "mCalled", true);   // what Fragment.onInflate does
        }

        @Implementation
        protected void onAttach(Activity activity) {
            ReflectionHelpers.setField(fragment, "mCalled", true);   // what Fragment.onAttach does
        }

        /** The engine draws the map on its own surface, not in the view's draw. */
        @Implementation
        protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
            return new SurfaceView(inflater.getContext());
        }

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            if (map == null) {
                map = new GoogleMap((IGoogleMapDelegate) null);
                ((Map) Shadow.extract(map)).fragment = fragment;
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        }
    }

    /**
     * A MapView's lifecycle helper (play-services-maps' zzah, which MapView.onCreate and getMapAsync
     * call) loads no engine, and hands its own map.
     */
    @Implements(className = "com.google.android.gms.maps.zzah", isInAndroidSdk = false)
    public static class MapRow {
        private GoogleMap map;

        @Implementation
        protected void createDelegate(OnDelegateCreatedListener<?> listener) {
        }

        /** MapView.getMapAsync. */
        @Implementation
        protected void zza(OnMapReadyCallback callback) {
            if (map == null) map = new GoogleMap((IGoogleMapDelegate) null);
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        }
    }

    /** Where a MapView, with no engine, would show the Play services error, it shows a plain view (no tiles drawn). */
    @Implements(value = DeferredLifecycleHelper.class, isInAndroidSdk = false)
    public static class MapSurface {
        @Implementation
        protected static void showGooglePlayUnavailableMessage(FrameLayout frame) {
            View view = new View(frame.getContext());
            view.setBackgroundColor(0xFFE5E3DF);
            frame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Implements(value = GoogleMap.class, isInAndroidSdk = false)
    public static class Map {
        private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
        private GoogleMap.OnCameraMoveListener moveListener;
        /** The fragment whose view shows this map; none for a MapView's map. */
        private SupportMapFragment fragment;

        @Implementation
        protected void __constructor__(IGoogleMapDelegate delegate) {
        }

        /** The map as drawn, ground only, at its view's size; null (not taken) for a map without a laid-out fragment view. */
        @Implementation
        protected void snapshot(GoogleMap.SnapshotReadyCallback callback, Bitmap bitmap) {
            View view = fragment == null ? null : fragment.getView();
            Bitmap shot = null;
            if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
                shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                shot.eraseColor(0xFFE5E3DF);
            }
            Bitmap taken = shot;
            new Handler(Looper.getMainLooper()).post(() -> callback.onSnapshotReady(taken));
        }

        @Implementation
        protected CameraPosition getCameraPosition() {
            return camera;
        }

        /** The update carries the camera position in the SDK's object wrapper (CameraUpdate.zza). */
        @Implementation
        protected void moveCamera(CameraUpdate update) {
            camera = (CameraPosition) ObjectWrapper.unwrap(update.zza());
            if (moveListener != null) moveListener.onCameraMove();
        }

        @Implementation
        protected Marker addMarker(MarkerOptions options) {
            Marker marker = new Marker(null);
            marker.setPosition(options.getPosition());
            return marker;
        }

        @Implementation
        protected void setMyLocationEnabled(boolean enabled) {
            Context app = android.app.ActivityThread.currentApplication();
            if (enabled && app.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                    && app.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("my location needs a location permission");
            }
        }

        @Implementation
        protected void setOnCameraMoveListener(GoogleMap.OnCameraMoveListener listener) {
            moveListener = listener;
        }
    }

    @Implements(value = Marker.class, isInAndroidSdk = false)
    public static class Pin {
        private LatLng position;

        @Implementation
        protected void __constructor__(@ClassName("com.google.android.gms.internal.maps.zzx") Object delegate) {
        }

        @Implementation
        protected LatLng getPosition() {
            return position;
        }

        @Implementation
        protected void setPosition(LatLng latLng) {
            position = latLng;
        }
    }

    @Implements(value = CameraUpdateFactory.class, isInAndroidSdk = false)
    public static class Camera {
        @Implementation
        protected static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
            return ReflectionHelpers.callConstructor(CameraUpdate.class,
                    ClassParameter.from(IObjectWrapper.class, ObjectWrapper.wrap(CameraPosition.fromLatLngZoom(latLng, zoom))));
        }
    }

    @Implements(value = BitmapDescriptorFactory.class, isInAndroidSdk = false)
    public static class Icons {
        @Implementation
        protected static BitmapDescriptor fromResource(int resourceId) {
            return new BitmapDescriptor(ObjectWrapper.wrap(resourceId));
        }
    }
}
