/*
 * Lets the user attach a prescription image to a booking, or book without one, and offers call
 * buttons. onCreate reads the "page" extra, which sets the booking type and whether the date, time
 * and target id come from the Intent. Tapping upload checks the title, then the image passes
 * through ImagePicker, onActivityResult, onImagePicked and ImageCompression; the callback
 * getCompressedimage then sends the booking through Rest. Tapping confirm books at once with no
 * image. Replies return to onResponse, which sends home-page users back with a toast and shows the
 * other pages a thank-you dialog.
 */
package com.ElviTo.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ElviTo.Interface.CompresedImageInterface;
import com.ElviTo.Models.Confirm_Booking_Model;
import com.ElviTo.R;
import com.ElviTo.Rest.Rest;
import com.ElviTo.pref.Config;
import com.ElviTo.utils.FileUtils;
import com.ElviTo.utils.ImageCompression;
import com.ElviTo.utils.Utils;
import com.myhexaville.smartimagepicker.ImagePicker;
import com.myhexaville.smartimagepicker.OnImagePickedListener;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Upload_Prescription_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object>, OnImagePickedListener, CompresedImageInterface {
    ImageView img_back;
    private Rest rest;
    TextView tv_upload, tv_call_now, tv_call_place,tv_confirm;
    private ImagePicker imagePicker;
    /**
     * Records which screen opened this one. It is read in onCreate, when booking and on each
     * reply, so the Intent must carry it.
     */
    String str_page;
    EditText tv_title;
    /**
     * onCreate sets str_type and for_id for every page except home. There they stay null, and the
     * booking sends fixed values instead.
     */
    String str_title,str_type,for_id;
    /**
     * str_profile_image holds the last compressed image path. str_date and str_time are filled
     * only for pages other than home.
     */
    String str_profile_image = "",str_date,str_time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_upload_prescription);
        // The activity acts as Rest's callback, so every booking reply comes back to onResponse or
        // onFailure.
        rest = new Rest(this, this);

        img_back = findViewById(R.id.img_back);
        tv_upload = findViewById(R.id.tv_upload);
        tv_call_now = findViewById(R.id.tv_call_now);
        tv_call_place = findViewById(R.id.tv_call_place);
        tv_title = findViewById(R.id.tv_title);
        tv_confirm = findViewById(R.id.tv_confirm);
        Log.d("sncjscj",""+ Config.getUserid());

        Intent i = getIntent();
        str_page = i.getStringExtra("page");

        // Page values, compared ignoring case, map to booking types. "dr" is 1 and carries the
        // picked date and time, "phar" is 2 and "Lab" is 3. Any other page except home, "test"
        // included, is 5 with empty date and time. The home page only relabels the upload button.
        if (str_page.equalsIgnoreCase("home")){
            tv_upload.setText("Upload Now");
        }else {
            for_id = i.getStringExtra("for_id");
            if (str_page.equalsIgnoreCase("dr")){
                str_type="1";
                str_date = i.getStringExtra("pickdate");
                str_time = i.getStringExtra("picktime");
            }else if (str_page.equalsIgnoreCase("Lab")){
                str_type="3";
                str_date = "";
                str_time = "";
            }else if (str_page.equalsIgnoreCase("phar")){
                str_type="2";
                str_date = "";
                str_time = "";
            }else {
                str_type="5";
                str_date = "";
                str_time = "";
            }
        }

        img_back.setOnClickListener(this);
        tv_upload.setOnClickListener(this);
        tv_call_now.setOnClickListener(this);
        tv_call_place.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_upload:
                str_title = tv_title.getText().toString();
                // Both tests match only the empty string, so a title made of spaces passes.
                if (str_title.isEmpty() || str_title.equalsIgnoreCase("")) {
                    Utils.showToast(this, getResources().getString(R.string.pres_title_msg));
                } else {
                    // A fresh picker, with this activity as its listener, is made for each upload
                    // before it is asked to choose. onActivityResult and
                    // onRequestPermissionsResult forward to this instance.
                    refreshImagePicker();
                    imagePicker.choosePicture(true);
                }
                break;
            case R.id.tv_confirm:
                // This books without an image, with the page's values, using str_title from the
                // last upload attempt, which is null if upload was never tapped.
                Confirm_Booking("");
                break;
            // Both call buttons dial the same number through callPhoneNumber.
            case R.id.tv_call_now:
                callPhoneNumber("+915550100100");
                break;
            case R.id.tv_call_place:
                callPhoneNumber("+915550100100");
                break;
        }
    }

    /**
     * Sends the booking. img is the compressed image path, or "" when confirm is tapped. The
     * "test" branch and the final else send the same arguments. The home branch sends blank date,
     * time and id, type "4", and "1" as the last argument where the others send "0".
     */
    private void Confirm_Booking(String img) {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        if (str_page.equalsIgnoreCase("test")){
            rest.Confirm_Booking(Config.getUserid(),str_title,str_date,str_time,str_type,for_id,"15","1",img,"0");
        }else if (str_page.equalsIgnoreCase("home")){
            rest.Confirm_Booking(Config.getUserid(),str_title," "," ","4"," ","15","1",img,"1");
        }else {
            rest.Confirm_Booking(Config.getUserid(),str_title,str_date,str_time,str_type,for_id,"15","1",img,"0");
        }

    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Closing the dialog first makes it go away on every reply, including HTTP errors, which
        // get no further handling.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {

            Object data = response.body();
            if (data instanceof Confirm_Booking_Model) {
                Confirm_Booking_Model confirm_booking_model = (Confirm_Booking_Model) data;
                if (confirm_booking_model.getStatus() == 200) {
                    // From the home page a success shows the server message and goes back. From
                    // any other page it opens the thank-you dialog.
                    if (str_page.equalsIgnoreCase("home")){
                        Utils.showToast(this,confirm_booking_model.getMessage());
                        onBackPressed();
                    }else {
                        showCustomDialog(this);
                    }
                } else {
                    Utils.showToast(this, confirm_booking_model.getMessage());
                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // Failures only close the progress dialog; the user gets no message.
        rest.dismissProgressdialog();
    }


    private void refreshImagePicker() {
        // This activity is the listener, so the picked image arrives in onImagePicked.
        imagePicker = new ImagePicker(this, null, this);
    }


    @Override
    public void onImagePicked(Uri imageUri) {
        try {
            // An IOException from reading the image is printed, and the method still goes on to
            // compression.
            MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // FileUtils turns the content Uri into a file path for ImageCompression. That class
        // reports its result to getCompressedimage through this activity as
        // CompresedImageInterface.
        new ImageCompression(Upload_Prescription_Activity.this, this).execute(FileUtils.getPath(Upload_Prescription_Activity.this, imageUri));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results go to the picker. A cancelled pick ends here and sends no
        // booking.
        if (resultCode == RESULT_OK) {
            imagePicker.handleActivityResult(resultCode, requestCode, data);
        }
    }

    @Override
    public void getCompressedimage(final String compressedImage) {
        // A null or empty path means compression gave nothing, and then no booking is sent.
        if (compressedImage != null && !compressedImage.isEmpty()) {
            str_profile_image = compressedImage;
            Confirm_Booking(str_profile_image);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // callPhoneNumber requests CALL_PHONE with code 101. When that permission is granted, the
        // call is placed again.
        if (requestCode == 101) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhoneNumber("+915550100100");
            } else {
                //code for deny
                Log.e("Permission", "Permission not Granted");
            }
        }
        // Every permission result, 101 included, is then also offered to the image picker if one
        // exists.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker only exists once an upload has been started
        if (imagePicker != null) {
            imagePicker.handlePermission(requestCode, grantResults);
        }

    }


    public void callPhoneNumber(String phoneNum) {
        try {
            // Above API 22, CALL_PHONE is a runtime permission. If it is not granted, the request
            // is made and this method ends; onRequestPermissionsResult redials on a grant. On
            // older versions the permission is granted at install, and the call starts directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Upload_Prescription_Activity.this, new String[]{Manifest.permission.CALL_PHONE}, 101);
                } else {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + phoneNum));
                    startActivity(callIntent);
                }
            } else {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phoneNum));
                startActivity(callIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same thank-you dialog as the test details screen: full width, centred, with one
     * button that starts Home_Activity.
     */
    public void showCustomDialog(Context context) {
        final Dialog mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater
                .inflate(R.layout.dialog_thank_you, null, false);
        Button btn_back_to_home= dialogLayout.findViewById(R.id.btn_back_to_home);

        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mDialog.setContentView(dialogLayout);
        Window window = mDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);


        window.setGravity(Gravity.CENTER);
        btn_back_to_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Upload_Prescription_Activity.this,Home_Activity.class);
                // Clearing the task means pressing back from home does not return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.
                        FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        mDialog.show();
    }
}
