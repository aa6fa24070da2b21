/*
 * Turns earned points into a Paytm payout at ten points per rupee, either from an amount typed by
 * the user or from a row of a coin list loaded from the server. Both paths build a fresh order id
 * and callback URL and pass them to fetchlist, which asks the server for a checksum and then
 * starts a production Paytm transaction with the same parameters. A successful transaction result
 * goes to setCallData, which reports it to the server with the points for this redemption, stores
 * the returned balance and opens PaytmActivity. Merchant values come from Methods and from native
 * methods whose library the static block loads, and they are kept in fields that these callbacks
 * share. The screen also adds an AdMob banner and loads a Facebook interstitial.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import sollarel.watch.video.statusapp.Adapter.WalletAdapter;
import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.Model.WalletDetails;
import sollarel.watch.video.statusapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemActivity extends AppCompatActivity {

    private Activity activity;
    private LinearLayoutManager linearLayoutManager;
    private EditText etAmount;
    private Button btnRedeem;
    private RecyclerView rvWallet;
    private ArrayList<WalletDetails> list;
    private WalletAdapter walletAdapter;

    /**
     * Merchant and customer values for the payment request, filled in onCreate. In this combined
     * declaration only strEMAIL has an initializer, so the others start as null. strCALLBACK_URL
     * is set for each order just before fetchlist runs.
     */
    String strMOBILE_NO, strMID, strCUST_ID, strCHANNEL_ID, strWEBSITE, strCALLBACK_URL, strGenerateCheck,
            strINDUSTRY_TYPE_ID, strEMAIL = "";
    /**
     * Current order state, which each redeem path overwrites before calling fetchlist. setCallData
     * later sends strPoint to the callback API as the points for this redemption.
     */
    String strTXN_AMOUNT = "1";
    String strORDER_ID = "orderID";
    String strPoint = "50";
    /**
     * Fields copied out of the transaction response in onTransactionResponse and read by
     * setCallData. strPaytmReply is filled from native code inside setCallData.
     */
    String strPaytmReply, strTXNDATE, strSTATUS, strCURRENCY, strTXNAMOUNT, strTXNID, strORDERID;

    private LinearLayout adView;
    private InterstitialAd interstitialAd;
    private RelativeLayout relativeLayoutFBADMOB;
    Button tvBup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        activity = RedeemActivity.this;
        Methods.toolbar(activity, "Redeem", true);


