/*
 * Runs the home screen: it works out a location, asks the backend for home-page content, and fills
 * sliders and horizontal lists from the replies. Rest delivers every reply to the one onResponse
 * callback. That callback tells request kinds apart by the type of the reply body and ends by
 * restarting the four slider timers through init, using whatever page counts have arrived so far.
 * Location comes from intent extras, from GPSTracker once fine-location permission is granted, or
 * from the place picker, and is copied into the fields, SessionManager and Config. Two version
 * checks run side by side: a backend version reply can raise a blocking update dialog, and the
 * Play Core in-app update flow can start or resume a flexible or immediate update. Taps on tiles
 * and drawer entries all pass through one onClick switch that opens other screens.
 */
package com.ElviTo.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ElviTo.Adapter.Blog_Slider_Adapter;
import com.ElviTo.Adapter.BottomImage_Adapter;
import com.ElviTo.Adapter.Disease_Adapter;
import com.ElviTo.Adapter.Full_Checkup_Adapter;
import com.ElviTo.Adapter.Lab_Test_Adapter;
import com.ElviTo.Adapter.MiddleImage_Adapter;
import com.ElviTo.Adapter.Partner_Hospital_Adapter;
import com.ElviTo.Adapter.Radiology_Test_Adapter;
import com.ElviTo.Adapter.Recent_Test_Adapter;
import com.ElviTo.Adapter.TopImage_Adapter;
import com.ElviTo.Extra.GPSTracker;
import com.ElviTo.Models.App_Version_Model;
import com.ElviTo.Models.Blog_List_Model;
import com.ElviTo.Models.Full_Body_Model;
import com.ElviTo.Models.Home_Services_Model;
import com.ElviTo.Models.Radiology_Model;
import com.ElviTo.R;
import com.ElviTo.Rest.Rest;
import com.ElviTo.pref.Config;
import com.ElviTo.pref.SessionManager;
import com.ElviTo.utils.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vanillaplacepicker.data.VanillaAddress;
import com.vanillaplacepicker.presentation.builder.VanillaPlacePicker;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener, Retrofit callback and GPSTracker listener, so Rest, GPSTracker
 * and each view registered in onCreate report back into methods of this class.
 */
public class Home_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object>, GPSTracker.GPSTrackerInterface {
    /**
     * Static so that the static toggleDrawer can reach it. It holds the drawer of the most
     * recently created instance of this screen.
     */
    private static DrawerLayout drawer_layout;
    ImageView img_drawer,img_more_less,img_notification,img_cart;
    CirclePageIndicator indicator, home_blog_indicator,home_service_indicator,home_main_indicator;
    ViewPager offer_pager, home_main_pager, home_service_pager,home_blog_pager;
    /**
     * Slider counters hold the index the next timer tick shows for the top, middle and bottom
     * sliders. They are static, so their values outlive a single instance of this screen for as
     * long as the process lives.
     */
    private static int currentPage = 0;
    private static int currentPagem = 0;
    private static int currentPageb = 0;
    Disease_Adapter disease_adapter;
    Lab_Test_Adapter lab_test_adapter;
    Recent_Test_Adapter recent_test_adapter;
    Partner_Hospital_Adapter partner_hospital_adapter;
    Radiology_Test_Adapter radiology_test_adapter;
    Full_Checkup_Adapter full_checkup_adapter;
    /**
     * Counter for the blog slider; it follows the same rules as the other three counters.
     */
    private static int currentPageblog = 0;
    /**
     * Slide counts copied from the latest successful replies. Each stays 0 until its matching
     * reply arrives, and init receives them as arguments rather than reading these fields.
     */
    private static int NUM_PAGES_MAIN = 0;
    private static int NUM_PAGES_MIDDLE = 0;
    private static int NUM_PAGES_BOTTOM = 0;
    private static int NUM_PAGES_BLOG = 0;
    /**
     * The four timers are created together in init and stopped together by cancelSwipeTimers,
     * which relies on them being set as a group.
     */
    Timer swipeTimer, swipeTimerm, swipeTimerb, swipeTimerBlog;
    RelativeLayout rltv_facebook, rltv_insta, rltv_linkedin;
    RelativeLayout rltv_parent, rltv_search, rltv_lab, rltv_dr, rltv_more, rltv_recent, rltv_heath_record, rltv_home_care, rltv_reminder, rltv_article;
    RelativeLayout rltv_search_medical, rltv_partner_hosp, rltv_pharmacy,rltv_location;
    LinearLayout lnyr_cat_sec, lnyr_sehat_store;
    RecyclerView rclyr_recent, rclyr_disease, rclyr_test, rclyr_full_checkup, rclyr_radiology_test, rclyr_partner_hospitals;
    TextView tv_profile, tv_book_dr, tv_your_consultation, tv_book_lab, tv_ordr_medicine, tv_home_health, tv_health_record, tv_more_less, tv_lang,
            tv_privacy_policy, tv_about_us, tv_term_n_cond, tv_logout,tv_location, tv_share_app, tv_reminder, tv_view_fullbody, tv_view_radiology, tv_view_hospitals, tv_user_name, tv_user_mob;
    EditText edt_search;
    CircleImageView pager_image;
    Button btn_upload;
    RoundedImageView img_home_health,img_other;
    /**
     * Request code for the fine-location permission request; onRequestPermissionsResult acts on
     * this code alone.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    Geocoder geocoder;

    AppUpdateManager appUpdateManager;
    /**
     * Notification id used on Android O and later; the older path in Add_notification posts with
     * id 0 instead.
     */
    int notifyID = 1;
    /**
     * The same id names the channel created in Add_notification and the channel set on the
     * notification, so the two must match.
     */
    String CHANNEL_ID = "my_channel_01";
    /**
     * Coordinates kept as text. An empty lat means no position is known yet, and onCreate uses
     * that to choose between the intent values and the device location. Both values are sent with
     * the home services request.
     */
    String lat = "", lng = "";
    /**
     * Holds the installed versionName, which onResponse parses as a double and compares with the
     * version the backend reports.
     */
    String version = "";
    private GPSTracker gps;
    private Location mLastLocation = null;
    SwipeRefreshLayout refreshLayout;



