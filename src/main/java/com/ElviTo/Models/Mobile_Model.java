/*
 * Gson model of the create_account reply: status, message, an otp string and a data object with
 * the account's id, names and contact number.
 */
package com.ElviTo.Models;

public class Mobile_Model {
    private int status;
    /**
     * otp sits at the top level beside message, not inside data.
     */
    private String message, otp;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getOtp() {
        return otp;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every field, the id included, arrives as a string.
     */
    public static class DataBean {
        private String id, first_name, last_name, contact_no;

        public String getId() {
            return id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getContact_no() {
            return contact_no;
        }
    }
}
