/*
 * Shows one of three server-fetched lists in a two-column grid, chosen by the "page" string extra:
 * full body checkups, radiology tests, or partner hospitals for any other value. onCreate sets the
 * title and starts one Rest request. onResponse tells the reply apart by its model class and
 * installs the matching adapter. Both callbacks dismiss the progress dialog that onCreate shows.
 * The stored latitude and longitude start from the session's last location, and a place picked in
 * the filter bottom sheet replaces them and requests the hospital list again.
 */
package com.ElviTo.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ElviTo.Adapter.Full_Checkup_Adapter;
import com.ElviTo.Adapter.Partner_Hospital_Adapter;
import com.ElviTo.Adapter.Radiology_Test_Adapter;
import com.ElviTo.Models.Full_Body_Model;
import com.ElviTo.Models.Home_Services_Model;
import com.ElviTo.Models.Radiology_Model;
import com.ElviTo.R;
import com.ElviTo.Rest.Rest;
import com.ElviTo.pref.Config;
import com.ElviTo.pref.SessionManager;
import com.ElviTo.utils.Utils;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener and as the Retrofit Callback for the Rest requests it starts, so
 * replies are handled in onResponse or onFailure.
 */
public class Common3in1_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {

    TextView tv_title;
    TextView tv_sorry;
    RecyclerView rclyr_common;
    RecyclerView.LayoutManager lLayout;
    ImageView img_back, img_cart;
    /**
     * Copied from the "page" extra and compared in onCreate, so the launching intent must supply
     * it or the comparison throws.
     */
    String str_page;
    private ArrayList<Home_Services_Model.HospitalsBean> partner_hosp_list;
    private ArrayList<Full_Body_Model.DataBean> full_check_list;
    private ArrayList<Radiology_Model.DataBean> radiology_test_list;
    Partner_Hospital_Adapter partner_hospital_adapter;
    Full_Checkup_Adapter full_checkup_adapter;
    Radiology_Test_Adapter radiology_test_adapter;
    //FillterList
    com.getbase.floatingactionbutton.FloatingActionButton fabFilter;
    Context context;
    private Rest rest;
    TextView edt_fltrsearch;
    TextView tv_reset;
    FloatingActionButton fab;

