/*
 * Exercises the home screen against the stub server: lists and pagers loading and refreshing; the
 * location taken from extras, GPS fixes or the place picker; slider timers tied to the activity's
 * life; server and in-app update prompts; drawer and tile navigation with logout; and a posted
 * notification. The Geo shadow makes geocoding predictable, so addr can compute the expected
 * location text. gps() grants fine location and enables the GPS provider before each test, and one
 * test turns the provider off again. The helpers open Home, wait for its lists, build fixes and
 * book through the REST client directly.
 */
package com.ElviTo.Activity;

import static android.location.LocationManager.GPS_PROVIDER;
import static com.google.android.material.R.id.snackbar_action;
import static com.google.android.material.R.id.snackbar_text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ElviTo.R;
import com.ElviTo.Rest.Rest;
import com.ElviTo.pref.Config;
import com.ElviTo.pref.SessionManager;
import com.ElviTo.stubserver.StubServer;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.vanillaplacepicker.presentation.PickPlaceActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Written out in full because the imported Config already names the app's user holder.
 */
@org.robolectric.annotation.Config(shadows = Home_ActivityTest.Geo.class)
public class Home_ActivityTest extends Stub_Server_Test_Base {

    /** Robolectric's Geocoder answers per instance; this one names every point and finds one place. */
    @Implements(Geocoder.class)
    public static class Geo {
        /**
         * Ignores max and returns one address whose line is addr(lat, lng), e.g. "Near
         * 28.6139,77.209".
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.getDefault());
            a.setAddressLine(0, addr(lat, lng));
            return Collections.singletonList(a);
        }

        /**
         * Only the exact name "Garden Lane" resolves, to 12.98, 77.6; any other name yields an
         * empty list, which the unfound-place case relies on.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            if (!name.equals("Garden Lane")) {
                return Collections.emptyList();
            }
            Address a = new Address(Locale.getDefault());
            a.setAddressLine(0, "Garden Lane, Bengaluru");
            a.setLatitude(12.98);
            a.setLongitude(77.6);
            return Collections.singletonList(a);
        }
    }

    /**
     * Gives the same text as the shadow, so tests can predict the shown address; doubles are
     * concatenated by Double.toString.
     */
    static String addr(double lat, double lng) {
        return "Near " + lat + "," + lng;
    }

