/*
 * Shows a fixed set of store categories in a two-column grid and handles the back and cart icons.
 * onCreate initialises the Places SDK with the key from resources and builds the category names in
 * code. It reads the last saved latitude and longitude from SessionManager and hands the names to
 * Stores_Adapter. onClick then acts only on the two icons registered there.
 */
package com.ElviTo.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ElviTo.Adapter.Stores_Adapter;
import com.ElviTo.R;
import com.ElviTo.Rest.Rest;
import com.ElviTo.pref.SessionManager;
import com.google.android.libraries.places.api.Places;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class Stores_Activity extends AppCompatActivity implements View.OnClickListener {
    ImageView img_back,img_cart,img_search;
    EditText edt_search;
    TextView edt_fltrsearch,tv_reset;
    FloatingActionButton fab;
    com.getbase.floatingactionbutton.FloatingActionButton fabMap, fabFilter;
    RecyclerView rclyr_stores;
    String cat_id="";
    Context context;
    private int AUTOCOMPLETE_REQUEST_CODE = 1;
    Stores_Adapter stores_adapter;
    String latitude="";
    String longitude="";
    private Rest rest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_store);
        context=this;
        // Initialize the SDK
        Places.initialize(getApplicationContext(), getResources().getString(R.string.google_place_api));
        // Create a new PlacesClient instance
        Places.createClient(this);
        // Category names are built in code, not fetched. Their order in this list is the order
        // handed to Stores_Adapter.
        ArrayList<String> storeList=new ArrayList<>();
        storeList.add("Food and Drinks");
        storeList.add("Tour and Travels");
        storeList.add("Hotels");
        storeList.add("Education");
        storeList.add("Grocery");
        storeList.add("Media");
        storeList.add("Fitness");
        storeList.add("Spa/Saloon");
        storeList.add("Electronics");
        storeList.add("Politicians");
        storeList.add("Real State");
        storeList.add("Insurance");
        storeList.add("Finance");
        storeList.add("Fashion Store");
        storeList.add("Cafe");
        storeList.add("Automobiles");
        storeList.add("Jewellery");
        storeList.add("Handy Craft");
        storeList.add("Export/Import");

        img_back=findViewById(R.id.img_back);
        rclyr_stores=findViewById(R.id.rclyr_stores);
        img_cart=findViewById(R.id.img_cart);

        img_cart.setOnClickListener(this);
        img_back.setOnClickListener(this);

        // A span count of 2 lays the grid out two items per row on a vertical list.
        GridLayoutManager glm_stores = new GridLayoutManager(getApplicationContext(), 2);
        rclyr_stores.setLayoutManager(glm_stores);

        // Latitude and longitude are read once, from the stored session values. They are not
        // refreshed while the activity stays open.
        latitude= SessionManager.getLast_Lat(this);
        longitude= SessionManager.getLast_Lng(this);

        stores_adapter=new Stores_Adapter(this,storeList);
        rclyr_stores.setAdapter(stores_adapter);
    }


    @Override
    public void onClick(View view) {
        // Only the back and cart icons are registered with this listener. Any other id falls
        // through the switch with no action.
        switch (view.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_cart:
                // The cart opens on top of this screen, so pressing back from it returns here.
                startActivity(new Intent(this,Cart_Activity.class));
                break;
        }
    }
}
