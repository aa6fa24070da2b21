/*
 * Static helpers shared across screens: reading and writing the "UserData" preferences, click
 * animations and sounds, the common toolbar, screen transitions, a connectivity check, a loading
 * dialog and a point-credit request. Preference reads go through sharedPreferences(), which also
 * stores the opened file in _sharedPreferences. editor and editorClear act on that stored file, so
 * they must follow a sharedPreferences call that opened the intended file. The preference,
 * animation and sound helpers take their Context from AppController.getContext, so they need
 * AppController.onCreate to have run.
 */
package sollarel.watch.video.statusapp.CommonClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sollarel.watch.video.statusapp.ActivityUIData.SplashActivity;
import sollarel.watch.video.statusapp.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Methods {
    public static SharedPreferences _sharedPreferences;

    private Activity activity;

    public Methods(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the named file in private mode and also keeps it in _sharedPreferences for editor and
     * editorClear.
     */
    public static SharedPreferences sharedPreferences(String mypreferences) {
        _sharedPreferences = AppController.getContext().getSharedPreferences(mypreferences, Context.MODE_PRIVATE);
        return _sharedPreferences;
    }

    /**
     * Must follow at least one sharedPreferences call, since _sharedPreferences starts null.
     * commit writes synchronously before returning, so the returned editor is already committed
     * and further puts on it need another commit.
     */
    public static SharedPreferences.Editor editor(String key, String value) {
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
        return editor;
    }

    /**
     * Multiplies by screen density: 16 dip on a density-2.0 screen gives 32 px.
     */
    public static float dipToPx(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float fpixels = metrics.density * dipValue;
        return fpixels;
    }

    /**
     * Removes every key in the file last opened through sharedPreferences, which for the getters
     * here is "UserData".
     */
    public static SharedPreferences.Editor editorClear() {
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        editor.clear();
        editor.commit();
        return editor;
    }

    /**
     * Counters and profile values are stored as strings. Most string getters fall back to "0" for
     * a missing key, while email, mid, loginType and firstTimeLogin fall back to an empty string.
     */
    public static String getPoints(){
        String points = sharedPreferences("UserData").getString("point", "0");
        return points;
    }

    public static String getSpin() {
        String spin = sharedPreferences("UserData").getString("spin", "0");
        return spin;
    }

    public static String getSpinCount(){
        String spinCount = sharedPreferences("UserData").getString("spinCount", "0");
        return spinCount;
    }

    public static String getVideoCount(){
        String videoCount = sharedPreferences("UserData").getString("videoCount", "0");
        return videoCount;
    }

    public static String getNumber() {
        String number = sharedPreferences("UserData").getString("mobile", "0");
        return number;
    }

    public static String getEmail() {
        String email = sharedPreferences("UserData").getString("email", "");
        return email;
    }

    public static String getMID(){
        String mid = sharedPreferences("UserData").getString("mid", "");
        return mid;
    }

    public static String getName() {
        String name = sharedPreferences("UserData").getString("name", "0");
        return name;
    }

    public static String getbirthDate() {
        String birthDate = sharedPreferences("UserData").getString("birthDate", "0");
        return birthDate;
    }

    /**
     * The photo is kept as a Base64 string. An empty or missing value returns null; otherwise the
     * bytes are decoded into a Bitmap, which BitmapFactory returns as null if they are not an
     * image.
     */
    public static Bitmap getPhoto() {
        Bitmap bitmap = null;
        byte[] decodedByte = null;
        String photo = sharedPreferences("UserData").getString("photo", "");
        if (!photo.equalsIgnoreCase("")) {
            decodedByte = Base64.decode(photo, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
        }
        return bitmap;
    }

    public static String getScratch() {
        String scratch = sharedPreferences("UserData").getString("scratch", "0");
        return scratch;
    }

    public static String getScratchCount() {
        String scratchCount = sharedPreferences("UserData").getString("scratchCount", "0");
        return scratchCount;
    }

    public static String getScratchBySpin(){
        String scratchBySpin = sharedPreferences("UserData").getString("scratchBySpin", "0");
        return scratchBySpin;
    }

    /**
     * Boolean flags under caller-chosen keys in "UserData". getDay reads false for a key that was
     * never set or that removeDay has removed.
     */
    public static void setDay(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences("UserData").edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getDay(String key) {
        boolean checkedIn = sharedPreferences("UserData").getBoolean(key, false);
        return checkedIn;
    }

    public static void removeDay(String key) {
        SharedPreferences.Editor editor = sharedPreferences("UserData").edit();
        editor.remove(key);
        editor.commit();
    }

    public static String getCheckInDate() {
        String checkInDate = sharedPreferences("UserData").getString("checkInDate", "0");
        return checkInDate;
    }

    public static String getLoginType() {
        String loginType = sharedPreferences("UserData").getString("loginType", "");
        return loginType;
    }

    public static String getFirstTimeLogin() {
        String firstTimeLogin = sharedPreferences("UserData").getString("firstTimeLogin", "");
        return firstTimeLogin;
    }

    public static String getTempPoint() {
        String tempPoint = sharedPreferences("UserData").getString("tempPoint", "0");
        return tempPoint;
    }

    /**
     * Each ad getter returns its stored placement id; AppController.onCreate seeds these keys on
     * first launch.
     */
    public static String getNativeAd() {
        String nativeAd = sharedPreferences("UserData").getString("nativeAd", "YOUR_NATIVE_PLACEMENT_ID");
        return nativeAd;
    }

    public static String getInterstitialAd(){
        String interstitialAd = sharedPreferences("UserData").getString("interstitialAd", "YOUR_INTERSTITIAL_PLACEMENT_ID");
        return interstitialAd;
    }

    public static String getNativeBannerAd(){
        String nativeBannerAd = sharedPreferences("UserData").getString("nativeBannerAd", "YOUR_NATIVE_BANNER_PLACEMENT_ID");
        return nativeBannerAd;
    }

    /**
     * Unlike bounceClick, this sets no interpolator in code and plays no click sound.
     */
    public static void bounceContinue(View view) {
        Animation myAnim = AnimationUtils.loadAnimation(AppController.getContext(), R.anim.bounce_click_continue);
        view.startAnimation(myAnim);
    }

    public static void bounceClick(View view) {
        Animation myAnim = AnimationUtils.loadAnimation(AppController.getContext(), R.anim.bounce_click);
        // Use bounce interpolator with amplitude 0.1 and frequency 10
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.1, 10);
        myAnim.setInterpolator(interpolator);
        view.startAnimation(myAnim);
        // Every click starts a new player for the click sound.
        musicPlayer(R.raw.click);
    }

    /**
     * Creates a separate MediaPlayer for each call and releases it in its completion listener, so
     * overlapping calls play side by side without sharing a player.
     */
    public static void musicPlayer(int soundResId){
        final MediaPlayer mediaPlayer = MediaPlayer.create(AppController.getContext(), soundResId);
        mediaPlayer.setLooping(false);
        mediaPlayer.setVolume(100, 100);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        });
    }

    /**
     * Needs a layout with R.id.toolbar containing imgBack, tvTitle, llPoint and tvPointToolbar.
     * The points text is read only once here, so later point changes appear only after the toolbar
     * is set up again. With showPoints false, llPoint keeps the visibility set in the layout.
     */
    public static Toolbar toolbar(final Activity activity, String title, boolean showPoints) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ImageView btnBack = toolbar.findViewById(R.id.imgBack);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        LinearLayout llPoint = toolbar.findViewById(R.id.llPoint);
        TextView tvPointToolbar = toolbar.findViewById(R.id.tvPointToolbar);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing with a slide-right transition mirrors the slide-left transition used
                // by intent().
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });

        tvTitle.setText(title);
        if(showPoints) {
            llPoint.setVisibility(View.VISIBLE);
            tvPointToolbar.setText(getPoints());
        }

        return toolbar;
    }

    public static void intent(Activity activity, Class activityClass) {
        Intent intent = new Intent(activity, activityClass);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null || !ni.isConnected()) {
            // There are no connected networks.
            return false;
        }
        // Only Wi-Fi and mobile data count as connected.
        return ni.getType() == ConnectivityManager.TYPE_WIFI
                || ni.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Holds only the most recent dialog builder. A second progressDialogShow replaces it, so
     * progressDialogClose clears only the latest one and must come after a show.
     */
    static ProgressBarGIFDialog.Builder pb;

    public static void progressDialogShow(Activity activity) {
        pb = new ProgressBarGIFDialog.Builder(activity);
        pb.setCancelable(false)
                .setTitleColor(R.color.colorPrimary)
                .setLoadingGif(R.drawable.loading)
                .setLoadingTitle("Loading...")
                .build();
    }

    public static void progressDialogClose() {
        pb.clear();
    }

    /**
     * Posts a credit ("CR") of the given points for the stored mobile number through
     * SplashActivity's shared apiService and pointAPI URL. enqueue runs the request
     * asynchronously, so this method returns before the server answers.
     */
    public static void creditPointsToServie(String point) {
        Call<ResponseBody> responseBodyCall = SplashActivity.apiService.postPointDetail(SplashActivity.pointAPI, point, getNumber(), "CR");
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status or an empty body goes to onFailure with an IOException naming
                // the HTTP code, which keeps error handling on one path.
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                try {
                    // The body can be read only once. optString yields an empty string when
                    // "success" is absent, so the equals check cannot throw.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String success = jsonObject.optString("success");
                    if (success.equals("1")) {

                    }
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
    }
}