    /**
     * Request code passed to both in-app update flows started below.
     */
    private static final int REQ_CODE_VERSION_UPDATE = 530;
    /**
     * Created in checkForAppUpdate and registered on the flexible path alone. It is unregistered
     * once the download snackbar shows, when the flexible flow fails to start, and in onDestroy.
     */
    private InstallStateUpdatedListener installStateUpdatedListener;
    private ArrayList<Home_Services_Model.BookingBean> recent_list;
    private ArrayList<Home_Services_Model.CategoryBean> category_list;
    /**
     * Public and static. It is refreshed from LocationManager on each successful reply and decides
     * whether the GPS settings dialog is shown.
     */
    public static boolean gps_enabled = false;
    private ArrayList<Home_Services_Model.SlidertopBean> main_slider_list;
    private ArrayList<Home_Services_Model.SlidermiddleBean> middle_slider_list;
    private ArrayList<Home_Services_Model.SliderbottomBean> bottom_slider_list;
    private ArrayList<Full_Body_Model.DataBean> full_check_list;
    private ArrayList<Radiology_Model.DataBean> radiology_test_list;
    private ArrayList<Home_Services_Model.HospitalsBean> partner_hosp_list;
    private ArrayList<Blog_List_Model.DataBean> blog_list;

    private Rest rest;
    int verCode = 0;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The second argument makes this activity the callback, so every reply from these requests
        // arrives in onResponse or onFailure.
        rest = new Rest(this, this);
        context = this;

