/*
 * Shows one test package's details and lets the user book it. onCreate reads the package name and
 * id from the launching Intent, wires the views and asks Rest for the details. Rest reports each
 * reply to onResponse, which serves both the details call and the booking call and tells them
 * apart by the body's model type. A details reply fills the title, prices, discount, image and
 * list of included tests; a booking reply with status 200 opens a thank-you dialog that leads back
 * home. Each call shows a progress dialog that onResponse or onFailure dismisses.
 */
package com.ElviTo.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ElviTo.Adapter.Tests_Adapter;
import com.ElviTo.Models.Confirm_Booking_Model;
import com.ElviTo.Models.Test_Details_Model;
import com.ElviTo.Models.Test_Model;
import com.ElviTo.R;
import com.ElviTo.Rest.Rest;
import com.ElviTo.pref.Config;
import com.ElviTo.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Test_Details_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {
    ImageView img_back;
    RecyclerView rclyr_test;
    TextView tv_title,tv_desc,tv_price;
    RoundedImageView img_test;
    TextView tv_act_cost,tv_discount;
    /**
     * test_name picks the booking title in onClick, and test_id is sent with both the details
     * request and the booking.
     */
    String test_name,test_id;
    Button btn_book_test;
    /**
     * This is the type code for every booking from this screen. str_date and str_time stay empty,
     * so these bookings carry no date or time.
     */
    String str_type="4";
    String str_date ="";
    String str_time ="";
    Tests_Adapter tests_adapter;
    private Rest rest;
    /**
     * This list is only appended to: each successful details reply adds its items after any that
     * are already there.
     */
    private ArrayList<Test_Model> test_List;
    double discount,discounted_cost,actual_cost;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_test_details);

        Intent i=getIntent();
        test_name=i.getStringExtra("checkup");
        test_id=i.getStringExtra("testid");

        test_List=new ArrayList<>();
        // The activity is both the context and the Retrofit callback, so every Rest reply lands in
        // onResponse or onFailure below.
        rest = new Rest(this, this);

        img_back=findViewById(R.id.img_back);
        tv_title=findViewById(R.id.tv_title);
        tv_price=findViewById(R.id.tv_price);
        tv_act_cost=findViewById(R.id.tv_act_cost);
        tv_desc=findViewById(R.id.tv_desc);
        tv_discount=findViewById(R.id.tv_discount);
        img_test=findViewById(R.id.img_test);
        rclyr_test=findViewById(R.id.rclyr_test);
        btn_book_test=findViewById(R.id.btn_book_test);

        // The actual price is struck through, while tv_act_cost shows the discounted price next to
        // it.
        tv_price.setPaintFlags(tv_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        img_back.setOnClickListener(this);
        btn_book_test.setOnClickListener(this);
        rclyr_test.setLayoutManager(new LinearLayoutManager(this));
        rclyr_test.setNestedScrollingEnabled(false);

        Load_Test_Details();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            // The name from the Intent is compared ignoring case. Only "Radiology" books as
            // "Radiology Test", and every other name books as "Fullbody Checkup"; the two branches
            // otherwise send the same arguments.
            case R.id.btn_book_test:
                if (test_name.equalsIgnoreCase("Radiology")){
                    rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                    rest.Confirm_Booking(Config.getUserid(),"Radiology Test",str_date,str_time,str_type,test_id,"15","1","","0");
                }else {
                    rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                    rest.Confirm_Booking(Config.getUserid(),"Fullbody Checkup",str_date,str_time,str_type,test_id,"15","1","","0");
                }
                break;
        }
    }

    private void Load_Test_Details() {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        // The reply arrives asynchronously in onResponse, so the views stay empty until it does.
        rest.Test_Details(Config.getUserid(),test_id,"15","1");
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // The progress dialog is dismissed first, whatever the reply. It therefore also closes on
        // HTTP errors, which get no further handling.
        rest.dismissProgressdialog();
        if (response.isSuccessful()){

            Object data=response.body();
            if (data instanceof Test_Details_Model) {
                Test_Details_Model testDetailsModel = (Test_Details_Model) data;
                // Only the first element of the data list is read. A status other than 200 shows
                // the server's message instead.
                if (testDetailsModel.getStatus() == 200) {
                    tv_title.setText(testDetailsModel.getData().get(0).getTitle());
                    tv_desc.setText(testDetailsModel.getData().get(0).getDescription());
                    tv_price.setText("₹ "+testDetailsModel.getData().get(0).getActual_price());
                    tv_act_cost.setText("₹ "+testDetailsModel.getData().get(0).getDiscounted_price());

                    // The discount percent is 100 minus the discounted price as a percentage of
                    // the actual price. For example, actual 500 and discounted 400 give 400/500 =
                    // 0.8; times 100 that is 80, and 100 - 80 = 20, shown as "20.00% OFF". Both
                    // prices arrive as strings and are parsed here.
                    discounted_cost=Double.parseDouble(testDetailsModel.getData().get(0).getDiscounted_price());
                    actual_cost=Double.parseDouble(testDetailsModel.getData().get(0).getActual_price());
                    discount=discounted_cost/actual_cost;
                    discount=discount*100;
                    discount=100-discount;
                    // %.2f formats with the default locale, so the decimal separator can be a
                    // comma on some devices.
                    tv_discount.setText(String.format("%.2f",discount)+"% OFF");

                    Utils.loadImageUsingGlidePlaceHolder(this,testDetailsModel.getData().get(0).getImage(), img_test, R.mipmap.square_icon);


                    String list=testDetailsModel.getData().get(0).getTestlist();
                    // One trailing comma is dropped so that "A,B," yields two items, not an empty
                    // third. An empty list is left as it is, and split then gives one empty item.
                    if (list.endsWith(",")) {
                        list = list.substring(0, list.length() - 1);
                    }
                    // The loop runs over split's items: an inner empty item ("A,,B") is kept, while
                    // split drops trailing empty ones, so "A,," gives just "A".
                    String[] things = list.split(",");

                    for (int i = 0; i < things.length ; i++) {
                        Test_Model test_model=new Test_Model();
                        test_model.setTest_name(""+things[i]);
                        test_List.add(test_model);
                    }
                    // A new adapter is built over the whole list on each details reply, so it
                    // shows every item appended so far.
                    tests_adapter=new Tests_Adapter(this,test_List);
                    rclyr_test.setAdapter(tests_adapter);



                }else {
                    Utils.showToast(this, testDetailsModel.getMessage());
                }

            }else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }

            // This check runs independently of the one above. A details reply therefore also
            // reaches the else below and is logged, and a booking reply is logged by the first
            // else.
            if (data instanceof Confirm_Booking_Model){
                Confirm_Booking_Model confirm_booking_model=(Confirm_Booking_Model) data;
                if (confirm_booking_model.getStatus() == 200) {
                    showCustomDialog(this);
                }else {
                    Utils.showToast(this, confirm_booking_model.getMessage());
                }
            }else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // Network failures only close the progress dialog; no message is shown and nothing is
        // retried.
        rest.dismissProgressdialog();
    }

    /**
     * Builds and shows a full-width, vertically centred thank-you dialog whose button returns to
     * Home_Activity.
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
        // The soft input mode set just above changes the activity's window, not the dialog's.
        mDialog.setContentView(dialogLayout);
        Window window = mDialog.getWindow();
        // The dialog spans the screen width, and its height wraps the layout. The transparent
        // background lets the layout's own shape show.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);


        window.setGravity(Gravity.CENTER);
        btn_back_to_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Test_Details_Activity.this,Home_Activity.class);
                // CLEAR_TASK together with NEW_TASK empties the current task before Home_Activity
                // starts. Pressing back from home therefore does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.
                        FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        mDialog.show();
    }
}
