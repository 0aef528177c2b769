/*
 * Gson model of the home_services reply, which carries everything the home screen shows in one
 * response: three slider image lists, categories, recent bookings, partner hospitals and two
 * bottom text fields. The middle and bottom slider beans extend the top slider bean, which lets
 * TopImage_Adapter and its subclasses render all three lists with one code path. A list whose key
 * is absent from the JSON stays null rather than empty.
 */
package com.ElviTo.Models;

import java.util.ArrayList;

public class Home_Services_Model {
    private int status;
    /**
     * bottom1 and bottom2 are plain strings with no structure checked here.
     */
    private String message, bottom1, bottom2;
    private ArrayList<SlidertopBean> slidertop;
    private ArrayList<SlidermiddleBean> slidermiddle;
    private ArrayList<SliderbottomBean> sliderbottom;
    private ArrayList<CategoryBean> category;
    private ArrayList<BookingBean> booking;
    private ArrayList<HospitalsBean> hospitals;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getBottom1() {
        return bottom1;
    }

    public String getBottom2() {
        return bottom2;
    }

    /**
     * Each list getter returns the parsed list itself, or null if its key was absent.
     */
    public ArrayList<SlidertopBean> getSlidertop() {
        return slidertop;
    }

    public ArrayList<SlidermiddleBean> getSlidermiddle() {
        return slidermiddle;
    }

    public ArrayList<SliderbottomBean> getSliderbottom() {
        return sliderbottom;
    }

    public ArrayList<CategoryBean> getCategory() {
        return category;
    }

    public ArrayList<BookingBean> getBooking() {
        return booking;
    }

    public ArrayList<HospitalsBean> getHospitals() {
        return hospitals;
    }

    /** One slide: an image. The middle and bottom slides have the same shape. */
    public static class SlidertopBean {
        private String image;

        public String getImage() {
            return image;
        }
    }

    /**
     * Empty subclasses give each slider list its own type while sharing the single image field.
     */
    public static class SlidermiddleBean extends SlidertopBean {
    }

    public static class SliderbottomBean extends SlidertopBean {
    }

    public static class CategoryBean {
        private String name, image;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * Date and time are separate raw strings; Recent_Test_Adapter joins them with a space under
     * the title.
     */
    public static class BookingBean {
        private String title, date, time;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * Carries image and address but no id, unlike the doctor reply's hospital bean.
     */
    public static class HospitalsBean {
        private String name, image, address;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getAddress() {
            return address;
        }
    }
}
