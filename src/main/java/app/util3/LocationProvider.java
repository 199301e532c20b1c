package app.util3;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;

import app.base.BaseApplication;

/**
 * The device location the app reports: a Google API client connected to the fused location
 * provider, the last location read from it, and the countries in which a located country counts.
 */
public final class LocationProvider {
    public final GoogleApiClient googleApiClient;
    public Location lastLocation;
    public final ArrayList<String> validCountries = new ArrayList<>();

    private LocationProvider() {
        googleApiClient = new GoogleApiClient.Builder(BaseApplication.instance)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }

    public static final class Holder {
        public static final LocationProvider INSTANCE = new LocationProvider();
    }

    public static final class InstanceHolder {
        public static final LocationProvider INSTANCE = Holder.INSTANCE;
    }
}
