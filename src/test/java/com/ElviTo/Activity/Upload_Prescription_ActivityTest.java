/*
 * Tests the prescription upload screen, opened from home or from another page. The upload helper
 * types a title, takes the picker intent the screen starts, writes a small PNG and hands it back
 * as the pick. It then waits for the stub server to keep a booking and checks its title and JPEG
 * image. The tests go on to check the booking type and what follows the upload, the home-only
 * confirm path, and that a missing title stops both booking and picking.
 */
package com.ElviTo.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ElviTo.R;
import com.ElviTo.pref.Config;
import com.ElviTo.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

public class Upload_Prescription_ActivityTest extends Stub_Server_Test_Base {

    static Upload_Prescription_Activity open(String page) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Upload_Prescription_Activity.class).putExtra("page", page);
        // Only pages other than home carry a for_id, which the booking then reports.
        if (!page.equals("home")) i.putExtra("for_id", "2");
        // Clearing earlier toasts lets the null checks on the latest toast see only this screen's
        // toasts.
        ShadowToast.reset();
        return Robolectric.buildActivity(Upload_Prescription_Activity.class, i).setup().get();
    }

    /** Types a title, picks a fresh PNG and returns the booking the server kept, its image a JPEG. */
    static Map<String, String> upload(Upload_Prescription_Activity a) throws Exception {
        a.tv_title.setText("Blood report");
        a.tv_upload.performClick();
        // The upload tap must have started a picker for a result; Robolectric records it instead
        // of launching it.
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File png = new File(a.getCacheDir(), "rx.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result goes back under the picker's own request intent, as a real picker's would,
        // with the PNG's file URI as data.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> !StubServer.bookings(Config.getUserid()).isEmpty());
        Map<String, String> b = StubServer.bookings(Config.getUserid()).get(0);
        assertEquals("Blood report", b.get("title"));
        byte[] img = Files.readAllBytes(Paths.get(b.get("image")));
        // Bytes FF D8 open every JPEG, so the kept image is a JPEG even though the picked file was
        // a PNG.
        assertTrue(img.length > 2 && img[0] == (byte) 0xFF && img[1] == (byte) 0xD8);
        return b;
    }

    @Test
    public void fromHomeThePickedImageIsUploadedAsABookingThenToastedAndClosed() throws Exception {
        shadowOf(Create_Account_ActivityTest.signUp("Asha", "Verma", "asha@example.com")).getNextStartedActivity();
        Upload_Prescription_Activity a = open("home");
        // The type is 4 from home here, and 3 from another page below.
        assertEquals("4", upload(a).get("type"));
        // The toast is read only once the screen is finishing, after the upload's reply.
        waitFor(a::isFinishing);
        assertEquals("Booking confirmed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fromAnotherPageTheThankYouDialogShows() throws Exception {
        shadowOf(Create_Account_ActivityTest.signUp("Asha", "Verma", "asha@example.com")).getNextStartedActivity();
        Upload_Prescription_Activity a = open("Lab");
        Map<String, String> b = upload(a);
        assertEquals("3", b.get("type"));
        assertEquals("2", b.get("for_id"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_back_to_home) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_back_to_home).performClick();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void fromHomeConfirmBooksWithTheHomeValues() {
        Upload_Prescription_Activity a = open("home");
        a.tv_title.setText("Blood report");
        a.tv_upload.performClick();
        a.tv_confirm.performClick();
        // No one signed up in this test, so the booking is filed under the empty user id that
        // resetState stored; no image was picked before confirm.
        waitFor(() -> !StubServer.bookings("").isEmpty());
        Map<String, String> b = StubServer.bookings("").get(0);
        assertEquals("4", b.get("type"));
        assertEquals("1", b.get("from_home"));
    }

    @Test
    public void withoutATitleNoBookingIsTakenAndNoPickerStarts() {
        Upload_Prescription_Activity a = open("home");
        a.tv_confirm.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please enter a title", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.bookings("").isEmpty());
        a.tv_upload.performClick();
        // Tapping upload without a title toasts the string resource's text and starts no picker.
        assertEquals(a.getString(R.string.pres_title_msg), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
