// Stand-in for Google Places' Place (the real SDK needs a Google sign-in key); see README.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * Serializable here, while the real Place is Parcelable.
 */
public class Place implements Serializable {
    public enum Field { ID, NAME, ADDRESS, LAT_LNG }

    private final String id, name, address;
    // LatLng is not Serializable, so its two parts are kept.
    private final Double lat, lng;

    public Place(String id, String name, String address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        lat = latLng == null ? null : latLng.latitude;
        lng = latLng == null ? null : latLng.longitude;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return lat == null ? null : new LatLng(lat, lng);
    }
}
