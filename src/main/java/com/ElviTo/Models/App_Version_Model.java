/*
 * Gson model of the app_version reply: a status code and a data object holding one version string.
 */
package com.ElviTo.Models;

public class App_Version_Model {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;

        public String getVersion() {
            return version;
        }
    }
}
