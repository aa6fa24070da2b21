/*
 * Starts the app by loading a native library whose methods return endpoint strings and base URLs.
 * It stores them in public static fields, builds the shared ApiService, and starts fetching the
 * full-screen video list into a static list. The start button stays hidden until the requested
 * permissions are granted. Once tapped, it checks connectivity and saved preferences to pick the
 * next screen. Because the statics are filled only in onCreate, any screen that reads
 * SplashActivity.apiService or the API strings depends on this activity having been created
 * earlier in the same process. The no-internet dialog is shared by the button and the fetch.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import sollarel.watch.video.statusapp.CommonClass.ApiService;
import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.CommonClass.RestClient;
import sollarel.watch.video.statusapp.Model.CategoryData;
import sollarel.watch.video.statusapp.Model.LanguageData;
import sollarel.watch.video.statusapp.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    private Button btnGetStart;
    private Activity activity;
    private Intent intent;
    /**
     * Static lists live as long as the process and are visible to every screen.
     * fullScreenVideoData is the only code here that fills one, and it clears this list first, so
     * a second fetch replaces the items rather than appending to them.
     */
    public static ArrayList<CategoryData> listFullScreen = new ArrayList<>();
    /**
     * These category lists and the language lists below start empty, and nothing in this class
     * adds to them.
     */
    public static ArrayList<CategoryData> catBirthday = new ArrayList<>();
    public static ArrayList<CategoryData> catCute = new ArrayList<>();
    public static ArrayList<CategoryData> catEmotional = new ArrayList<>();
    public static ArrayList<CategoryData> catFunny = new ArrayList<>();
    public static ArrayList<CategoryData> catGujarati = new ArrayList<>();
    public static ArrayList<CategoryData> catHeartBroken = new ArrayList<>();
    public static ArrayList<CategoryData> catHindi = new ArrayList<>();
    public static ArrayList<CategoryData> catLove = new ArrayList<>();
    public static ArrayList<CategoryData> catRomantic = new ArrayList<>();
    public static ArrayList<CategoryData> catSad = new ArrayList<>();
    public static ArrayList<CategoryData> catTrending = new ArrayList<>();
    public static ArrayList<CategoryData> catWedding = new ArrayList<>();

    public static ArrayList<LanguageData> langBengali = new ArrayList<>();
    public static ArrayList<LanguageData> langEnglish = new ArrayList<>();
    public static ArrayList<LanguageData> langGujarati = new ArrayList<>();
    public static ArrayList<LanguageData> langHindi = new ArrayList<>();
    public static ArrayList<LanguageData> langKanada = new ArrayList<>();
    public static ArrayList<LanguageData> langKashmiri = new ArrayList<>();
    public static ArrayList<LanguageData> langMalayalam = new ArrayList<>();
    public static ArrayList<LanguageData> langMarathi = new ArrayList<>();
    public static ArrayList<LanguageData> langPunjabi = new ArrayList<>();
    public static ArrayList<LanguageData> langSindhi = new ArrayList<>();
    public static ArrayList<LanguageData> langTamil = new ArrayList<>();
    public static ArrayList<LanguageData> langTelugu = new ArrayList<>();
    public static ArrayList<LanguageData> langUrdu = new ArrayList<>();

    /**
     * Assigned in onCreate and null until then. The OTP screen calls SplashActivity.apiService
     * directly, so it only works after this activity has been created.
     */
    public static ApiService apiService;
    /**
     * This and every string field below are null until onCreate assigns them from a native call.
     * They are passed as the endpoint argument of ApiService calls, as verifyAPI and loginAPI are
     * in the OTP screen.
     */
    public static String BaseAPI;
    public static String loginAPI;
    public static String loginAPIParam1;
    public static String loginAPIParam2;

    public static String verifyAPI;
    public static String verifyAPIParam1;
    public static String verifyAPIParam2;

    public static String pointAPI;
    public static String pointAPIParam1;
    public static String pointAPIParam2;
    public static String pointAPIParam3;

    public static String recentPaymentAPI;
    public static String paytmCoinAPI;

    public static String fullScreenApi;

    public static String baseurl;
    public static String categoryUrl;
    public static String languageUrl;
    public static String funnybase;
    public static String funnyotherurl;

    static {
        // Runs once at class initialisation, before onCreate, so the native methods declared below
        // are bound before their first call. Without this load, each of those calls would throw
        // UnsatisfiedLinkError.
        System.loadLibrary("dailywatchnative-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        activity = this;

        BaseAPI = BaseUrlFromJNI();
        // Created once per onCreate and kept in a static field, so later requests here and in
        // other screens all go through this one instance.
        apiService = RestClient.getClient().create(ApiService.class);

        loginAPI = LoginAPIFromJNI();
        loginAPIParam1 = LoginAPIParam1FromJNI();
        loginAPIParam2 = LoginAPIParam2FromJNI();

        verifyAPI = VerifyAPIFromJNI();
        verifyAPIParam1 = VerifyAPIParam1FromJNI();
        verifyAPIParam2 = VerifyAPIParam2FromJNI();

        pointAPI = PointAPIFromJNI();
        pointAPIParam1 = PointAPIParam1FromJNI();
        pointAPIParam2 = PointAPIParam2FromJNI();
        pointAPIParam3 = PointAPIParam3FromJNI();

        recentPaymentAPI = RecentPaymentAPIFromJNI();
        paytmCoinAPI = PaytmCoinAPIFromJNI();

        baseurl = baseurlwebsrkFromJNI();
        categoryUrl = urlwebsrkcategoryFromJNI();
        languageUrl = urlwebsrklanguageFromJNI();
        funnybase = baseurlfunnyFromJNI();
        funnyotherurl = urlfunnyFromJNI();
        fullScreenApi = FullScreenVideoApiFromJNI();

        android.os.StrictMode.VmPolicy.Builder builder = new android.os.StrictMode.VmPolicy.Builder();
        // A builder with nothing enabled yields a VM policy with no detections. setVmPolicy
        // replaces the process-wide policy with it.
        android.os.StrictMode.setVmPolicy(builder.build());

        // Fires before the button is wired up. The request is asynchronous, and when offline this
        // shows the no-internet dialog immediately at launch.
        fullScreenVideoData();

        btnGetStart = findViewById(R.id.btnGetStart);
        // Kept hidden until the permission handler below reports a grant. Only onGranted makes it
        // visible, so a denial leaves the user on this screen with no button.
        btnGetStart.setVisibility(View.GONE);

        Methods.bounceContinue(btnGetStart);
        btnGetStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Methods.bounceClick(btnGetStart);

                // Routing works like this: with no "mobile" key in the UserData preferences the
                // user goes to login/signup; with "mobile" but no "name" to user details; with
                // both to the dashboard. Each route calls finish(), so back never returns to the
                // splash.
                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (Methods.sharedPreferences("UserData").contains("mobile")) {
                        if (Methods.sharedPreferences("UserData").contains("name")) {
                            Methods.intent(activity, DashboardNewActivity.class);
                            finish();
                        } else
                            {
                            Methods.intent(activity, EnterUserDetailsActivity.class);
                            finish();
                        }
                    } else {
                        Methods.intent(activity, LoginSignupActivity.class);
                        finish();
                    }
                } else {
                    // An offline tap only shows the dialog and stays here, so the user can tap
                    // again after reconnecting.
                    dialogNoInternet();
                }
            }
        });

        // The three permissions are checked as one batch, and onGranted is reached only when all
        // of them are held.
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

        Permissions.check(this, perms, "storage permissions are required because...", new Permissions.Options()
                        .setSettingsDialogTitle("Warning!").setRationaleDialogTitle("Info"),
                new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        btnGetStart.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Each native getter returns one string from the library loaded in the static block. onCreate
     * stores the values as they come, with no checks.
     */
    public native String BaseUrlFromJNI();
    public native String LoginAPIFromJNI();
    public native String LoginAPIParam1FromJNI();
    public native String LoginAPIParam2FromJNI();
    public native String VerifyAPIFromJNI();
    public native String VerifyAPIParam1FromJNI();
    public native String VerifyAPIParam2FromJNI();
    public native String PointAPIFromJNI();
    public native String PointAPIParam1FromJNI();
    public native String PointAPIParam2FromJNI();
    public native String PointAPIParam3FromJNI();
    public native String RecentPaymentAPIFromJNI();
    public native String PaytmCoinAPIFromJNI();
    public native String baseurlwebsrkFromJNI();
    public native String urlwebsrkcategoryFromJNI();
    public native String urlwebsrklanguageFromJNI();
    public native String baseurlfunnyFromJNI();
    public native String urlfunnyFromJNI();
    public native String FullScreenVideoApiFromJNI();


    public void fullScreenVideoData() {
        if (Methods.isNetworkConnected(getApplicationContext())) {
            // Asynchronous: Retrofit's Android callbacks run on the main thread, so listFullScreen
            // is filled there. The two literal strings are sent as the request's other arguments.
            apiService.postFullScreenVideo(fullScreenApi, "Full_Screen_Video_Status", "string").enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Retrofit gives a null body for an unsuccessful response. Throwing an
                        // IOException carrying the status code sends that case to the same catch
                        // as a failed body read.
                        if (response.body() == null) throw new IOException("HTTP " + response.code());
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        System.out.println("fullScreen...." + jsonObject);

                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Cleared only after the body has parsed as JSON with a "data" array, so a
                        // reply that fails before this point leaves the previous list intact.
                        listFullScreen.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject obj = jsonArray.getJSONObject(i);

                            // All four keys are required. A missing or wrongly typed field throws
                            // JSONException, which ends the loop with only the earlier items added
                            // and skips setting the loaded flag.
                            int id = obj.getInt("id");
                            String videoUrl = obj.getString("videourl");
                            String thumbUrl = obj.getString("thumburl");
                            String videoSize = obj.getString("videosize");

                            final CategoryData data = new CategoryData();
                            data.setId(id);
                            data.setVideourl(videoUrl);
                            data.setThumburl(thumbUrl);
                            data.setVideosize(videoSize);

                            listFullScreen.add(data);
                        }

                        // Reached only when every element parsed, so any exception above leaves
                        // the flag as it was.
                        AppController.isFullScreenApiLoaded = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } else {
            dialogNoInternet();
        }
    }

    public void dialogNoInternet() {

        // Not cancelable, so back presses and outside taps are ignored and only OK closes it. The
        // transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
        dialog.setContentView(R.layout.layout_dialog_no_internet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        tvDescription.setText("No internet connection available.");

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, which finishes the activity, so the slide-out animation applies to
        // this exit.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
