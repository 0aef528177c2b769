/*
 * Tracks the device's location for one caller-supplied listener. The constructor registers for
 * updates from the GPS provider and then the network provider on the main looper, seeding the
 * stored fix from the first of them that has a last known location. Each later update replaces the
 * stored fix and is passed on to the listener. Callers check canGetLocation before getLocation,
 * and can call showSettingsAlert to send the user to the system location settings.
 */
package com.ElviTo.Extra;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

/** Listens to the GPS and network providers and keeps the last fix. */
public class GPSTracker implements LocationListener {
    /**
     * Called for each fix delivered after construction; the seeded last known location does not
     * trigger it.
     */
    public interface GPSTrackerInterface {
        void onUserLocationChanged(Location location);
    }

    private final Context context;
    private final GPSTrackerInterface listener;
    /**
     * Latest fix, or null until a provider supplies one; updates are written on the main thread.
     */
    private Location location;

    public GPSTracker(Context context, GPSTrackerInterface listener) {
        this.context = context;
        this.listener = listener;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Order matters: GPS is tried first, so its last known fix wins when both providers have
        // one.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                // Asks for updates at most every 10000 ms and only after at least 10 metres of
                // movement, delivered on the main looper.
                manager.requestLocationUpdates(provider, 10000, 10, this, Looper.getMainLooper());
                // Only the first provider with a last known fix seeds the value; later providers
                // never overwrite it.
                if (location == null) {
                    // Reached only when registration succeeded, because an exception above skips
                    // this provider's last known fix too.
                    location = manager.getLastKnownLocation(provider);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission, or no such provider on this device.
            }
        }
    }

    public Location getLocation() {
        // May be null; check canGetLocation first.
        return location;
    }

    public boolean canGetLocation() {
        // True once any fix is stored, seeded or delivered; it says nothing about whether GPS is
        // switched on.
        return location != null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored before notifying, so a listener that calls getLocation sees this same fix.
        this.location = location;
        listener.onUserLocationChanged(location);
    }

    // Abstract in LocationListener below API 30, so a device there calls these.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public void showSettingsAlert() {
        // The context has to be able to host a dialog, such as an Activity; the positive button
        // opens the system location source settings screen.
        new AlertDialog.Builder(context)
                .setTitle("GPS settings")
                .setMessage("GPS is not enabled. Do you want to go to settings menu?")
                .setPositiveButton("Settings", (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