    /**
     * Links the Places autocomplete launch in the filter sheet to its result in onActivityResult.
     */
    private int AUTOCOMPLETE_REQUEST_CODE = 1;
    /**
     * Kept as strings because they go to Rest unchanged; filled from the session in onCreate and
     * overwritten when a place with coordinates is picked.
     */
    String latitude = "";
    String longitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_3in1_common);
        // Passes this activity as the Callback as well as the context.
        rest = new Rest(this, this);
        str_page = getIntent().getStringExtra("page");

        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        tv_sorry = findViewById(R.id.tv_sorry);

        fabFilter = findViewById(R.id.fabFilter);
        fabFilter.setVisibility(View.GONE);

        img_cart = findViewById(R.id.img_cart);

        img_cart.setOnClickListener(this);
        img_back.setOnClickListener(this);
        // Two columns, shared by all three adapters.
        lLayout = new GridLayoutManager(this, 2);

        rclyr_common = findViewById(R.id.rclyr_common);
        rclyr_common.setLayoutManager(lLayout);

        //---- current location
        latitude = SessionManager.getLast_Lat(Common3in1_Activity.this);
        longitude = SessionManager.getLast_Lng(Common3in1_Activity.this);


        // Shown before branching so each of the three requests is covered; onResponse and
        // onFailure both dismiss it.
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        // Matching ignores case, so "radiology tests" also selects the radiology branch; any text
        // that matches neither label falls through to partner hospitals.
        if (str_page.equalsIgnoreCase("Full Body Health CheckUp")) {
            tv_title.setText(getResources().getString(R.string.full_body));
            rest.Full_Body_Check(Config.getUserid(), "1", "15", "1");
        } else if (str_page.equalsIgnoreCase("Radiology Tests")) {
            tv_title.setText(getResources().getString(R.string.radiology_tst));
            rest.RadioLogy_Test(Config.getUserid(), "2", "15", "1");
        } else {
            tv_title.setText(getResources().getString(R.string.partner_hospital));
            rest.Home_services(Config.getUserid(), "15", "1", latitude, longitude);
        }
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Dismissed first so the dialog closes on every HTTP outcome; a non-successful response
        // stops here with no toast.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object body = response.body();
            // The body is typed Object because one callback serves all three requests, so each
            // instanceof branch below checks for its own model and sets its adapter in place of
            // any previous one.
            if (body instanceof Home_Services_Model) {
                Home_Services_Model model = (Home_Services_Model) body;
                // The status inside the body is separate from the HTTP success check; any value
                // other than 200 shows the server's message.
                if (model.getStatus() == 200) {
                    partner_hosp_list = model.getHospitals();
                    partner_hospital_adapter = new Partner_Hospital_Adapter(this, partner_hosp_list);
                    rclyr_common.setAdapter(partner_hospital_adapter);
                    Log.d("asasasdfdjhfhsd", model.getMessage());
                } else {
                    Utils.showToast(this, model.getMessage());
                }
            } else {
                // This branch runs for any body that is not a Home_Services_Model, including the
                // two model types handled below.
                Log.d("dfdjhfhsd", "fjsjfjd");
            }

            if (body instanceof Full_Body_Model) {
                Full_Body_Model model = (Full_Body_Model) body;
                if (model.getStatus() == 200) {
                    full_check_list = model.getData();
                    full_checkup_adapter = new Full_Checkup_Adapter(this, full_check_list);
                    rclyr_common.setAdapter(full_checkup_adapter);
                } else {
                    Utils.showToast(this, model.getMessage());
                }
            }

            if (body instanceof Radiology_Model) {
                Radiology_Model model = (Radiology_Model) body;
                if (model.getStatus() == 200) {
                    radiology_test_list = model.getData();
                    radiology_test_adapter = new Radiology_Test_Adapter(this, radiology_test_list);
                    rclyr_common.setAdapter(radiology_test_adapter);
                } else {
                    Utils.showToast(this, model.getMessage());
                }
            }
        }


    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
        // The Throwable is not inspected; every failure shows the same server error text.
        Utils.showToast(this, getString(R.string.server_error));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabFilter:
                FilterBottomSheetDialog(context);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_cart:
                Intent intent = new Intent(Common3in1_Activity.this, Cart_Activity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a new sheet on each call and rebinds tv_reset, edt_fltrsearch and fab to its views,
     * so onActivityResult writes into the search field of the sheet opened most recently.
     */
    public void FilterBottomSheetDialog(Context context) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme1);
        View sheetView = getLayoutInflater().inflate(R.layout.layout_filter_bottomsheet, null);
        dialog.setContentView(sheetView);
        int peekHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
        tv_reset = sheetView.findViewById(R.id.tv_reset);
        edt_fltrsearch = sheetView.findViewById(R.id.edt_fltrsearch);
        fab = sheetView.findViewById(R.id.fab);

        dialog.setOnDismissListener(dialog1 -> {
            dialog.dismiss();
        });

        // Opens the full-screen Places autocomplete and asks for id, name, address and
        // coordinates; the choice comes back through onActivityResult under
        // AUTOCOMPLETE_REQUEST_CODE.
        edt_fltrsearch.setOnClickListener(v -> {
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields)
                    .build(context);
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
        });

        // Reset and the fab only close the sheet; neither clears the stored location.
        tv_reset.setOnClickListener(v -> {
            dialog.dismiss();
        });

        fab.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                // The address is shown only when the place has a non-empty name; the name itself
                // is not displayed.
                if (null != place.getName() && !(place.getName().isEmpty())) {
                    edt_fltrsearch.setText(place.getAddress());
                }
                // Without coordinates the previous latitude and longitude stay. With them,
                // concatenation gives the default double text, e.g. 12.97 becomes "12.97".
                if (null != place.getLatLng()) {
                    LatLng latLng = place.getLatLng();
                    latitude = latLng.latitude + "";
                    longitude = latLng.longitude + "";
                }
                // Requests hospitals whatever the page is, so onResponse sets the partner hospital
                // adapter even over a checkup or radiology list.
                rest.Home_services(Config.getUserid(), "15", "1", latitude, longitude);
                Log.i("iiiRes...", "Place: " + place.getName() + ", " + place.getId());
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("iiiRes...", status.getStatusMessage());
            }
        }
    }
}
