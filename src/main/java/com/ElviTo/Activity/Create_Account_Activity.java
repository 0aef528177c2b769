/*
 * Collects a first name, last name and email, validates them in a fixed order, and sends a
 * create-account request through Rest once the terms box is ticked. The reply arrives in
 * onResponse. On a 200 status it stores the returned user data and restarts the app at
 * Home_Activity with the OTP as an extra. A failure shows a toast and leaves the form as it was.
 */
package com.ElviTo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.ElviTo.Models.Mobile_Model;
import com.ElviTo.R;
import com.ElviTo.Rest.Rest;
import com.ElviTo.pref.Config;
import com.ElviTo.utils.Utils;
import com.ElviTo.utils.Validator;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Create_Account_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {
    Button btn_register;
    TextInputEditText et_f_name, et_l_name, et_email;
    CheckBox check_tn_c;
    private Rest rest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        rest = new Rest(Create_Account_Activity.this, this);

        btn_register = findViewById(R.id.btn_register);
        et_f_name = findViewById(R.id.et_f_name);
        et_l_name = findViewById(R.id.et_l_name);
        et_email = findViewById(R.id.et_email);
        check_tn_c = findViewById(R.id.check_tn_c);

        btn_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                createSignUp();
                break;
        }
    }

    /**
     * Values are trimmed first, so surrounding spaces are neither checked nor sent, e.g. " Ann "
     * becomes "Ann". Each Validator call gets the message for its own check, and the nesting stops
     * at the first check that returns false: first name, last name, email, then the terms box.
     */
    private void createSignUp() {
        String str_f_name = et_f_name.getText().toString().trim();
        String str_l_name = et_l_name.getText().toString().trim();
        String str_email = et_email.getText().toString().trim();

        // Read before validation and sent with the "android" platform label.
        String device_token = Config.getDeviceToken();
        if (Validator.checkNullValidation(Create_Account_Activity.this, str_f_name, getResources().getString(R.string.please_enter_first_name))) {
            if (Validator.checkSpaceValidation(Create_Account_Activity.this, str_f_name, getResources().getString(R.string.please_enter_f_name_without_space))) {
                if (Validator.checkNullValidation(Create_Account_Activity.this, str_l_name, getResources().getString(R.string.please_enter_last_name))) {
                    if (Validator.checkSpaceValidation(Create_Account_Activity.this, str_l_name, getResources().getString(R.string.please_enter_l_name_without_space))) {
                        if (Validator.checkNullValidation(Create_Account_Activity.this, str_email, getResources().getString(R.string.please_enter_email))) {
                            if (Validator.isEmailValid(Create_Account_Activity.this, str_email, getResources().getString(R.string.please_enter_valid_email))) {
                                // The wait dialog opens only after every check passes, so a
                                // rejected form never shows it.
                                if (check_tn_c.isChecked()) {
                                    rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                                    rest.Create_Account(Config.getUserid(), str_f_name, str_l_name, str_email, "00000000000", device_token, "android", "15", "1");
                                } else {
                                    Utils.showToast(Create_Account_Activity.this, "You need to accept terms and conditions");
                                }
                            }
                        }
                    }
                }
            }
        }


    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Closes the dialog opened in createSignUp whether or not the call succeeded.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body instanceof Mobile_Model) {
                Mobile_Model model = (Mobile_Model) body;
                if (model.getStatus() == 200) {
                    Utils.showToast(Create_Account_Activity.this, model.getMessage());
                    // Saved before Home_Activity is started, so the user data is in place when the
                    // next screen opens.
                    Utils.saveUserData(model.getData());
                    Intent intent = new Intent(Create_Account_Activity.this, Home_Activity.class);
                    // The OTP is turned into a string by concatenation, whatever type getOtp
                    // returns.
                    intent.putExtra("otp", "" + model.getOtp());
                    // NEW_TASK with CLEAR_TASK removes this screen and everything beneath it, so
                    // Back from Home_Activity does not return to the form.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    Log.d("dfdjhfhsd", "OTP received");
                } else {
                    Utils.showToast(Create_Account_Activity.this, model.getMessage());
                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
        // Every transport failure shows the same server error text, and the form stays filled in
        // for another try.
        Utils.showToast(this, getString(R.string.server_error));
    }
}