        // If the package lookup fails, version stays empty, and the numeric comparison in
        // onResponse would then throw NumberFormatException on the empty text.
        try {
            PackageInfo pinfo;
            //noinspection deprecation
            pinfo = getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pinfo.versionName;
            verCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The two extras are read independently but used together: when latitude is present,
        // longitude is parsed as well, and an empty string fails Double.parseDouble.
        if (getIntent().hasExtra("latitude")) {
            lat = getIntent().getStringExtra("latitude");
        }
        if (getIntent().hasExtra("longitude")) {
            lng = getIntent().getStringExtra("longitude");
        }

        // Fills the static field that toggleDrawer reads. Calling toggleDrawer before any instance
        // reaches this line would dereference null.
        drawer_layout = findViewById(R.id.drawer_layout);
        img_drawer = findViewById(R.id.img_drawer);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_user_mob = findViewById(R.id.tv_user_mob);

        offer_pager = findViewById(R.id.offer_pager);
        home_main_pager = findViewById(R.id.home_main_pager);
        rltv_facebook = findViewById(R.id.rltv_facebook);
        rltv_insta = findViewById(R.id.rltv_insta);
        rltv_linkedin = findViewById(R.id.rltv_linkedin);
        img_notification = findViewById(R.id.img_notification);
        lnyr_sehat_store = findViewById(R.id.lnyr_sehat_store);

        edt_search = findViewById(R.id.edt_search);

        tv_profile = findViewById(R.id.tv_profile);
        tv_book_dr = findViewById(R.id.tv_book_dr);
        tv_your_consultation = findViewById(R.id.tv_your_consultation);
        tv_book_lab = findViewById(R.id.tv_book_lab);
        tv_ordr_medicine = findViewById(R.id.tv_ordr_medicine);
        tv_home_health = findViewById(R.id.tv_home_health);
        tv_health_record = findViewById(R.id.tv_health_record);
        tv_privacy_policy = findViewById(R.id.tv_privacy_policy);
        tv_about_us = findViewById(R.id.tv_about_us);
        tv_term_n_cond = findViewById(R.id.tv_term_n_cond);
        tv_view_fullbody = findViewById(R.id.tv_view_fullbody);
        tv_view_radiology = findViewById(R.id.tv_view_radiology);
        tv_view_hospitals = findViewById(R.id.tv_view_hospitals);
        tv_reminder = findViewById(R.id.tv_reminder);
        tv_share_app = findViewById(R.id.tv_share_app);
        rltv_parent = findViewById(R.id.rltv_parent);
        rltv_search = findViewById(R.id.rltv_search);
        rltv_lab = findViewById(R.id.rltv_lab);
        rltv_more = findViewById(R.id.rltv_more);
        rltv_recent = findViewById(R.id.rltv_recent);
        rltv_heath_record = findViewById(R.id.rltv_heath_record);
        rltv_home_care = findViewById(R.id.rltv_home_care);
        rltv_reminder = findViewById(R.id.rltv_reminder);
        rltv_article = findViewById(R.id.rltv_article);
        rltv_search_medical = findViewById(R.id.rltv_search_medical);
        rltv_partner_hosp = findViewById(R.id.rltv_partner_hosp);
        tv_lang = findViewById(R.id.tv_lang);
        tv_logout = findViewById(R.id.tv_logout);
        img_more_less = findViewById(R.id.img_more_less);
        lnyr_cat_sec = findViewById(R.id.lnyr_cat_sec);
        btn_upload = findViewById(R.id.btn_upload);

        home_blog_pager = findViewById(R.id.home_blog_pager);
        home_main_indicator = findViewById(R.id.home_main_indicator);
        home_service_indicator = findViewById(R.id.home_service_indicator);
        indicator = findViewById(R.id.indicator);
        home_blog_indicator = findViewById(R.id.home_blog_indicator);
        home_service_pager = findViewById(R.id.home_service_pager);

        rclyr_recent = findViewById(R.id.rclyr_recent);
        rclyr_disease = findViewById(R.id.rclyr_disease);
        rclyr_test = findViewById(R.id.rclyr_test);
        rltv_dr = findViewById(R.id.rltv_dr);
        rclyr_full_checkup = findViewById(R.id.rclyr_full_checkup);
        rclyr_radiology_test = findViewById(R.id.rclyr_radiology_test);
        rclyr_partner_hospitals = findViewById(R.id.rclyr_partner_hospitals);
        tv_more_less = findViewById(R.id.tv_more_less);
        rltv_pharmacy = findViewById(R.id.rltv_pharmacy);
        img_home_health = findViewById(R.id.img_home_health);

        rltv_location = findViewById(R.id.rltv_location);
        tv_location=findViewById(R.id.tv_location);
        // Created before checkForAppUpdate and onResume, both of which use it.
        appUpdateManager = AppUpdateManagerFactory.create(this);

        img_other=findViewById(R.id.img_other);
        img_cart=findViewById(R.id.img_cart);

        refreshLayout=findViewById(R.id.refreshLayout);
        // Each listener below is this activity, so all of these taps end up in the onClick switch,
        // keyed by view id.
        img_cart.setOnClickListener(this);
        img_drawer.setOnClickListener(this);
        img_notification.setOnClickListener(this);
        tv_profile.setOnClickListener(this);
        tv_book_dr.setOnClickListener(this);
        tv_your_consultation.setOnClickListener(this);
        tv_book_lab.setOnClickListener(this);
        tv_ordr_medicine.setOnClickListener(this);
        tv_home_health.setOnClickListener(this);
        tv_health_record.setOnClickListener(this);
        tv_lang.setOnClickListener(this);
        lnyr_sehat_store.setOnClickListener(this);
        tv_privacy_policy.setOnClickListener(this);
        tv_about_us.setOnClickListener(this);
        tv_term_n_cond.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
        tv_view_fullbody.setOnClickListener(this);
        tv_view_radiology.setOnClickListener(this);
        tv_view_hospitals.setOnClickListener(this);
        rltv_facebook.setOnClickListener(this);
        rltv_insta.setOnClickListener(this);
        rltv_linkedin.setOnClickListener(this);
        Log.d("djcjxjcjxv", Config.getUserid());
        rltv_dr.setOnClickListener(this);
        rltv_pharmacy.setOnClickListener(this);
        rltv_more.setOnClickListener(this);
        btn_upload.setOnClickListener(this);

        rltv_lab.setOnClickListener(this);
        rltv_home_care.setOnClickListener(this);

        rltv_heath_record.setOnClickListener(this);
        rltv_reminder.setOnClickListener(this);
        rltv_article.setOnClickListener(this);
        edt_search.setOnClickListener(this);
        rltv_search.setOnClickListener(this);
        tv_reminder.setOnClickListener(this);
        tv_share_app.setOnClickListener(this);
        rltv_location.setOnClickListener(this);



        // Intent coordinates take priority. The device location is consulted only when no latitude
        // came with the intent.
        if (!lat.isEmpty()) {
            // Reverse geocoding happens twice, once for the null check and once for the text. For
            // example, lat "12.5" and lng "45.0" parse to 12.5 and 45.0, and any non-null address
            // text goes into tv_location.
            if(Utils.getLocationAddress(context, Double.parseDouble(lat), Double.parseDouble(lng))!=null){
                tv_location.setText(Utils.getLocationAddress(context, Double.parseDouble(lat), Double.parseDouble(lng)));
            }
        } else {
            // Both branches below make the same request. The answer arrives later in
            // onRequestPermissionsResult, so no location is set during this pass through onCreate.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_ID_MULTIPLE_PERMISSIONS);

                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_ID_MULTIPLE_PERMISSIONS);
                }
            } else {
                // The tracker is created once and reused. Passing this as the second argument
                // routes later position updates to onUserLocationChanged.
                if (gps == null) {
                    gps = new GPSTracker(this, this);
                }

                // mLastLocation is read only inside the canGetLocation branch, where the tracker
                // reports that a position can be obtained.
                mLastLocation = gps.getLocation();
                // check if GPS enabled
                if (gps.canGetLocation()) {
                    // String concatenation turns the double into text; 12.5 becomes "12.5", which
                    // parses back to the same value.
                    lat="" + mLastLocation.getLatitude();
                    lng ="" + mLastLocation.getLongitude();
                    if(lat!=null && Utils.getLocationAddress(context, Double.parseDouble(lat), Double.parseDouble(lng))!=null){
                        tv_location.setText(Utils.getLocationAddress(context, Double.parseDouble(lat), Double.parseDouble(lng)));
                    }
                    // The position is stored in three places: the fields used by requests from
                    // this screen, SessionManager for later sessions, and Config for other code
                    // that reads it.
                    SessionManager.setLast_Lat(getApplicationContext(), "" + mLastLocation.getLatitude());
                    SessionManager.setLast_Lng(getApplicationContext(), "" + mLastLocation.getLongitude());
                    Config.setLati("" + mLastLocation.getLatitude());
                    Config.setLng("" + mLastLocation.getLongitude());



                }
            }

        }



        // These two sections are hidden unconditionally; nothing later in this class shows them.
        rltv_partner_hosp.setVisibility(View.GONE);
        rltv_search_medical.setVisibility(View.GONE);


        // All six lists scroll horizontally in normal order, and each gets its adapter once the
        // matching reply arrives.
        rclyr_test.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rclyr_disease.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rclyr_recent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rclyr_full_checkup.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rclyr_radiology_test.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rclyr_partner_hospitals.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The update check is started before the content requests. Pull-to-refresh repeats the
        // same four requests as first load.
        checkForAppUpdate();
        Load_Home_services();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Load_Home_services();
                // The refresh spinner is turned off right after the requests are queued, not when
                // replies arrive; the Rest progress dialog covers the wait.
                refreshLayout.setRefreshing(false);
            }
        });



    }

    @Override
    protected void onResume(){
        super.onResume();
        // onResume also runs right after onCreate on first start, so the version request goes out
        // alongside the four home requests, each batch with its own progress dialog call.
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.App_Version(Config.getUserid(),"15", "1");
        // Picks up an update that was downloaded or started while the screen was away.
        checkNewAppVersionState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the timer threads would keep posting pager moves to handlers after the
        // activity is gone.
        cancelSwipeTimers();
        unregisterInstallStateUpdListener();
    }




    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the fine-location request code is handled; other codes fall through untouched.
        switch (requestCode) {

            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                // The result arrays are empty when the request is interrupted, so the length check
                // comes before reading the first grant result.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
                        if (gps == null) {
                            gps = new GPSTracker(this, this);
                        }
                        // Repeats the location steps from onCreate: read the tracker, fill the
                        // address text, then store the position in the fields, SessionManager and
                        // Config.
                        mLastLocation = gps.getLocation();
                        // check if GPS enabled
                        if (gps.canGetLocation()) {
                            lat=""+ mLastLocation.getLatitude();
                            lng=""+ mLastLocation.getLongitude();
                            if(lat!=null && Utils.getLocationAddress(context, Double.parseDouble(lat), Double.parseDouble(lng))!=null){
                                tv_location.setText(Utils.getLocationAddress(context, Double.parseDouble(lat), Double.parseDouble(lng)));

                            }
                            SessionManager.setLast_Lat(getApplicationContext(), "" + mLastLocation.getLatitude());
                            SessionManager.setLast_Lng(getApplicationContext(), "" + mLastLocation.getLongitude());
                            Config.setLati("" + mLastLocation.getLatitude());
                            Config.setLng("" + mLastLocation.getLongitude());


                        }

                    }

                } else {
                    // On denial lat and lng stay empty. Load_Home_services has already run in
                    // onCreate, so the home request went out with empty coordinates.
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Sets the indicator sizes, replaces the repeating timer of each slider, and makes manual
     * swipes on each indicator update that slider's counter. The parameters shadow the static
     * fields of the same names.
     */
    private void init(final int NUM_PAGES_MAIN, final int NUM_PAGES_MIDDLE, final int NUM_PAGES_BOTTOM, final int NUM_PAGES_BLOG) {


        // Radius is given in pixels, so 3 is scaled by density; on a screen with density 2.0 each
        // dot gets a 6 px radius.
        final float density = getResources().getDisplayMetrics().density;

        //Set circle indicator radius
        home_main_indicator.setRadius(3 * density);
        home_service_indicator.setRadius(3 * density);
        indicator.setRadius(3 * density);
        home_blog_indicator.setRadius(3 * density);
        // Auto start of viewpager
        cancelSwipeTimers();
        // Handler() binds to the looper of the calling thread. init runs from onResponse, which
        // Retrofit calls on the main thread. TimerTask runs on the Timer's own thread, so it posts
        // the Runnable here instead of touching the pager itself.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps the counter once it reaches or passes the page count. With 3 slides the
                // pager shows items 0, 1, 2, then the counter resets and item 0 is shown again.
                // With a count of 0 the pager stays at item 0.
                if (currentPage >= NUM_PAGES_MAIN) {
                    currentPage = 0;
                }
                // The post-increment shows the current counter value and then advances it, so with
                // a counter of 1 the pager moves to item 1 and the counter becomes 2.
                home_main_pager.setCurrentItem(currentPage++, true);
            }
        };

        swipeTimer = new Timer();
        // Scheduling waits 3000 ms before the first move and then repeats every 10000 ms, so moves
        // happen at about 3 s, 13 s, 23 s and so on after init.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3000, 10000);


        // The middle slider follows the same pattern, driving offer_pager with its own counter,
        // handler and timer.
        final Handler handlerm = new Handler();
        final Runnable Updatem = new Runnable() {
            public void run() {
                if (currentPagem >= NUM_PAGES_MIDDLE) {
                    currentPagem = 0;
                }
                offer_pager.setCurrentItem(currentPagem++, true);
            }
        };

        swipeTimerm = new Timer();
        swipeTimerm.schedule(new TimerTask() {
            @Override
            public void run() {
                handlerm.post(Updatem);
            }
        }, 3000, 10000);


        // The bottom slider follows the same pattern, driving home_service_pager.
        final Handler handlerb = new Handler();
        final Runnable Updateb = new Runnable() {
            public void run() {
                if (currentPageb >= NUM_PAGES_BOTTOM) {
                    currentPageb = 0;
                }
                home_service_pager.setCurrentItem(currentPageb++, true);
            }
        };

        swipeTimerb = new Timer();
        swipeTimerb.schedule(new TimerTask() {
            @Override
            public void run() {
                handlerb.post(Updateb);
            }
        }, 3000, 10000);

        // The blog slider follows the same pattern, driving home_blog_pager with currentPageblog.
        final Handler handlerblog = new Handler();
        final Runnable Updateblog = new Runnable() {
            public void run() {
                if (currentPageblog >= NUM_PAGES_BLOG) {
                    currentPageblog = 0;
                }
                home_blog_pager.setCurrentItem(currentPageblog++, true);
            }
        };

        swipeTimerBlog = new Timer();
        swipeTimerBlog.schedule(new TimerTask() {
            @Override
            public void run() {
                handlerblog.post(Updateblog);
            }
        }, 3000, 10000);


        // Pager listener over indicator
        home_service_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page reported through the indicator becomes the counter value, so the
                // timer's next step counts from the page now on screen.
                currentPageb = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });

        // Keeps the middle slider's counter in step with the page shown in offer_pager.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPagem = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });

        // Keeps the top slider's counter in step with the page shown in home_main_pager.
        home_main_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });

        // Keeps the blog slider's counter in step with the page shown in home_blog_pager.
        home_blog_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPageblog = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });

    }

    /**
     * Sends four independent requests under one progress dialog. Replies may come back in any
     * order, and onResponse dismisses the dialog on the first one handled.
     */
    private void Load_Home_services() {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        // Sends the current lat and lng fields, which are empty strings when no position is known
        // yet.
        rest.Home_services(Config.getUserid(), "15", "1",lat,lng);
        rest.Full_Body_Check(Config.getUserid(),"1", "15", "1");
        rest.RadioLogy_Test(Config.getUserid(),"2", "15", "1");
        rest.Blog_List_Data(Config.getUserid(),"" ,"15", "1");
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // The dialog is dismissed before the success check, so it closes even for an unsuccessful
        // reply.
        rest.dismissProgressdialog();

        // Unsuccessful HTTP replies skip everything below, including init, so the timers keep
        // their previous page counts.
        if (response.isSuccessful()) {
            Object currentResponse = response.body();

            // Each reply body matches at most one of the instanceof branches below; which type
            // arrives depends on how Rest parses each request.
            if (currentResponse instanceof App_Version_Model) {
                App_Version_Model app = (App_Version_Model) currentResponse;
                if (app.getStatus() == 200) {

                    // Both versions are compared as decimal numbers. For example, installed "1.2"
                    // against backend "1.3" gives 1.2 < 1.3 and shows the dialog; an equal or
                    // higher installed version does nothing.
                    if(Double.parseDouble(version) < Double.parseDouble( app.getData().getVersion())){

                        showCustomDialog(context);
                    }

                }

            }

            // Provider state is checked on every successful reply, whatever its type, and an
            // exception from the lookup leaves the previous value of gps_enabled in place.
            LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
            try {
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The dialog cannot be cancelled; its one button opens the system location settings
            // screen.
            AlertDialog.Builder dialog = new AlertDialog.Builder(Home_Activity.this);
            dialog.setCancelable(false);
            dialog.setTitle("GPS is settings");
            dialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
            dialog.setPositiveButton("Settings", (paramDialogInterface, paramInt) -> {
                Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(myIntent);
            });

            AlertDialog al = dialog.create();

            // Dismissing a dialog that was never shown has no effect. While GPS stays off, a new
            // dialog is created and shown for each successful reply.
            if (gps_enabled) {
                al.dismiss();
            } else {
                al.show();
            }




            if (currentResponse instanceof Home_Services_Model) {
                Home_Services_Model slider = (Home_Services_Model) currentResponse;
                // The 200 here is a status field inside the reply body, checked separately from
                // the HTTP success already tested above.
                if (slider.getStatus() == 200) {


                    main_slider_list = slider.getSlidertop();
                    home_main_pager.setAdapter(new TopImage_Adapter(Home_Activity.this, main_slider_list));
                    home_main_indicator.setViewPager(home_main_pager);
                    // The count is stored after the adapter is set, and the init call at the end
                    // of this method passes it to the timer.
                    NUM_PAGES_MAIN = main_slider_list.size();

                    recent_list = slider.getBooking();
                    recent_test_adapter = new Recent_Test_Adapter(this, recent_list);
                    rclyr_recent.setAdapter(recent_test_adapter);
                    // The recent section is hidden when the reply carries no bookings.
                    if(recent_list.size()<=0) {
                        rltv_recent.setVisibility(View.GONE);
                    }
                    middle_slider_list = slider.getSlidermiddle();
                    offer_pager.setAdapter(new MiddleImage_Adapter(Home_Activity.this, middle_slider_list));
                    indicator.setViewPager(offer_pager);
                    NUM_PAGES_MIDDLE = middle_slider_list.size();

                    // for bottom slider
                    bottom_slider_list = slider.getSliderbottom();
                    home_service_pager.setAdapter(new BottomImage_Adapter(Home_Activity.this, bottom_slider_list));
                    home_service_indicator.setViewPager(home_service_pager);
                    NUM_PAGES_BOTTOM = bottom_slider_list.size();

                    category_list = slider.getCategory();
                    disease_adapter = new Disease_Adapter(this, category_list);
                    rclyr_disease.setAdapter(disease_adapter);

                    partner_hosp_list = slider.getHospitals();
                    partner_hospital_adapter = new Partner_Hospital_Adapter(this, partner_hosp_list);
                    rclyr_partner_hospitals.setAdapter(partner_hospital_adapter);
                    // The two fixed images are loaded from the reply's bottom1 and bottom2 values,
                    // with square_icon passed as the placeholder.
                    Utils.loadImageUsingGlidePlaceHolder(this,slider.getBottom1(),img_home_health,R.mipmap.square_icon);
                    Utils.loadImageUsingGlidePlaceHolder(this,slider.getBottom2(),img_other,R.mipmap.square_icon);
                    Log.d("asasasdfdjhfhsd", slider.getMessage());
                } else {
                    // A non-200 status shows the backend's message as a toast, and the sliders
                    // keep their old content.
                    Utils.showToast(this, slider.getMessage());
                }
            } else {
                // Reached by every reply that is not a home services reply, including the version,
                // full-body, radiology and blog replies.
                Log.d("dfdjhfhsd","fjsjfjd");
            }

            // The full-body checkup list is shown only on status 200; other statuses are ignored
            // silently.
            if(currentResponse instanceof Full_Body_Model){
                Full_Body_Model fullBodyModel=(Full_Body_Model) currentResponse;
                if(fullBodyModel.getStatus()==200){
                    full_check_list = fullBodyModel.getData();
                    full_checkup_adapter=new Full_Checkup_Adapter(this,full_check_list);
                    rclyr_full_checkup.setAdapter(full_checkup_adapter);
                }
            }
            // The radiology list follows the same rule: filled only on status 200, with no message
            // otherwise.
            if(currentResponse instanceof Radiology_Model){
                Radiology_Model radiologyModel=(Radiology_Model) currentResponse;
                if(radiologyModel.getStatus()==200){
                    radiology_test_list = radiologyModel.getData();
                    radiology_test_adapter=new Radiology_Test_Adapter(this,radiology_test_list);
                    rclyr_radiology_test.setAdapter(radiology_test_adapter);
                }
            }
            if (currentResponse instanceof Blog_List_Model) {
                Blog_List_Model blog = (Blog_List_Model) currentResponse;
                if(blog.getStatus() == 200) {

                    blog_list = blog.getData();
                    home_blog_pager.setAdapter(new Blog_Slider_Adapter(Home_Activity.this, blog_list));
                    home_blog_indicator.setViewPager(home_blog_pager);
                    // The blog slide count is recorded here for the init call that follows.
                    NUM_PAGES_BLOG = blog_list.size();

                    Log.d("vndnkvn", blog.getMessage());

                } else {
                    Utils.showToast(this, blog.getMessage());
                }

            } else {
                Log.d("dfdjhfhsd","fjsjfjd");
            }

            // Runs after every successful response, including the version check and each of the
            // four home requests. Each call replaces the four timers and attaches fresh page
            // listeners, so the page counts passed here are whatever has arrived so far.
            init(NUM_PAGES_MAIN, NUM_PAGES_MIDDLE, NUM_PAGES_BOTTOM,NUM_PAGES_BLOG);
        }
    }



    /**
     * Network or parsing failures end here. The dialog is closed and a generic error is shown, but
     * no request is retried and init is not called.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
        Utils.showToast(this, getString(R.string.server_error));
    }

    TextView tv_not_now,tv_update;

    /**
     * Builds a blocking dialog that offers an update or closes the screen.
     */
    public void showCustomDialog(Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = inflater.inflate(R.layout.layout_update_app, null, false);
        tv_not_now = view1.findViewById(R.id.tv_not_now);
        tv_update = view1.findViewById(R.id.tv_update);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        dialog.setContentView(view1);
        // Back and outside taps cannot close the dialog, so the user has to choose one of its two
        // actions.
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);
        window.setGravity(Gravity.CENTER);

        tv_not_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Choosing not to update closes this screen.
                finish();
            }
        });

        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                // The store app's scheme is tried first; when no app handles it,
                // ActivityNotFoundException triggers the web store page for the same package.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }


            }
        });
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        // Every view registered in onCreate is routed here by id; an id with no matching case does
        // nothing.
        switch (v.getId()) {
            case R.id.img_drawer:
                // The drawer header is refilled each time the menu button is pressed, so it shows
                // the current Config name and number, with the +91 prefix added here.
                tv_user_name.setText(Config.getUserName());
                tv_user_mob.setText("Mob.: +91 " + Config.getContactNo());
                toggleDrawer();
                break;

            case R.id.tv_profile:
                // Entries that sit inside an open drawer close it before starting the next
                // screen.
                toggleDrawer();
                startActivity(new Intent(Home_Activity.this, Profile_Activity.class));
                break;

            case R.id.img_notification:
                startActivity(new Intent(Home_Activity.this, Inbox_Activity.class));
                break;
            case R.id.img_cart:
                startActivity(new Intent(Home_Activity.this, Cart_Activity.class));
                break;
            case R.id.tv_book_dr:
                toggleDrawer();
                // Passes a fixed "did" value of "15" to the doctor screen; the rltv_dr tile
                // further down sends the same value.
                Intent intent = new Intent(Home_Activity.this, Doctor_Detail_Activity.class);
                intent.putExtra("did","15");
                startActivity(intent);
                break;

            case R.id.tv_book_lab:
                toggleDrawer();
                startActivity(new Intent(Home_Activity.this, Labs_Activity.class));
                break;
            case R.id.tv_view_fullbody:
                // The "page" text is passed as is to Common3in1_Activity, and the three view-all
                // links differ only in this value.
                Intent fullintent = new Intent(Home_Activity.this, Common3in1_Activity.class);
                fullintent.putExtra("page","Full Body Health CheckUp");
                startActivity(fullintent);
                break;
            case R.id.tv_view_radiology:
                Intent radiointent = new Intent(Home_Activity.this, Common3in1_Activity.class);
                radiointent.putExtra("page","Radiology Tests");
                startActivity(radiointent);
                break;
            case R.id.tv_view_hospitals:
                Intent hospintent = new Intent(Home_Activity.this, Common3in1_Activity.class);
                hospintent.putExtra("page","Partner Hospitals");
                startActivity(hospintent);
                break;
            case R.id.tv_your_consultation:
                toggleDrawer();
                startActivity(new Intent(Home_Activity.this, Your_Booking_Activity.class));
                break;
            case R.id.tv_ordr_medicine:
                toggleDrawer();
                startActivity(new Intent(Home_Activity.this, Pharmacy_Activity.class));
                break;
            case R.id.btn_upload:
                Intent intent1 = new Intent(Home_Activity.this, Upload_Prescription_Activity.class);
                intent1.putExtra("page","home");
                startActivity(intent1);
                break;

            case R.id.tv_home_health:
                toggleDrawer();

                Intent intentimg = new Intent(Home_Activity.this, Home_HealthActivity.class);
                intentimg.putExtra("image","");
                startActivity(intentimg);
                break;
            case R.id.tv_health_record:
                toggleDrawer();
                startActivity(new Intent(Home_Activity.this, Health_Record_Activity.class));
                break;
            case R.id.tv_share_app:
                toggleDrawer();
                // Any exception while building or launching the chooser is swallowed, so a failed
                // share does nothing visible.
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    String shareBody = "\n"+getResources().getString(R.string.share_msg)+"\n\n";
                    // The shared text embeds a store link built from a fixed package string rather
                    // than getPackageName.
                    shareBody = shareBody + "https://play.google.com/store/apps/details?id=" + "com.ElviTo"+"\n\n";
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "choose one"));
                } catch (Exception e) {
                }
                break;
            case R.id.tv_lang:
                toggleDrawer();
                startActivity(new Intent(Home_Activity.this, Select_Lang_Activity.class));
                break;
            case R.id.lnyr_sehat_store:
                startActivity(new Intent(Home_Activity.this, Stores_Activity.class));
                break;
            case R.id.rltv_reminder:
                startActivity(new Intent(Home_Activity.this, Reminder_Activity.class));
                break;
            case R.id.rltv_article:
                startActivity(new Intent(Home_Activity.this, Artical_Activity.class));
                break;
            case R.id.rltv_heath_record:
                startActivity(new Intent(Home_Activity.this, Health_Record_Activity.class));
                break;
            case R.id.rltv_home_care:
                Intent intent12 = new Intent(Home_Activity.this, Home_HealthActivity.class);
                intent12.putExtra("image","");
                startActivity(intent12);
                break;
            case R.id.tv_notification:
                toggleDrawer();
                startActivity(new Intent(Home_Activity.this, Inbox_Activity.class));
                break;
            case R.id.tv_about_us:
                toggleDrawer();
                Intent about = new Intent(Home_Activity.this, CMS_Activity.class);
                about.putExtra("cms", "about");
                startActivity(about);
                break;
            case R.id.rltv_dr:
                Intent intent2 = new Intent(Home_Activity.this, Doctor_Detail_Activity.class);
                intent2.putExtra("did","15");
                startActivity(intent2);
                break;
            case R.id.rltv_more:
                // Uses the section's visibility as the state, switching label, arrow and
                // visibility together in one step.
                if (lnyr_cat_sec.getVisibility() == View.VISIBLE) {
                    tv_more_less.setText("More");
                    img_more_less.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                    lnyr_cat_sec.setVisibility(View.GONE);
                } else {
                    tv_more_less.setText("Less");
                    img_more_less.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                    lnyr_cat_sec.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rltv_pharmacy:
                startActivity(new Intent(Home_Activity.this, Pharmacy_Activity.class));
                break;
            case R.id.tv_term_n_cond:
                toggleDrawer();
                Intent term = new Intent(Home_Activity.this, CMS_Activity.class);
                term.putExtra("cms", "terms");
                startActivity(term);
                break;
            case R.id.tv_privacy_policy:
                toggleDrawer();
                Intent privacy = new Intent(Home_Activity.this, CMS_Activity.class);
                privacy.putExtra("cms", "privacy");
                startActivity(privacy);
                break;
            case R.id.tv_reminder:
                toggleDrawer();
                startActivity(new Intent(Home_Activity.this, Reminder_Activity.class));
                break;
            case R.id.edt_search:
            case R.id.rltv_search:
                Intent intentSearch = new Intent(Home_Activity.this, Search_Activity.class);
                startActivity(intentSearch);
                break;

            case R.id.rltv_linkedin:
                Intent linked = new Intent(Intent.ACTION_VIEW);
                linked.setData(Uri.parse("https://in.linkedin.com/company/example-clinic"));
                startActivity(linked);
                break;

            case R.id.rltv_insta:
                Intent insta = new Intent(Intent.ACTION_VIEW);
                insta.setData(Uri.parse("https://www.instagram.com/exampleclinic/"));
                startActivity(insta);
                break;

            case R.id.rltv_facebook:
                Intent fb = new Intent(Intent.ACTION_VIEW);
                fb.setData(Uri.parse("https://www.facebook.com/ExampleClinic/"));
                startActivity(fb);
                break;

            case R.id.tv_logout:
                toggleDrawer();
                // The drawer is toggled before Utils.logoutUser runs.
                Utils.logoutUser(Home_Activity.this);
                break;
            case R.id.rltv_lab:
                startActivity(new Intent(Home_Activity.this, Labs_Activity.class));
                break;
            case R.id.rltv_location:
                // Request code 100 is the code onActivityResult checks for the picker's result.
                startActivityForResult(new VanillaPlacePicker.Builder(this).build(), 100);
                break;

        }
    }

    /**
     * An open drawer is closed, and a closed one is opened.
     */
    public static void toggleDrawer() {
        // Works only on the left drawer of the static drawer_layout, so it acts on whichever
        // instance last ran onCreate.
        if (drawer_layout.isDrawerOpen(Gravity.LEFT)) {
            drawer_layout.closeDrawer(Gravity.LEFT);

        } else {
            drawer_layout.openDrawer(Gravity.LEFT);

        }
    }

    /**
     * Asks the Play Core in-app update library whether an update is available and starts one. The
     * flexible type is preferred when allowed, and immediate is used otherwise.
     */
    private void checkForAppUpdate() {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Create a listener to track request state updates.
        installStateUpdatedListener = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState installState) {
                // The update only needs user confirmation once it reaches DOWNLOADED; earlier
                // states are ignored.
                if (installState.installStatus() == InstallStatus.DOWNLOADED)
                    // After the update is downloaded, show a notification
                    // and request user confirmation to restart the app.
                    popupSnackbarForCompleteUpdateAndUnregister();
            }
        };

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // Nothing happens unless an update is available. If the store allows neither type,
                // no flow is started.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        // Before starting an update, register a listener for updates.
                        appUpdateManager.registerListener(installStateUpdatedListener);
                        // Start an update.
                        startAppUpdateFlexible(appUpdateInfo);
                    } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        // Request the update.
                        startAppUpdateImmediate(appUpdateInfo);
                    }
                }
            }
        });
    }

    private void startAppUpdateImmediate(AppUpdateInfo appUpdateInfo) {
        try {
            // The immediate flow takes over the screen until the update finishes. A failure to
            // launch is only logged.
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private void startAppUpdateFlexible(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    this,
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            // If the flexible flow cannot start, the listener registered just before it is removed
            // again.
            unregisterInstallStateUpdListener();
        }
    }

    /* Displays the snackbar notification and call to action. */
    private void popupSnackbarForCompleteUpdateAndUnregister() {
        // LENGTH_INDEFINITE keeps the snackbar visible until the restart action is tapped or it is
        // replaced.
        Snackbar snackbar =
                Snackbar.make(rltv_parent, getString(R.string.update_downloaded), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.restart, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // completeUpdate installs the downloaded update, which restarts the app.
                appUpdateManager.completeUpdate();
            }
        });
        snackbar.setActionTextColor(
                getResources().getColor(R.color.hint_color));
        snackbar.show();

        // The listener is removed once the user has been told, so later state changes do not show
        // the snackbar again.
        unregisterInstallStateUpdListener();
    }

    /**
     * Runs from onResume. A finished flexible download gets the restart snackbar again, and an
     * immediate update already in progress is resumed.
     */
    private void checkNewAppVersionState() {
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        new OnSuccessListener<AppUpdateInfo>() {
                            @Override
                            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                                //FLEXIBLE:
                                // If the update is downloaded but not installed,
                                // notify the user to complete the update.
                                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                    popupSnackbarForCompleteUpdateAndUnregister();
                                }

                                //IMMEDIATE:
                                if (appUpdateInfo.updateAvailability()
                                        == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                    // If an in-app update is already running, resume the update.
                                    startAppUpdateImmediate(appUpdateInfo);
                                }
                            }
                        });
    }


    /** Stops the sliders' timers that init started last, if any. */
    private void cancelSwipeTimers() {
        // All four timers are created together in init, so checking swipeTimer alone tells whether
        // the other three exist.
        if (swipeTimer != null) {
            swipeTimer.cancel();
            swipeTimerm.cancel();
            swipeTimerb.cancel();
            swipeTimerBlog.cancel();
        }
    }

    private void unregisterInstallStateUpdListener() {
        // Both values can be null: the manager before onCreate sets it, and the listener before
        // checkForAppUpdate creates it.
        if (appUpdateManager != null && installStateUpdatedListener != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }


    /**
     * Posts a notification with the default notification sound. On Android O and later it goes
     * through a high-importance channel; older versions use the compat builder with a tap action.
     */
    public void Add_notification() {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
            String name = getResources().getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Creating a channel that already exists with the same id is allowed, and Android
            // keeps the existing channel's settings.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name,importance);

            Notification notification = new Notification.Builder(Home_Activity.this)
                    .setContentTitle("Notifications Example")
                    .setContentText("This is a notification message")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setSound(soundUri)
                    .setChannelId(CHANNEL_ID).build();

            NotificationManager notificationManager =
                    (NotificationManager) Home_Activity.this.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.createNotificationChannel(mChannel);
            // Uses notifyID, so repeated calls replace the same notification instead of adding new
            // ones.
            notificationManager.notify(notifyID, notification);
        } else {

            // Builds your notification
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(Home_Activity.this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("Notifications Example")
                    .setContentText("This is a notification message")
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);

            // Tapping the notification reopens this screen, and CLEAR_TOP removes activities
            // stacked above an existing instance.
            Intent notificationIntent = new Intent(Home_Activity.this, Home_Activity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_UPDATE_CURRENT keeps a single PendingIntent for request code 0 and refreshes
            // its extras.
            PendingIntent contentIntent = PendingIntent.getActivity(Home_Activity.this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(contentIntent);

            // Get an instance of the NotificationManager service
            NotificationManager mNotificationManager =
                    (NotificationManager) Home_Activity.this.getSystemService(Context.NOTIFICATION_SERVICE);

            // Builds the notification and issues it.
            mNotificationManager.notify(0, notificationBuilder.build());
        }


    }


    @Override
    public void onUserLocationChanged(Location l) {
        mLastLocation = l;
        // check if GPS enabled
        if (gps.canGetLocation()) {
            // Unlike onCreate, the address text is set without a null check on the geocoding
            // result.
            tv_location.setText(Utils.getLocationAddress(context, mLastLocation.getLatitude(), mLastLocation.getLongitude()));
            lat="" + mLastLocation.getLatitude();
            lng ="" + mLastLocation.getLongitude();
            // Stores the new position in the same three places as onCreate, so later requests from
            // this screen and other code see it.
            SessionManager.setLast_Lat(getApplicationContext(), "" + mLastLocation.getLatitude());
            SessionManager.setLast_Lng(getApplicationContext(), "" + mLastLocation.getLongitude());
            Config.setLati("" + mLastLocation.getLatitude());
            Config.setLng("" + mLastLocation.getLongitude());

        } else {

            // Can't get location.
            // GPS or network is not enabled.
            // Ask user to enable GPS/network in settings.
            gps.showSettingsAlert();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result intent is ignored, leaving the location text as
        // it was.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 100) {
                // VanillaPlacePicker parses the returned intent into an address with optional text
                // and coordinates.
                VanillaAddress vanillaAddress = VanillaPlacePicker.Companion.onActivityResult(data);
                if (vanillaAddress.getFormattedAddress() != null) {
                    tv_location.setText(vanillaAddress.getFormattedAddress());
                }
                // A picked position reloads only the home services request; full-body, radiology
                // and blog content keep what they last loaded.
                if (vanillaAddress.getLatitude() != null) {
                    rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                    rest.Home_services(Config.getUserid(), "15", "1",""+vanillaAddress.getLatitude(),""+vanillaAddress.getLongitude());

                    SessionManager.setLast_Lat(getApplicationContext(), "" + vanillaAddress.getLatitude());
                    SessionManager.setLast_Lng(getApplicationContext(), "" + vanillaAddress.getLongitude());
                    Config.setLati("" + vanillaAddress.getLatitude());
                    Config.setLng("" + vanillaAddress.getLongitude());

                }
            }

        }
    }


}
