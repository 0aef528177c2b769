/*
 * Drives the sign-up form through its views against the stub server. A valid form starts Home as a
 * fresh task with a four-digit OTP extra and fills Config, each invalid field toasts its own
 * message, and a second sign-up with the same email gets the server's refusal. fill only clicks
 * Register; signUp also waits for the answering toast.
 */
package com.ElviTo.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ElviTo.R;
import com.ElviTo.pref.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class Create_Account_ActivityTest extends Stub_Server_Test_Base {

    @Test
    public void signUpRegistersTheUserAndOpensHomeAsANewTask() {
        Create_Account_Activity activity = signUp("Asha", "Verma", "asha@example.com");

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(home.getStringExtra("otp").matches("\\d{4}"));
        assertEquals("Asha Verma", Config.getUserName());
        assertEquals("00000000000", Config.getContactNo());
        // The id comes from the server, so only its presence is checked.
        assertTrue(!Config.getUserid().isEmpty());
        assertTrue(!ShadowToast.getTextOfLatestToast().isEmpty());
    }

    @Test
    public void eachBadFieldShowsItsMessageAndSendsNothing() {
        // Each case breaks exactly one field, and messages[i] is the string resource expected as
        // the toast for cases[i].
        String[][] cases = {
                {"", "Verma", "a@example.com"}, {"As ha", "Verma", "a@example.com"},
                {"Asha", "", "a@example.com"}, {"Asha", "Ver ma", "a@example.com"},
                {"Asha", "Verma", ""}, {"Asha", "Verma", "not-an-email"}};
        int[] messages = {R.string.please_enter_first_name, R.string.please_enter_f_name_without_space,
                R.string.please_enter_last_name, R.string.please_enter_l_name_without_space,
                R.string.please_enter_email, R.string.please_enter_valid_email};
        for (int i = 0; i < cases.length; i++) {
            Create_Account_Activity activity = fill(cases[i][0], cases[i][1], cases[i][2], true);
            assertEquals(activity.getString(messages[i]), ShadowToast.getTextOfLatestToast());
        }
        // Valid fields with the terms box unchecked must still be refused.
        fill("Asha", "Verma", "a@example.com", false);
        assertEquals("You need to accept terms and conditions", ShadowToast.getTextOfLatestToast());
        // No dialog opened during any of the cases, which the test takes to mean that no request
        // was sent.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anEmailAlreadyRegisteredIsRefusedWithTheServersMessage() {
        // The first sign-up registers the email, and its Home intent is removed from the shared
        // queue so the check on the second attempt cannot pick it up.
        shadowOf(signUp("Asha", "Verma", "asha@example.com")).getNextStartedActivity();
        Create_Account_Activity again = signUp("Ravi", "Kumar", "asha@example.com");
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("Email already registered", ShadowToast.getTextOfLatestToast());
    }

    static Create_Account_Activity fill(String first, String last, String email, boolean terms) {
        Create_Account_Activity activity = Robolectric.setupActivity(Create_Account_Activity.class);
        activity.et_f_name.setText(first);
        activity.et_l_name.setText(last);
        activity.et_email.setText(email);
        activity.check_tn_c.setChecked(terms);
        activity.btn_register.performClick();
        return activity;
    }

    /** Signs up through the form and waits for the server's answer. */
    static Create_Account_Activity signUp(String first, String last, String email) {
        // Clearing the last toast first makes the wait below end on this sign-up's answer rather
        // than on an earlier toast.
        ShadowToast.reset();
        Create_Account_Activity activity = fill(first, last, email, true);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }
}