// FACEBOOK ADS
        setFacebookAds();
        // Payment parameters are read once here and reused for every order. Customer id, channel,
        // website, industry type and the checksum value come from the native library that the
        // static block loads.
        strMOBILE_NO = Methods.getNumber();
        strMID = Methods.getMID();
        strCUST_ID = CUSTIDFromJNI();
        strCHANNEL_ID = CHANNELIDFromJNI();
        strWEBSITE = WEBSITEFromJNI();
        strINDUSTRY_TYPE_ID = INDUSTRYTYPEIDFromJNI();
        strGenerateCheck = generateChecksumFromJNI();
        strEMAIL = Methods.getEmail();

        Methods.sharedPreferences("UserData");

        etAmount = findViewById(R.id.etAmount);
        btnRedeem = findViewById(R.id.btnRedeem);
        rvWallet = findViewById(R.id.rvWallet);

        // Keeps the soft keyboard hidden when the screen opens, even though etAmount is on the
        // layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Methods.bounceClick(btnRedeem);
                // A blank field is rejected with an error on the field itself. Non-numeric text
                // such as "12a", or a number beyond int range, fails parseInt below and gets the
                // same kind of error.
                if (TextUtils.isEmpty(etAmount.getText().toString().trim())) {
                    etAmount.setError("Please enter amount");
                    etAmount.requestFocus();
                } else {
                    int amount;
                    try {
                        amount = Integer.parseInt(etAmount.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        etAmount.setError("Please enter valid amount");
                        etAmount.requestFocus();
                        return;
                    }
                    // A redemption costs ten points per rupee. For example, entering 30 needs 300
                    // points, so a balance of 250 leads to the Insufficient Points dialog.
                    int point = Integer.parseInt(Methods.getPoints());
                    int vl = amount * 10;
                    // Once the firstRedeem key exists in UserData, any amount is accepted if the
                    // balance covers it. Before that, only the fixed first amount in the else
                    // branch is accepted, and the balance is not compared.
                    if (Methods.sharedPreferences("UserData").contains("firstRedeem")){
                        try {
                            if (point >= vl) {
                                strTXN_AMOUNT = String.valueOf(amount);
                                strPoint = String.valueOf(amount * 10);
                                long millis = System.currentTimeMillis();
                                Random rand = new Random(System.currentTimeMillis());
                                // The parts are joined as text, not added. The middle term is
                                // 10000 or 20000 and the last is 0 to 9999, so millis 555, middle
                                // 20000 and last 42 give "orderID5552000042".
                                strORDER_ID = "orderID" + millis + (rand.nextInt(2) + 1) * 10000 + rand.nextInt(10000);

                                // The callback URL is the native base string with the order id
                                // appended, so each order gets its own callback address.
                                strCALLBACK_URL = CALLBACKURLFromJNI() + strORDER_ID;
                                fetchlist(strORDER_ID, strTXN_AMOUNT, strCALLBACK_URL);
                            } else {
                                dialogWallet("Insufficient Points", "You don't have sufficient points to redeem.");
                            }

                        }
                        catch (NumberFormatException e) {
                            etAmount.setError("Please enter valid amount");
                            etAmount.requestFocus();
                        }
                    } else {
                        // The first redemption is only allowed for exactly 20
                        try {
                            if (amount == 20) {
                                // The flag is stored before the payment request is sent. From the
                                // next click on, the points check applies whether or not this
                                // order completes.
                                Methods.editor("firstRedeem", "true");
                                strTXN_AMOUNT = String.valueOf(amount);
                                strPoint = String.valueOf(amount * 10);
                                long millis = System.currentTimeMillis();
                                Random rand = new Random(System.currentTimeMillis());
                                strORDER_ID = "orderID" + millis + (rand.nextInt(2) + 1) * 10000 + rand.nextInt(10000);
                                strCALLBACK_URL = CALLBACKURLFromJNI() + strORDER_ID;
                                fetchlist(strORDER_ID, strTXN_AMOUNT, strCALLBACK_URL);
                            } else {
                                dialogWallet("Warning", "First time you can redeem only 20 rupees.");
                            }
                        }
                        catch (Exception e) {
                            etAmount.setError("Please enter valid amount");
                            etAmount.requestFocus();
                        }
                    }
                }
            }
        });

        list = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(activity);
        rvWallet.setLayoutManager(linearLayoutManager);
        // Tapping a row redeems that row's value at that row's point cost, using the same order id
        // and callback scheme as the typed path. The row is looked up in list by position, so the
        // adapter's rows must match list's order.
        walletAdapter = new WalletAdapter(activity, list, new WalletAdapter.CustomItemClickListener() {
            @Override
            public void onButtonYesClick(View v, int position) {
                strTXN_AMOUNT = String.valueOf(list.get(position).getValue());
                strPoint = String.valueOf(list.get(position).getPoint());
                long millis = System.currentTimeMillis();
                Random rand = new Random(System.currentTimeMillis());
                strORDER_ID = "orderID" + millis + (rand.nextInt(2) + 1) * 10000 + rand.nextInt(10000);
                strCALLBACK_URL = CALLBACKURLFromJNI() + strORDER_ID;
                fetchlist(strORDER_ID, strTXN_AMOUNT, strCALLBACK_URL);
            }
        });

        // Loads the rows asynchronously, and the adapter is attached to rvWallet only after they
        // arrive.
        walletData();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Reapplies the toolbar, with the same title and flag as onCreate, each time the screen
        // comes back to the foreground.
        Methods.toolbar(activity, "Redeem", true);
    }

    /**
     * Fetches the coin list while a progress dialog is shown; the success, parse-error and
     * network-failure paths each close it. Each element of "data" becomes a WalletDetails whose
     * point is "coin" and whose value is "value", and it is appended to list. An empty array still
     * attaches the adapter with no rows. A missing body throws inside the try and is handled like
     * a parse error.
     */
    public void walletData() {
        Methods.progressDialogShow(activity);
        SplashActivity.apiService.getPaytmCoinList(
                SplashActivity.paytmCoinAPI
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                        WalletDetails dataItem = new WalletDetails();
                        dataItem.setPoint(jsonObject1.optString("coin"));
                        dataItem.setValue(jsonObject1.optString("value"));
                        list.add(dataItem);
                    }
                    rvWallet.setAdapter(walletAdapter);
                    Methods.progressDialogClose();
                } catch (Exception e) {
                    e.printStackTrace();
                    Methods.progressDialogClose();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Methods.progressDialogClose();
            }
        });
    }

    /**
     * Shows a dialog with the given title and message. Because it is not cancelable, the back
     * button does not close it; only OK does.
     */
    public void dialogWallet(String title, String message) {
        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
        dialog.setContentView(R.layout.layout_dialog_common);
        // A transparent window background lets only the layout's own drawn background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        final Button btnOk = dialog.findViewById(R.id.btnOk);

        tvTitle.setText(title);
        tvDescription.setText(message);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Methods.bounceClick(btnOk);
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the order to the server to get a checksum, then starts the payment with the same
     * values plus that checksum. The three parameters shadow the fields of the same names, so the
     * request and the map below use the values passed in. The other values are read from fields
     * set in onCreate.
     */
    private void fetchlist(String strORDER_ID, String strTXN_AMOUNT, String strCALLBACK_URL) {
        SplashActivity.apiService.postPaytmApi(
                strGenerateCheck,
                strMID,
                strORDER_ID,
                strCUST_ID,
                strMOBILE_NO,
                strEMAIL,
                strCHANNEL_ID,
                strTXN_AMOUNT,
                strWEBSITE,
                strINDUSTRY_TYPE_ID,
                strCALLBACK_URL
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    System.out.println("onResponsePaytem..........................................."+1 + jsonObject.toString());

                    // If the reply has no CHECKSUMHASH, optString gives an empty string, and that
                    // value is passed on as it is.
                    String strCHECKSUMHASH = jsonObject.optString("CHECKSUMHASH");

                    // Uses the SDK's production payment environment rather than its staging one.
                    PaytmPGService Service = PaytmPGService.getProductionService();
                    // Carries the same values that were sent to postPaytmApi, plus the returned
                    // checksum.
                    Map<String, String> paramMap = new HashMap<String, String>();
                    paramMap.put("MID", strMID);
                    paramMap.put("ORDER_ID", strORDER_ID);
                    paramMap.put("CUST_ID", strCUST_ID);
                    paramMap.put("MOBILE_NO", strMOBILE_NO);
                    paramMap.put("EMAIL", strEMAIL);
                    paramMap.put("CHANNEL_ID", strCHANNEL_ID);
                    paramMap.put("TXN_AMOUNT", strTXN_AMOUNT);
                    paramMap.put("WEBSITE", strWEBSITE);
                    paramMap.put("INDUSTRY_TYPE_ID", strINDUSTRY_TYPE_ID);
                    paramMap.put("CALLBACK_URL", strCALLBACK_URL);
                    paramMap.put("CHECKSUMHASH", strCHECKSUMHASH);

                    // The cast holds because paramMap is created as a HashMap just above.
                    PaytmOrder Order = new PaytmOrder((HashMap<String, String>) paramMap);
                    Service.initialize(Order, null);
                    Service.startPaymentTransaction(activity, true, true, new PaytmPaymentTransactionCallback() {
                        @Override
                        public void onTransactionResponse(Bundle bundle) {
                            try {
                                System.out.println("onResponsePaytem..........................................." + 2 + bundle.toString());
                                JSONObject resultJsonObj = new JSONObject();
                                // Copies every Bundle entry into JSON. If put rejects a value,
                                // that entry is skipped and the remaining entries are still
                                // copied.
                                for (String key : bundle.keySet()) {
                                    try {
                                        resultJsonObj.put(key, bundle.get(key));
                                    } catch (JSONException e) {
                                    }
                                }

                                // optString returns an empty string for a missing key, so
                                // strSTATUS is not null when setCallData compares it.
                                strSTATUS = resultJsonObj.optString("STATUS");
                                strTXNAMOUNT = resultJsonObj.optString("TXNAMOUNT");
                                strTXNDATE = resultJsonObj.optString("TXNDATE");
                                strTXNID = resultJsonObj.optString("TXNID");
                                strORDERID = resultJsonObj.optString("ORDERID");
                                strCURRENCY = resultJsonObj.optString("CURRENCY");
                                setCallData(resultJsonObj);
                                if (tvBup != null) {
                                    tvBup.setText(""+resultJsonObj);
                                }
                            } catch (Exception e) {
                                System.out.println(""+e.toString());
                            }

                        }

                        @Override
                        public void networkNotAvailable() {
                        }

                        @Override
                        public void clientAuthenticationFailed(String s) {
                        }

                        @Override
                        public void someUIErrorOccurred(String s) {

                        }

                        @Override
                        public void onErrorLoadingWebPage(int i, String s, String s1) {

                        }

                        @Override
                        public void onBackPressedCancelTransaction() {

                        }

                        @Override
                        public void onTransactionCancel(String s, Bundle bundle) {
                        }
                    });

                } catch (Exception e) {
                    System.out.println(""+e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The checksum request failed, so no transaction was started and only this dialog
                // is shown.
                dialogWallet("Redeem Failed", "Check Your Internet Connection...");
            }
        });

    }

    /**
     * Reports a successful transaction to the server; for any status other than TXN_SUCCESS, no
     * call is made.
     */
    private void setCallData(JSONObject resultJsonObj) {
        try {
            // The native reply value is fetched on every call, before the status is checked.
            strPaytmReply = paytmReplyFromJNI();

            if (strSTATUS.equals("TXN_SUCCESS")) {

                SplashActivity.apiService.postPaytmCallBackApi(
                        strPaytmReply,
                        strSTATUS,
                        strORDERID,
                        strTXNAMOUNT,
                        strTXNDATE,
                        strTXNID,
                        strMOBILE_NO,
                        strPoint,
                        strCURRENCY
                ).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // An error status or an empty body is sent to onFailure. The user then
                        // sees the dialog saying the payment is done but the points were not
                        // updated.
                        if (!response.isSuccessful() || response.body() == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        try {
                            JSONObject jsonObject1 = new JSONObject(response.body().string());
                            // The server's "point" value replaces the stored balance rather than
                            // adjusting it. It is also passed to the success screen as pointsLeft,
                            // and finish() then removes this screen from the back stack.
                            String point = jsonObject1.optString("point");
                            Methods.sharedPreferences("UserData");
                            Methods.editor("point", point);
                            Intent intent = new Intent(activity, PaytmActivity.class);
                            intent.putExtra("mobile", strMOBILE_NO);
                            intent.putExtra("dateTime", strTXNDATE);
                            intent.putExtra("transactionId", strTXNID);
                            intent.putExtra("amount", strTXNAMOUNT);
                            intent.putExtra("pointsLeft", point);
                            startActivity(intent);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dialogWallet("Redeem Failed", "Your payment is done, but your points could not be updated.");
                    }
                });
            }
        } catch (Exception e) {
            System.out.println(""+e.toString());
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out animation after the normal back handling.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    // FACEBOOK ADS
    private void setFacebookAds() {
        // Adds the AdMob banner first, then loads a Facebook interstitial that shows itself as
        // soon as it finishes loading. Any exception during this setup is caught and dropped, so
        // onCreate goes on.
        try {
            AdmobBanner();
            final com.facebook.ads.InterstitialAd nterstitialAdFB = new com.facebook.ads.InterstitialAd(this, AppController.interstitial_Service);
            nterstitialAdFB.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // The ad is shown only if it reports loaded and not invalidated; otherwise the
                    // load event is ignored.
                    if (nterstitialAdFB == null || !nterstitialAdFB.isAdLoaded()) {
                        return;
                    }
                    if (nterstitialAdFB.isAdInvalidated()) {
                        return;
                    }
                    // Show the ad
                    nterstitialAdFB.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            nterstitialAdFB.loadAd();
        } catch (Exception e) {
        }

    }

    /**
     * Builds a smart-size banner in code and makes it the only child of relativeLayoutFBADMOB,
     * clearing whatever that container held before.
     */
    private void AdmobBanner() {
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId(getResources().getString(R.string.Admob_Banner));
        mAdView.setAdSize(AdSize.SMART_BANNER);
        relativeLayoutFBADMOB = findViewById(R.id.relativeLayoutFBADMOB);
        try {
            relativeLayoutFBADMOB.removeAllViews();
        } catch (Exception e) {
        }
        relativeLayoutFBADMOB.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void loadInterstitial() {
        // Requests a new ad only when none is loading or loaded, so repeated calls do not stack
        // requests.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Shows the ad if it is ready; otherwise starts loading it so a later call can show it.
     */
    private void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }

    static {
        // Loads the native library when the class is initialised, before onCreate or the click
        // handlers can call any of the native methods below.
        System.loadLibrary("dailywatchnative-lib");
    }
    /**
     * Each native method returns a configuration string from the library loaded above. The
     * callback URL one is used as the base to which an order id is appended.
     */
    public native String CALLBACKURLFromJNI();

    public native String CHANNELIDFromJNI();
    public native String WEBSITEFromJNI();
    public native String CUSTIDFromJNI();
    public native String MIDFromJNI();
    public native String INDUSTRYTYPEIDFromJNI();
    public native String generateChecksumFromJNI();
    public native String paytmReplyFromJNI();
}
