/*
 * Gson model of the confirm_booking reply: a status code and a message.
 */
package com.ElviTo.Models;

public class Confirm_Booking_Model {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
