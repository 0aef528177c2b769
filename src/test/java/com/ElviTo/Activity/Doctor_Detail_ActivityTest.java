/*
 * Checks the doctor detail screen against stub server data. Doctor 15 fills every field and opens
 * the hospital page, the booking screen and, once the call permission is granted, a phone call.
 * Doctor 16 has no hospital and offers a map instead. An unknown id or an empty data list toasts
 * the server's message. The helpers build the "did" intent, wait for the name to load, and pop and
 * check the next started screen.
 */
package com.ElviTo.Activity;

import static android.Manifest.permission.CALL_PHONE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.ElviTo.Models.Doctors_Details_Model;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

public class Doctor_Detail_ActivityTest extends Stub_Server_Test_Base {

    @Test
    public void theDoctorShowsAndOpensHisHospitalBookingAndCall() {
        Doctor_Detail_Activity a = open("15");
        assertEquals("Dr. Arvin Meholt", text(a.tv_dr_name));
        assertEquals("Cardiologist", text(a.tv_specialist));
        assertEquals("Exp. 12 Years", text(a.tv_exp));
        assertEquals("10:00 AM TO 05:00 PM", text(a.tv_timing));
        assertEquals("Room 4, Silver Oak Medical Centre, 48 Harbour Street, West Bay", text(a.tv_dr_clinic_address));
        assertEquals("Heart specialist seeing adults for checkups and follow-ups.", text(a.tv_dr_detail));
        assertEquals("Silver Oak Medical Centre", text(a.tv_dr_address));

        a.tv_dr_address.performClick();
        // Started intents queue up in order, so each click is followed at once by the next() call
        // that consumes its intent.
        Intent hospital = next(a, Hospital_Page_Activity.class);
        assertEquals("2", hospital.getStringExtra("hid"));

        a.btn_book_dr.performClick();
        Intent book = next(a, Book_Slot_Activity.class);
        assertEquals("15", book.getStringExtra("did"));
        assertEquals("Dr. Arvin Meholt", book.getStringExtra("name"));
        assertEquals("Cardiologist", book.getStringExtra("speciality"));
        // The booking extra carries the bare number of years, not the "Exp. 12 Years" label.
        assertEquals("12", book.getStringExtra("expe"));
        assertEquals(text(a.tv_dr_clinic_address), book.getStringExtra("address"));

        a.btn_call_dr.performClick();
        // Without the permission, the first click only starts the system permission request, whose
        // action is checked here; no call starts yet.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{CALL_PHONE}, request.requestedPermissions);
        shadowOf(a.getApplication()).grantPermissions(CALL_PHONE);
        // Robolectric does not answer the request by itself, so the granted result is delivered by
        // hand after the grant is recorded.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100115", call.getDataString());
    }

    @Test
    public void aDoctorWithoutHospitalsShowsTheClinicMap() {
        Doctor_Detail_Activity a = open("16");
        assertEquals(View.GONE, a.tv_dr_address.getVisibility());
        assertEquals(View.VISIBLE, a.img_clinic_location.getVisibility());
        a.img_clinic_location.performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // Only the prefix is fixed: the point appears both as the geo location and as the query.
        assertTrue(map.getDataString().startsWith("geo:28.5355,77.391?q=28.5355,77.391"));
    }

    @Test
    public void anUnknownDoctorOrAnEmptyAnswerToastsTheServersMessage() {
        Doctor_Detail_Activity a = Robolectric.buildActivity(Doctor_Detail_Activity.class, intent("99")).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Doctor not found", ShadowToast.getTextOfLatestToast());
        // A parsed status-200 answer with an empty data list goes straight to the callback, with
        // no network and a null call.
        a.onResponse(null, Response.success(new Gson().fromJson("{\"status\":200,\"message\":\"No doctors\",\"data\":[]}",
                Doctors_Details_Model.class)));
        assertEquals("No doctors", ShadowToast.getTextOfLatestToast());
    }

    static Intent intent(String did) {
        return new Intent(RuntimeEnvironment.getApplication(), Doctor_Detail_Activity.class).putExtra("did", did);
    }

    static Doctor_Detail_Activity open(String did) {
        Doctor_Detail_Activity a = Robolectric.buildActivity(Doctor_Detail_Activity.class, intent(did)).setup().get();
        // The name is filled only when the server answers, so an empty name means the data has not
        // arrived yet.
        waitFor(() -> a.tv_dr_name.getText().length() > 0);
        return a;
    }

    static Intent next(Doctor_Detail_Activity a, Class<?> screen) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(android.widget.TextView view) {
        return view.getText().toString();
    }
}
