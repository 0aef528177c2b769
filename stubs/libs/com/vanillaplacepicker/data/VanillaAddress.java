// Stand-in for the Vanilla place picker's VanillaAddress (a map UI on Google's services); see README.
package com.vanillaplacepicker.data;

import java.io.Serializable;

public class VanillaAddress implements Serializable {
    private final String formattedAddress;
    private final Double latitude, longitude;

    public VanillaAddress(String formattedAddress, Double latitude, Double longitude) {
        this.formattedAddress = formattedAddress;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
