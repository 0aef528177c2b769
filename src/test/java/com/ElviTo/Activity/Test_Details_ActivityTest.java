/*
 * Covers the test-details screen three ways. The first follows the app's own flow: sign-up, a
 * checkup list, the details from the stub server, a booking, and the thank-you dialog's way home.
 * The second uses a test id the server does not know, and its message is toasted. The third feeds
 * onResponse crafted replies whose test lists are ragged or empty.
 */
package com.ElviTo.Activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.ElviTo.Models.Test_Details_Model;
import com.ElviTo.R;
import com.ElviTo.pref.Config;
import com.ElviTo.stubserver.StubServer;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import retrofit2.Response;

public class Test_Details_ActivityTest extends Stub_Server_Test_Base {

    @Test
    public void aCheckupFromItsListShowsItsDetailsAndBookingReturnsHome() {
        // Signing up stores the user id in Config, which the server files the booking under below.
        shadowOf(Create_Account_ActivityTest.signUp("Asha", "Verma", "asha@example.com")).getNextStartedActivity();
        Common3in1_Activity list = Common3in1_ActivityTest.open("Full Body Health CheckUp");
        bind(list.rclyr_common, 0).itemView.performClick();
        Test_Details_Activity a = open(shadowOf(list).getNextStartedActivity());
        // The test list's adapter appears only once the server's details have arrived, so it marks
        // the reply as handled.
        waitFor(() -> a.rclyr_test.getAdapter() != null);
        assertEquals("Full Body Checkup", a.tv_title.getText().toString());
        assertEquals("₹ 500", a.tv_price.getText().toString());
        assertEquals("₹ 400", a.tv_act_cost.getText().toString());
        // Price 500 and cost 400 give (500 − 400) / 500 = 20.00% off.
        assertEquals("20.00% OFF", a.tv_discount.getText().toString());
        assertEquals(asList("Blood Sugar", "Lipid Profile", "Thyroid Profile"), titles(a.rclyr_test));

        a.btn_book_test.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_back_to_home) != null);
        // The first booking kept for the signed-up user is the one this tap made, because
        // resetState emptied the server.
        Map<String, String> booking = StubServer.bookings(Config.getUserid()).get(0);
        assertEquals("Fullbody Checkup", booking.get("title"));
        assertEquals("1", booking.get("for_id"));
        Dialog thanks = ShadowDialog.getLatestDialog();
        thanks.findViewById(R.id.btn_back_to_home).performClick();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), home.getComponent().getClassName());
        // Flags must match exactly: a new task with the old one cleared, so Back does not return
        // here.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void anUnknownTestToastsTheServersMessage() {
        open(new Intent(RuntimeEnvironment.getApplication(), Test_Details_Activity.class)
                .putExtra("testid", "99").putExtra("checkup", "Fullbody"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Test not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTestListEndingInTwoCommasOrEmptyStillShows() {
        Test_Details_Activity a = open(new Intent(RuntimeEnvironment.getApplication(), Test_Details_Activity.class)
                .putExtra("testid", "99").putExtra("checkup", "Fullbody"));
        // Calling onResponse directly skips the server; the trailing empty pieces of "Urine
        // Routine,," yield no rows, which leaves one.
        a.onResponse(null, details("Urine Test", "Urine Routine,,"));
        assertEquals(asList("Urine Routine"), titles(a.rclyr_test));
        a.onResponse(null, details("Stool Test", ""));
        // An empty list still sets the title without failing.
        assertEquals("Stool Test", a.tv_title.getText().toString());
    }

    static Response<Object> details(String title, String list) {
        // The JSON is built by joining strings, so the title and list must hold no quote or
        // backslash.
        return Response.success(new Gson().fromJson("{\"status\":200,\"data\":[{\"title\":\"" + title
                + "\",\"actual_price\":\"200\",\"discounted_price\":\"150\",\"testlist\":\"" + list + "\"}]}",
                Test_Details_Model.class));
    }

    static Test_Details_Activity open(Intent intent) {
        return Robolectric.buildActivity(Test_Details_Activity.class, intent).setup().get();
    }
}
