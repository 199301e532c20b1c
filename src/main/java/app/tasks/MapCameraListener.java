/*
 * Keeps a map's center marker on the camera target while the camera moves. On each move it reads
 * the activity's current camera position, logs it, moves the center marker there when the map,
 * position and marker all exist, and then runs the activity's marker poller.
 */
package app.tasks;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.tz.android.businessline.chat.GoogleMapActivity;

import me.syvovik.app.im.log.TZLog;


public final class MapCameraListener implements GoogleMap.OnCameraMoveListener {
    public final Object activity;

    public MapCameraListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onCameraMove() {
        // The constructor accepts any Object, but it must be a GoogleMapActivity or this cast
        // throws ClassCastException on the first camera move.
        GoogleMapActivity googleMapActivity = (GoogleMapActivity) this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(googleMapActivity, "this$0");
        GoogleMap googleMap = googleMapActivity.googleMap;
        if (googleMap != null) {
            CameraPosition camera = googleMap.getCameraPosition();
            if (camera != null) {
                TZLog.i("GoogleMapActivity", String.valueOf(camera));
                Marker marker = googleMapActivity.centerMarker;
                if (marker != null) {
                    marker.setPosition(camera.target);
                }
            }
        }
        // Runs on every move, even when the map, camera position or marker is null.
        googleMapActivity.markerPoller.run();
    }
}
