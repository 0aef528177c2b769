package com.ElviTo.Models;

import java.util.ArrayList;

/**
 * Gson fills the fields by key name; data stays null when the answer leaves it out.
 */
public class Blog_List_Model {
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

    /** A blog slide: an image, as the home sliders, with its title. */
    public static class DataBean extends Home_Services_Model.SlidertopBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
