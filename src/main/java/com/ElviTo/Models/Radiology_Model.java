package com.ElviTo.Models;

import java.util.ArrayList;

/**
 * The same shape as Full_Body_Model except for its item type, which Radiology_Test_Adapter
 * accepts.
 */
public class Radiology_Model {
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

    /** A radiology test has the fields of a full body checkup. */
    public static class DataBean extends Full_Body_Model.DataBean {
    }
}