    /**
     * Shared by every test: the Robolectric application and its location manager, whose shadow
     * sets permissions, providers, last fixes and simulated updates.
     */
    Application app = RuntimeEnvironment.getApplication();
    LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Before
    public void gps() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, true);
    }

    @Test
    public void homeLoadsEachListAndRefreshShowsANewBooking() throws Exception {
        // Signing up first gives the Home intent a real user, and the bookings below are made for
        // that user's id.
        Intent i = shadowOf(Create_Account_ActivityTest.signUp("Asha", "Verma", "a@example.com")).getNextStartedActivity();
        // Booked before Home opens, so the recent list starts with exactly this one entry.
        book("Chest X-Ray");
        Home_Activity a = loaded(Robolectric.buildActivity(Home_Activity.class, i).setup().get());
        assertEquals(3, a.home_main_pager.getAdapter().getCount());
        assertEquals(2, a.offer_pager.getAdapter().getCount());
        assertEquals(2, a.home_service_pager.getAdapter().getCount());
        assertEquals(3, a.home_blog_pager.getAdapter().getCount());
        assertEquals("General Physician", row(a.rclyr_disease, 0, 6));
        assertEquals("Full Body Checkup", row(a.rclyr_full_checkup, 0, 3));
        assertEquals("Chest X-Ray", row(a.rclyr_radiology_test, 0, 3));
        assertEquals("Greenleaf Care Hospital", row(a.rclyr_partner_hospitals, 0, 4));
        // Recent rows carry more text after a newline, so only the first line is matched.
        assertTrue(row(a.rclyr_recent, 0, 1).startsWith("Chest X-Ray\n"));
        book("MRI Brain");
        // SwipeRefreshLayout has no public way to fire its listener, so the private field is read
        // and onRefresh is called as a swipe would call it.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.refreshLayout)).onRefresh();
        // After the refresh the list holds both bookings, and the newest one comes first.
        waitFor(() -> a.rclyr_recent.getAdapter().getItemCount() == 2);
        assertTrue(row(a.rclyr_recent, 0, 2).startsWith("MRI Brain\n"));
    }

    @Test
    public void locationComesFromExtrasThenFromGpsFixes() {
        // With coordinates in the extras, the shown text is the geocoded extras point.
        Home_Activity a = home(new Intent().putExtra("latitude", "28.6139").putExtra("longitude", "77.209"));
        assertEquals(addr(28.6139, 77.209), a.tv_location.getText().toString());
        // The last known fix is set before the next Home opens, so that screen's first location
        // comes from it.
        shadowOf(lm).setLastKnownLocation(GPS_PROVIDER, fix(19.076, 72.8777, 1000));
        a = home(new Intent());
        assertLocation(a, 19.076, 72.8777);
        // A newer fix arrives as an update; idling the main looper delivers it before the check.
        shadowOf(lm).simulateLocation(fix(12.9716, 77.5946, 100000));
        shadowOf(Looper.getMainLooper()).idle();
        assertLocation(a, 12.9716, 77.5946);
    }

    @Test
    public void pickedPlaceShowsAndRefillsHospitalsNearestFirstAnUnfoundOneOnlyShows() {
        // The first hospital adapter is kept so the wait can tell when picking a place has
        // installed a new one.
        Home_Activity a = loaded(home(new Intent()));
        RecyclerView.Adapter<?> before = a.rclyr_partner_hospitals.getAdapter();
        pick(a, "Garden Lane");
        assertEquals("Garden Lane, Bengaluru", a.tv_location.getText().toString());
        assertEquals("12.98", SessionManager.getLast_Lat(a));
        assertEquals("77.6", SessionManager.getLast_Lng(a));
        waitFor(() -> a.rclyr_partner_hospitals.getAdapter() != before);
        assertEquals("Bluebell Multispeciality Clinic", row(a.rclyr_partner_hospitals, 0, 4));
        // An unknown place is shown as typed, but the stored point stays at Garden Lane's.
        pick(a, "Nowhere Street");
        assertEquals("Nowhere Street", a.tv_location.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // Home shows it as it asks for hospitals
        assertEquals("12.98", SessionManager.getLast_Lat(a));
    }

    /** Taps the location row, types the place on the picker it starts, and hands its result to Home. */
    static void pick(Home_Activity a, String place) {
        // Home starts the picker for a result with request code 100, and the picker is then built
        // from that same intent.
        a.rltv_location.performClick();
        IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(100, picker.requestCode);
        PickPlaceActivity p = Robolectric.buildActivity(PickPlaceActivity.class, picker.intent).setup().get();
        p.edt_place.setText(place);
        p.btn_pick.performClick();
        assertTrue(p.isFinishing());
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed to Home by hand.
        shadowOf(a).receiveResult(picker.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    @Test
    public void theSlidersRunFourTimersWhileHomeLivesAndNoneAfter() {
        // Timer threads from earlier tests may still be alive, so counts are taken relative to
        // this baseline; java.util.Timer names its threads Timer-N.
        int before = timers();
        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, false); // each of the five answers shows the GPS dialog
        ActivityController<Home_Activity> c = Robolectric.buildActivity(Home_Activity.class, new Intent()).setup();
        // ProgressDialog is itself an AlertDialog, so it is excluded and only the GPS prompts are
        // counted.
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && !(d instanceof ProgressDialog)).count() == 5);
        // The timers start asynchronously, so the count is awaited rather than read once.
        waitFor(() -> timers() == before + 4);
        // After destroy, all four must stop, bringing the count back to the baseline.
        c.pause().stop().destroy();
        waitFor(() -> timers() == before);
    }

    static int timers() {
        return (int) Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void newerServerVersionPromptsUpdateOrClosesHome() {
        // The stub now reports a newer version; tv_update stays null until that answer brings up
        // the prompt.
        StubServer.setVersion("1.1");
        Home_Activity a = home(new Intent());
        waitFor(() -> a.tv_update != null);
        assertTrue(a.tv_update.isShown());
        a.tv_update.performClick();
        // The update button opens the app's store page, and Not now closes Home.
        assertEquals("market://details?id=com.ElviTo", shadowOf(a).getNextStartedActivity().getDataString());
        a.tv_not_now.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void flexibleUpdateStartsAndItsDownloadOffersRestart() {
        // The offered info says a flexible update is available, so Home is expected to start the
        // flexible flow during setup.
        AppUpdateManagerFactory.offer(new AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE,
                InstallStatus.UNKNOWN, AppUpdateType.FLEXIBLE));
        Home_Activity a = home(new Intent());
        assertEquals(AppUpdateType.FLEXIBLE, a.appUpdateManager.startedUpdateType);
        a.appUpdateManager.publishState(InstallStatus.DOWNLOADED);
        // The download state is delivered through the main looper, and idling it shows the
        // snackbar.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.update_downloaded), ((TextView) a.findViewById(snackbar_text)).getText().toString());
        a.findViewById(snackbar_action).performClick();
        // The snackbar's restart action asks the manager to complete the update.
        assertTrue(a.appUpdateManager.completeUpdateAsked);
    }

    @Test
    public void drawerAndTilesStartTheirScreensAndLogoutClearsTheUser() {
        Intent i = shadowOf(Create_Account_ActivityTest.signUp("Asha", "Verma", "a@example.com")).getNextStartedActivity();
        Home_Activity a = Robolectric.buildActivity(Home_Activity.class, i).setup().get();
        a.img_drawer.performClick();
        DrawerLayout d = a.findViewById(R.id.drawer_layout);
        // Idling one second of clock time runs the drawer's opening animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        d.computeScroll(); // a frame's draw step, which Robolectric skips, ends the slide
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(d.isDrawerOpen(Gravity.LEFT));
        assertEquals("Asha Verma", a.tv_user_name.getText().toString());
        assertEquals("Mob.: +91 00000000000", a.tv_user_mob.getText().toString());
        // Each row holds a clickable view, the screen it must start and, optionally, an extra's
        // name and expected value. Rows are checked in order, because each click's intent is
        // popped before the next click.
        Object[][] table = {
                {a.tv_profile, Profile_Activity.class}, {a.tv_book_dr, Doctor_Detail_Activity.class, "did", "15"},
                {a.tv_your_consultation, Your_Booking_Activity.class}, {a.tv_book_lab, Labs_Activity.class},
                {a.tv_ordr_medicine, Pharmacy_Activity.class}, {a.tv_home_health, Home_HealthActivity.class},
                {a.tv_health_record, Health_Record_Activity.class}, {a.tv_lang, Select_Lang_Activity.class},
                {a.tv_privacy_policy, CMS_Activity.class, "cms", "privacy"},
                {a.tv_about_us, CMS_Activity.class, "cms", "about"},
                {a.tv_term_n_cond, CMS_Activity.class, "cms", "terms"}, {a.tv_reminder, Reminder_Activity.class},
                {a.img_notification, Inbox_Activity.class}, {a.img_cart, Cart_Activity.class},
                {a.tv_view_fullbody, Common3in1_Activity.class, "page", "Full Body Health CheckUp"},
                {a.tv_view_radiology, Common3in1_Activity.class, "page", "Radiology Tests"},
                {a.tv_view_hospitals, Common3in1_Activity.class, "page", "Partner Hospitals"},
                {a.btn_upload, Upload_Prescription_Activity.class, "page", "home"},
                {a.lnyr_sehat_store, Stores_Activity.class}, {a.rltv_reminder, Reminder_Activity.class},
                {a.rltv_article, Artical_Activity.class}, {a.rltv_heath_record, Health_Record_Activity.class},
                {a.rltv_home_care, Home_HealthActivity.class}, {a.rltv_dr, Doctor_Detail_Activity.class, "did", "15"},
                {a.rltv_pharmacy, Pharmacy_Activity.class}, {a.edt_search, Search_Activity.class},
                {a.rltv_search, Search_Activity.class}, {a.rltv_lab, Labs_Activity.class}};
        for (Object[] t : table) {
            ((View) t[0]).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(((Class<?>) t[1]).getName(), next.getComponent().getClassName());
            // Rows with an extra have four entries: index 2 names the extra and index 3 holds its
            // expected value.
            if (t.length > 2) assertEquals(t[3], next.getStringExtra((String) t[2]));
        }
        // The More row toggles the extra category section and its own label, in both directions.
        a.rltv_more.performClick();
        assertEquals(View.VISIBLE, a.lnyr_cat_sec.getVisibility());
        assertEquals("Less", a.tv_more_less.getText().toString());
        a.rltv_more.performClick();
        assertEquals(View.GONE, a.lnyr_cat_sec.getVisibility());
        assertEquals("More", a.tv_more_less.getText().toString());
        a.tv_share_app.performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the share intent, whose text must contain the app's store listing.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains("play.google.com/store/apps/details?id=com.ElviTo"));
        // Logout opens the sign-up screen as a fresh task and empties the user fields that sign-up
        // filled.
        a.tv_logout.performClick();
        Intent out = shadowOf(a).getNextStartedActivity();
        assertEquals(Create_Account_Activity.class.getName(), out.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, out.getFlags());
        assertEquals("", Config.getUserid());
        assertEquals("", Config.getUserName());
    }

    @Test
    public void addNotificationPostsOne() {
        Home_Activity a = home(new Intent());
        a.Add_notification();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        assertEquals("Notifications Example", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle());
    }

    /**
     * Opens Home with full setup but does not wait for any server data.
     */
    Home_Activity home(Intent i) {
        return Robolectric.buildActivity(Home_Activity.class, i).setup().get();
    }

    static Home_Activity loaded(Home_Activity a) {
        // Each of these four is set only when its answer arrives, so all must be present before
        // rows are read.
        waitFor(() -> a.rclyr_partner_hospitals.getAdapter() != null && a.rclyr_full_checkup.getAdapter() != null
                && a.rclyr_radiology_test.getAdapter() != null && a.home_blog_pager.getAdapter() != null);
        return a;
    }

    void assertLocation(Home_Activity a, double lat, double lng) {
        assertEquals(addr(lat, lng), a.tv_location.getText().toString());
        // The stored values are the doubles' string form, e.g. 19.076 becomes "19.076".
        assertEquals("" + lat, SessionManager.getLast_Lat(a));
        assertEquals("" + lng, SessionManager.getLast_Lng(a));
    }

    static Location fix(double lat, double lng, long time) {
        Location l = new Location(GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // The time lets a later fix count as newer, e.g. 100000 comes after 1000.
        l.setTime(time);
        return l;
    }

    /** The row's title text, after checking the list's size. */
    static String row(RecyclerView rv, int i, int size) {
        // The size is asserted before indexing, so a short list fails on its size rather than with
        // an index error.
        List<String> rows = titles(rv);
        assertEquals(size, rows.size());
        return rows.get(i);
    }

    static void book(String title) {
        // A one-element array lets the anonymous callback set the flag, since captured locals must
        // be effectively final.
        boolean[] done = {false};
        // Books straight through the REST client for the user id currently stored in Config,
        // without going through any screen.
        new Rest(RuntimeEnvironment.getApplication(), new Callback<Object>() {
            public void onResponse(Call<Object> c, Response<Object> r) { done[0] = true; }
            public void onFailure(Call<Object> c, Throwable t) { done[0] = true; }
        }).Confirm_Booking(Config.getUserid(), title, "01-06-2024", "10:00", "2", "4", "15", "1", "", "0");
        // Success and failure both end the wait, so a failed booking shows up only in later
        // assertions.
        waitFor(() -> done[0]);
    }
}
