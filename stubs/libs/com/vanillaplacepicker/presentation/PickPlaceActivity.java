// Stand-in for the Vanilla place picker's picking screen (a map UI on Google's services): a text field
// for the place and a button that looks it up with the platform's Geocoder; see README.
package com.vanillaplacepicker.presentation;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.vanillaplacepicker.data.VanillaAddress;
import com.vanillaplacepicker.presentation.builder.VanillaPlacePicker;

import java.io.IOException;
import java.util.List;

public class PickPlaceActivity extends Activity {
    public EditText edt_place;
    public Button btn_pick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        edt_place = new EditText(this);
        edt_place.setHint("Place");
        btn_pick = new Button(this);
        btn_pick.setText("Pick");
        btn_pick.setOnClickListener(v -> pick());
        layout.addView(edt_place);
        layout.addView(btn_pick);
        setContentView(layout);
    }

    // A place the geocoder does not find goes back as typed, without coordinates.
    private void pick() {
        String typed = edt_place.getText().toString();
        VanillaAddress place = new VanillaAddress(typed, null, null);
        try {
            List<Address> found = new Geocoder(this).getFromLocationName(typed, 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                place = new VanillaAddress(a.getAddressLine(0), a.getLatitude(), a.getLongitude());
            }
        } catch (IOException e) {
            // No geocoding service: the typed text goes back.
        }
        setResult(RESULT_OK, new Intent().putExtra(VanillaPlacePicker.KEY_SELECTED_PLACE, place));
        finish();
    }
}
