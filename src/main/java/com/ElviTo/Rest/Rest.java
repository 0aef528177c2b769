/*
 * Wraps the Retrofit API for one caller: the constructor builds a client against the base_url
 * string resource with a Gson converter and a main-thread callback executor, and each public
 * method enqueues one request through send. Because every request shares the single callback, the
 * caller must tell replies apart itself, by the body's model type or by which request it made. The
 * progress dialog is separate state that the caller shows and dismisses around requests; no
 * request dismisses it.
 */
package com.ElviTo.Rest;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ElviTo.R;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends the app's requests; every answer, parsed into its model, goes to the one callback on the
 * main thread.
 */
public class Rest {
    private final Context context;
    /**
     * Typed as Object so one callback can take every reply type; send casts it for each call.
     */
    private final Callback<Object> callback;
    private final ApiInterface api;
    /**
     * Created on the first ShowDialogue and reused after that.
     */
    private ProgressDialog progressDialog;

    public Rest(Context context, Callback<Object> callback) {
        this.context = context;
        this.callback = callback;
        // Each Rest object builds its own Retrofit client; base_url must end with a slash, or
        // Retrofit rejects it at build time.
        api = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiInterface.class);
    }

    @SuppressWarnings("unchecked")
    private <T> void send(Call<T> call) {
        // The unchecked cast holds at runtime because generic types are erased and the callback
        // takes any response as Object.
        call.enqueue((Callback<T>) (Callback<?>) callback);
    }

    /**
     * Each wrapper forwards its arguments in order and returns at once; the reply arrives later
     * through the callback.
     */
    public void Home_services(String user_id, String page_size, String page_no, String latitude, String longitude) {
        send(api.home_services(user_id, page_size, page_no, latitude, longitude));
    }

    public void Full_Body_Check(String user_id, String type, String page_size, String page_no) {
        send(api.full_body_check(user_id, type, page_size, page_no));
    }

    public void RadioLogy_Test(String user_id, String type, String page_size, String page_no) {
        send(api.radiology_test(user_id, type, page_size, page_no));
    }

    public void Blog_List_Data(String user_id, String blog_id, String page_size, String page_no) {
        send(api.blog_list(user_id, blog_id, page_size, page_no));
    }

    public void App_Version(String user_id, String page_size, String page_no) {
        send(api.app_version(user_id, page_size, page_no));
    }

    public void Create_Account(String user_id, String first_name, String last_name, String email, String mobile,
                               String device_token, String device_type, String page_size, String page_no) {
        send(api.create_account(user_id, first_name, last_name, email, mobile, device_token, device_type, page_size, page_no));
    }

    public void Doctor_details(String user_id, String did, String page_size, String page_no) {
        send(api.doctor_details(user_id, did, page_size, page_no));
    }

    public void Test_Details(String user_id, String test_id, String page_size, String page_no) {
        send(api.test_details(user_id, test_id, page_size, page_no));
    }

    /** The image at image_path goes up as the "image" part only when the path is not empty. */
    public void Confirm_Booking(String user_id, String title, String date, String time, String type, String for_id,
                                String page_size, String page_no, String image_path, String from_home) {
        // Stays null when no path is given, so Retrofit sends no image part.
        MultipartBody.Part image = null;
        // Only the path string is checked; a path to a missing file fails when the body is
        // written, reaching the callback's onFailure.
        if (image_path != null && !image_path.isEmpty()) {
            File file = new File(image_path);
            // The file's own name is sent as the part's filename, always labelled image/jpeg.
            image = MultipartBody.Part.createFormData("image", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), file));
        }
        // Every text field becomes a text/plain part; the argument order must match the parameter
        // order in ApiInterface.
        send(api.confirm_booking(text(user_id), text(title), text(date), text(time), text(type), text(for_id),
                text(page_size), text(page_no), text(from_home), image));
    }

    // Retrofit leaves out null parts.
    private static RequestBody text(String value) {
        // For example text("2") gives a text/plain body holding "2", and text(null) gives null so
        // the part is dropped.
        return value == null ? null : RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** Shows the progress dialog with this message, keeping the one already showing. */
    public void ShowDialogue(String message) {
        // The dialog is built from the constructor's context, which has to be able to show a
        // dialog, such as an Activity.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        // Set even when the dialog is already up, so a second call just changes its text.
        progressDialog.setMessage(message);
        // Guards against calling show again on a dialog already showing.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressdialog() {
        // Does nothing when no dialog was ever created or the dialog is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
