/*
 * Static fields for the user's id, display name and contact number, a device token and a latitude
 * and longitude, read and written through static accessors; every field starts as an empty string.
 */
package com.ElviTo.pref;

/** The signed-up user and the last location, held for the app's run. */
public class Config {
    /**
     * Empty string, not null, means no user: Utils.logoutUser writes it back to the three user
     * fields.
     */
    private static String userid = "", userName = "", contactNo = "", deviceToken = "", lati = "", lng = "";

    public static String getUserid() {
        return userid;
    }

    public static void setUserid(String userid) {
        Config.userid = userid;
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String userName) {
        Config.userName = userName;
    }

    public static String getContactNo() {
        return contactNo;
    }

    public static void setContactNo(String contactNo) {
        Config.contactNo = contactNo;
    }

    public static String getDeviceToken() {
        return deviceToken;
    }

    public static void setLati(String lati) {
        Config.lati = lati;
    }

    public static void setLng(String lng) {
        Config.lng = lng;
    }
}
