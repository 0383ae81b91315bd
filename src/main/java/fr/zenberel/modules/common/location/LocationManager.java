/*
 * Tracks the latest GPS fix. connectLocationClient seeds it from the last known GPS location and
 * registers this listener, onLocationChanged replaces the fix with each update, and
 * disconnectLocationClient unregisters. context must be set before any of these calls; the
 * subclass sets it on construction.
 */
package fr.zenberel.modules.common.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

/**
 * Follows the device's location through the system location service while connected, when the
 * user has granted location permission, and keeps the last one.
 */
public class LocationManager implements LocationListener {

    /**
     * Throttles given to the system: updates at least 60 000 ms (one minute) apart and after a
     * move of at least 50 metres.
     */
    private static final long MIN_TIME_MS = 60_000;
    private static final float MIN_DISTANCE_M = 50;

    protected Context context;
    private Location lastLocation;

    public void connectLocationClient() {
        // Without fine location permission nothing is requested, and lastLocation keeps whatever
        // it held before, null at first.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        android.location.LocationManager system = systemManager();
        // Null when GPS has no fix yet; getLastLocation then returns null until the first update
        // arrives.
        lastLocation = system.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
        // Updates are delivered on the main looper, so lastLocation is written on the main thread.
        system.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
    }

    public void disconnectLocationClient() {
        // Only stops updates; lastLocation keeps the last fix received.
        systemManager().removeUpdates(this);
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
    }

    private android.location.LocationManager systemManager() {
        return (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
