/*
 * Gson model of the test_details reply: status, message and a list of detail records, each with
 * title, description, both prices, image and a testlist string.
 */
package com.ElviTo.Models;

import java.util.ArrayList;

public class Test_Details_Model {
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
         * Both prices are strings as received; computing a discount needs parsing first.
         */
        private String title, description, actual_price, discounted_price, image, testlist;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getDiscounted_price() {
            return discounted_price;
        }

        public String getImage() {
            return image;
        }

        /**
         * testlist is one string, not a list; its inner format is not parsed here.
         */
        public String getTestlist() {
            return testlist;
        }
    }
}
