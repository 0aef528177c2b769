package com.ElviTo.Models;

import java.util.ArrayList;

public class Blog_List_Model {
    private int status;
    private String message;
    private ArrayList<DataBean> data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public ArrayList<DataBean> getData() { return data; }

    public static class DataBean {
        private String id, title, image;

        public String getTitle() { return title; }
        public String getImage() { return image; }
    }
}
