/*
 * Declares the Retrofit endpoints that Rest calls, each a POST relative to the base URL and each
 * returning a Call typed to the model Gson parses the reply into. All but confirm_booking send
 * form-encoded string fields; confirm_booking sends a multipart body so an image file can travel
 * with its text fields. Rest passes arguments by position, so reordering parameters here swaps the
 * values sent.
 */
package com.ElviTo.Rest;

import com.ElviTo.Models.App_Version_Model;
import com.ElviTo.Models.Blog_List_Model;
import com.ElviTo.Models.Confirm_Booking_Model;
import com.ElviTo.Models.Doctors_Details_Model;
import com.ElviTo.Models.Full_Body_Model;
import com.ElviTo.Models.Home_Services_Model;
import com.ElviTo.Models.Mobile_Model;
import com.ElviTo.Models.Radiology_Model;
import com.ElviTo.Models.Test_Details_Model;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** The web API. Every request carries user_id and the page_size, page_no pair. */
public interface ApiInterface {
    /**
     * Coordinates go as strings; Retrofit leaves a null form field out of the body.
     */
    @FormUrlEncoded
    @POST("home_services")
    Call<Home_Services_Model> home_services(@Field("user_id") String user_id, @Field("page_size") String page_size,
            @Field("page_no") String page_no, @Field("latitude") String latitude, @Field("longitude") String longitude);

    /**
     * type is passed through as given; the client defines no set of allowed values.
     */
    @FormUrlEncoded
    @POST("full_body_check")
    Call<Full_Body_Model> full_body_check(@Field("user_id") String user_id, @Field("type") String type,
            @Field("page_size") String page_size, @Field("page_no") String page_no);

    /**
     * Same fields as full_body_check, but parsed into Radiology_Model, whose entries share the
     * checkup entry fields.
     */
    @FormUrlEncoded
    @POST("radiology_test")
    Call<Radiology_Model> radiology_test(@Field("user_id") String user_id, @Field("type") String type,
            @Field("page_size") String page_size, @Field("page_no") String page_no);

    /**
     * blog_id is sent with the list request; the reply's entries carry a title on top of the
     * slider image field.
     */
    @FormUrlEncoded
    @POST("blog_list")
    Call<Blog_List_Model> blog_list(@Field("user_id") String user_id, @Field("blog_id") String blog_id,
            @Field("page_size") String page_size, @Field("page_no") String page_no);

    /**
     * The reply carries one version string inside data.
     */
    @FormUrlEncoded
    @POST("app_version")
    Call<App_Version_Model> app_version(@Field("user_id") String user_id, @Field("page_size") String page_size,
            @Field("page_no") String page_no);

    /**
     * Names, email, mobile and device details all go as plain strings; the reply also carries an
     * otp.
     */
    @FormUrlEncoded
    @POST("create_account")
    Call<Mobile_Model> create_account(@Field("user_id") String user_id, @Field("first_name") String first_name,
            @Field("last_name") String last_name, @Field("email") String email, @Field("mobile") String mobile,
            @Field("device_token") String device_token, @Field("device_type") String device_type,
            @Field("page_size") String page_size, @Field("page_no") String page_no);

    /**
     * did names the doctor; the reply still comes back as a list of records.
     */
    @FormUrlEncoded
    @POST("doctor_details")
    Call<Doctors_Details_Model> doctor_details(@Field("user_id") String user_id, @Field("did") String did,
            @Field("page_size") String page_size, @Field("page_no") String page_no);

    /**
     * The reply's data is a list of detail records, each with both prices and a testlist string.
     */
    @FormUrlEncoded
    @POST("test_details")
    Call<Test_Details_Model> test_details(@Field("user_id") String user_id, @Field("test_id") String test_id,
            @Field("page_size") String page_size, @Field("page_no") String page_no);

    /**
     * Each text field is a RequestBody part; Retrofit leaves out any null part, the image
     * included, so a booking without a photo simply has no image part.
     */
    @Multipart
    @POST("confirm_booking")
    Call<Confirm_Booking_Model> confirm_booking(@Part("user_id") RequestBody user_id, @Part("title") RequestBody title,
            @Part("date") RequestBody date, @Part("time") RequestBody time, @Part("type") RequestBody type,
            @Part("for_id") RequestBody for_id, @Part("page_size") RequestBody page_size,
            @Part("page_no") RequestBody page_no, @Part("from_home") RequestBody from_home,
            @Part MultipartBody.Part image);
}
