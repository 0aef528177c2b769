/*
 * Loads one doctor's profile using the "did" extra and fills the screen from the first entry of
 * the reply. Fields cached from that reply feed the booking intent, the hospital link, the map
 * intent and the phone call, so those actions carry loaded values only after onResponse has run.
 * Calling goes through callPhoneNumber, which asks for the CALL_PHONE permission when needed.
 * onRequestPermissionsResult calls it again once the permission is granted.
 */
package com.ElviTo.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ElviTo.Models.Doctors_Details_Model;
import com.ElviTo.R;
import com.ElviTo.Rest.Rest;
import com.ElviTo.pref.Config;
import com.ElviTo.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Doctor_Detail_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {
    CircleImageView img_dr_image;
    TextView tv_dr_address, txt_address, tv_dr_name, tv_specialist, tv_exp, tv_timing, tv_dr_detail, tv_dr_edu, tv_dr_exp,tv_dr_clinic_address, tv_dr_awards;
    ImageView img_back, img_cart;
    Button btn_book_dr, btn_call_dr;
    ImageView img_location,img_clinic_location;
    /**
     * did comes from the launching intent; hid is set only when the reply lists at least one
     * hospital.
     */
    String did, hid;
    private Rest rest;
    /**
     * Latitude and longitude come from the reply as strings and are parsed only when the clinic
     * location icon is tapped.
     */
    String latitude = "";
    String longitude = "";
    String dr_mobile;
    String address = "";
    /**
     * Copies of reply values forwarded to Book_Slot_Activity; they stay null until a successful
     * reply arrives.
     */
    String str_dr_image;
    String str_dr_name;
    String str_dr_special;
    String str_dr_exp;
    String str_dr_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dr_details);
        rest = new Rest(Doctor_Detail_Activity.this, this);
        did = getIntent().getStringExtra("did");

        img_back = findViewById(R.id.img_back);
        tv_dr_address = findViewById(R.id.tv_dr_address);
        tv_dr_clinic_address = findViewById(R.id.tv_dr_clinic_address);
        btn_book_dr = findViewById(R.id.btn_book_dr);
        btn_call_dr = findViewById(R.id.btn_call_dr);
        img_dr_image = findViewById(R.id.img_dr_image);
        tv_dr_name = findViewById(R.id.tv_dr_name);
        tv_specialist = findViewById(R.id.tv_specialist);
        txt_address = findViewById(R.id.txt_address);
        tv_exp = findViewById(R.id.tv_exp);
        img_location = findViewById(R.id.img_location);
        tv_timing = findViewById(R.id.tv_timing);
        tv_dr_detail = findViewById(R.id.tv_dr_detail);
        tv_dr_edu = findViewById(R.id.tv_dr_edu);
        tv_dr_exp = findViewById(R.id.tv_dr_exp);
        tv_dr_awards = findViewById(R.id.tv_dr_awards);
        img_clinic_location = findViewById(R.id.img_clinic_location);

        img_cart = findViewById(R.id.img_cart);
        img_cart.setOnClickListener(this);
        img_clinic_location.setOnClickListener(this);
        img_location.setVisibility(View.GONE);
        img_back.setOnClickListener(this);

        tv_dr_address.setOnClickListener(this);
        btn_book_dr.setOnClickListener(this);
        btn_call_dr.setOnClickListener(this);

        img_location.setVisibility(View.GONE);
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        // The reply is handled in onResponse or onFailure, and both close this dialog.
        rest.Doctor_details(Config.getUserid(), did, "15", "1");
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body instanceof Doctors_Details_Model) {
                Doctors_Details_Model model = (Doctors_Details_Model) body;
                // Only the first element of data is used. An empty list shows the server's
                // message like any other refusal.
                if (model.getStatus() == 200 && !model.getData().isEmpty()) {
                    Utils.loadImageUsingGlidePlaceHolder(Doctor_Detail_Activity.this, model.getData().get(0).getProfile_pic(), img_dr_image, R.mipmap.square_icon);
                    // With at least one hospital only the first is named and its id kept for the
                    // address link; with none the address row is hidden and the clinic location
                    // icon is shown instead.
                    if (model.getData().get(0).getHospitals().size() > 0) {
                        tv_dr_address.setText(model.getData().get(0).getHospitals().get(0).getName());
                        hid = model.getData().get(0).getHospitals().get(0).getHid() + "";
                    } else {
                        tv_dr_address.setVisibility(View.GONE);
                        txt_address.setVisibility(View.GONE);
                        img_clinic_location.setVisibility(View.VISIBLE);
                    }
                    str_dr_image = model.getData().get(0).getProfile_pic();
                    str_dr_name = model.getData().get(0).getName();
                    str_dr_special = model.getData().get(0).getSpcial_name();
                    // Experience becomes text by concatenation, e.g. 8 gives "8" here and "Exp. 8
                    // Years" below.
                    str_dr_exp =model.getData().get(0).getExperience()+"";
                    str_dr_address =model.getData().get(0).getAddress();

                    tv_dr_name.setText(model.getData().get(0).getName());
                    tv_specialist.setText(model.getData().get(0).getSpcial_name());
                    tv_exp.setText("Exp. " + model.getData().get(0).getExperience() + " Years");
                    latitude = model.getData().get(0).getLatitude();
                    longitude = model.getData().get(0).getLongitude();
                    tv_dr_clinic_address.setText(model.getData().get(0).getAddress());
                    // For example, a start of "10:00" and an end of "18:00" show as "10:00 TO
                    // 18:00".
                    tv_timing.setText(model.getData().get(0).getTime_start() + " TO " + model.getData().get(0).getTime_end());
                    // The four free-text sections are parsed as HTML, and each is hidden when its
                    // value is null; an empty string still leaves an empty view on screen.
                    if (model.getData().get(0).getMessage() != null) {
                        tv_dr_detail.setText(Html.fromHtml(model.getData().get(0).getMessage()));
                    } else {
                        tv_dr_detail.setVisibility(View.GONE);
                    }
                    // Kept for callPhoneNumber, including the call made again after the permission
                    // is granted.
                    dr_mobile = model.getData().get(0).getContact_no();

                    if (model.getData().get(0).getEducation_details() != null) {
                        tv_dr_edu.setText(Html.fromHtml(model.getData().get(0).getEducation_details()));
                    } else {
                        tv_dr_edu.setVisibility(View.GONE);
                    }
                    if (model.getData().get(0).getExperience_details() != null) {
                        tv_dr_exp.setText(Html.fromHtml(model.getData().get(0).getExperience_details()));
                    } else {
                        tv_dr_exp.setVisibility(View.GONE);
                    }
                    if (model.getData().get(0).getAwards_details() != null) {
                        tv_dr_awards.setText(Html.fromHtml(model.getData().get(0).getAwards_details()));
                    } else {
                        tv_dr_awards.setVisibility(View.GONE);
                    }
                    Log.d("vndnkvn", model.getMessage());
                } else {
                    Utils.showToast(Doctor_Detail_Activity.this, model.getMessage());
                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
        Utils.showToast(this, getString(R.string.server_error));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_book_dr:
                // The extras come from the cached fields, so booking before the reply arrives
                // sends nulls for all but did.
                Intent intent1 = new Intent(Doctor_Detail_Activity.this, Book_Slot_Activity.class);
                intent1.putExtra("did", "" + did);
                intent1.putExtra("image", str_dr_image);
                intent1.putExtra("name", str_dr_name);
                intent1.putExtra("speciality", str_dr_special);
                intent1.putExtra("expe", str_dr_exp);
                intent1.putExtra("address", str_dr_address);
                startActivity(intent1);
                break;
            case R.id.img_cart:
                Intent intent2 = new Intent(Doctor_Detail_Activity.this, Cart_Activity.class);
                startActivity(intent2);
                break;

            case R.id.tv_dr_address:
                // hid is the id of the reply's first hospital; this view is hidden when the reply
                // has none.
                Intent intent = new Intent(Doctor_Detail_Activity.this, Hospital_Page_Activity.class);
                intent.putExtra("hid", hid);
                startActivity(intent);
                break;
            case R.id.img_clinic_location:
                // A null latitude does nothing and an empty one shows a toast; only latitude is
                // checked. Otherwise both values must parse as doubles, or parseDouble throws.
                // Example: "12.97" and "77.59" build geo:12.97,77.59?q=12.97,77.59 followed by the
                // app name in brackets as the label.
                if (latitude != null) {
                    if (latitude.equalsIgnoreCase("") || latitude.isEmpty()) {
                        Utils.showToast(this, "Location not found");
                    } else {
                        Intent intent_loc = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("geo:" + Double.parseDouble(latitude) + "," + Double.parseDouble(longitude) + "?q=" + Double.parseDouble(latitude) + "," + Double.parseDouble(longitude) + "(" + getResources().getString(R.string.app_name) + ")"));
                        startActivity(intent_loc);
                    }
                }
                break;

            case R.id.btn_call_dr:
                callPhoneNumber(dr_mobile);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 101 matches the code passed to requestPermissions in callPhoneNumber; only the first
        // result is read because only one permission is requested.
        switch (requestCode) {
            case 101: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhoneNumber(dr_mobile);
                } else {
                    Log.e("Permission", "Permission not Granted");
                }
            }
        }
    }

    /**
     * From API 23 (above LOLLIPOP_MR1) CALL_PHONE must be granted at runtime: without it the
     * method requests it and returns, and onRequestPermissionsResult calls back in on grant. Older
     * versions dial straight away. Any exception from starting the call, such as no app handling
     * ACTION_CALL, is printed and not shown to the user.
     */
    public void callPhoneNumber(String phoneNumber) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (ActivityCompat.checkSelfPermission(Doctor_Detail_Activity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Doctor_Detail_Activity.this, new String[]{Manifest.permission.CALL_PHONE}, 101);
                    return;
                }

                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(callIntent);

            } else {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(callIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
