/*
 * Gson model of the checkup list reply: status, message and entries with id, title, image and
 * discounted price as strings. The radiology model reuses its entry type, so a field added here
 * shows up in both.
 */
package com.ElviTo.Models;

import java.util.ArrayList;

public class Full_Body_Model {
    private int status;
    private String message;
    private ArrayList<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * All four values are strings; the price is displayed as received and needs parsing for
         * arithmetic.
         */
        private String id, title, image, discounted_price;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getDiscounted_price() {
            return discounted_price;
        }
    }
}
