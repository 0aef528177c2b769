/*
 * Opens the combined list screen once for each page name, passed as the "page" extra, and checks
 * that the title shows that name and the rows come in the expected order. A last location is
 * stored before the hospitals page opens, and the order asserted there is the one expected for
 * that point.
 */
package com.ElviTo.Activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ElviTo.pref.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class Common3in1_ActivityTest extends Stub_Server_Test_Base {

    @Test
    public void eachPageShowsItsTitleAndListAndHospitalsComeNearestFirst() {
        assertPage("Full Body Health CheckUp", "Full Body Checkup", "Advanced Full Body Checkup", "Senior Citizen Checkup");
        assertPage("Radiology Tests", "Chest X-Ray", "Abdomen Ultrasound", "MRI Brain");
        SessionManager.setLast_Lat(RuntimeEnvironment.getApplication(), "12.97");
        SessionManager.setLast_Lng(RuntimeEnvironment.getApplication(), "77.59");
        assertPage("Partner Hospitals", "Bluebell Multispeciality Clinic", "Silver Oak Medical Centre",
                "Riverside Health Institute", "Greenleaf Care Hospital");
    }

    static void assertPage(String page, String... rows) {
        Common3in1_Activity activity = open(page);
        assertEquals(page, activity.tv_title.getText().toString());
        assertEquals(asList(rows), titles(activity.rclyr_common));
    }

    static Common3in1_Activity open(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Common3in1_Activity.class).putExtra("page", page);
        Common3in1_Activity activity = Robolectric.buildActivity(Common3in1_Activity.class, intent).setup().get();
        // The rows come from the stub server after setup returns, so they are read only once an
        // adapter has been set.
        waitFor(() -> activity.rclyr_common.getAdapter() != null);
        return activity;
    }
}
