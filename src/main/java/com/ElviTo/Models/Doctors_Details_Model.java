/*
 * Gson model of the doctor_details reply: status, message and a list of doctor records. Each
 * record holds profile, contact, schedule and biography fields as strings plus the hospitals the
 * doctor is linked to, each with an id and name. Gson fills fields by reflection from JSON keys of
 * the same names, so an absent key leaves its field null.
 */
package com.ElviTo.Models;

import java.util.ArrayList;

public class Doctors_Details_Model {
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
         * Names must match the JSON keys exactly, spelling included; renaming one makes Gson leave
         * it null without any error.
         */
        private String profile_pic, name, spcial_name, experience, address, latitude, longitude, time_start, time_end,
                message, contact_no, education_details, experience_details, awards_details;
        /**
         * Null when the reply has no hospitals key, rather than empty.
         */
        private ArrayList<HospitalsBean> hospitals;

        public String getProfile_pic() {
            return profile_pic;
        }

        public ArrayList<HospitalsBean> getHospitals() {
            return hospitals;
        }

        public String getName() {
            return name;
        }

        public String getSpcial_name() {
            return spcial_name;
        }

        public String getExperience() {
            return experience;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Coordinates arrive as strings, so any numeric use needs parsing first.
         */
        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        /**
         * Start and end times are kept as raw strings with no format enforced here.
         */
        public String getTime_start() {
            return time_start;
        }

        public String getTime_end() {
            return time_end;
        }

        public String getMessage() {
            return message;
        }

        public String getContact_no() {
            return contact_no;
        }

        public String getEducation_details() {
            return education_details;
        }

        public String getExperience_details() {
            return experience_details;
        }

        public String getAwards_details() {
            return awards_details;
        }

        /**
         * Unlike the home reply's hospital bean, this one carries an id and name only.
         */
        public static class HospitalsBean {
            private String hid, name;

            public String getHid() {
                return hid;
            }

            public String getName() {
                return name;
            }
        }
    }
}
