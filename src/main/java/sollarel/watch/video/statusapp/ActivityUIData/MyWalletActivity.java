/*
 * Shows the wallet, with buttons to RedeemActivity and HelpActivity, and a payment history loaded
 * by one Retrofit call made in onCreate. Each item of the response's "data" array becomes a
 * TransactionHistoryDetails added to the list the adapter holds, and the adapter is then notified.
 * The progress dialog opens before the call and closes on both success and failure; showEmpty then
 * shows a message if nothing was loaded. Methods.toolbar runs again in onPostResume, so the
 * toolbar is rebuilt each time the screen comes back, for example from RedeemActivity.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import sollarel.watch.video.statusapp.Adapter.TransactionHistoryAdapter;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.Model.TransactionHistoryDetails;
import sollarel.watch.video.statusapp.R;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The wallet: the points in the toolbar, the way to RedeemActivity and HelpActivity, and the
 * payment history from the server.
 */
public class MyWalletActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity activity;
    private Button btnRedeem, btnHelp;
    private RecyclerView rvTransactionHistory;
    private TextView tvNoTransaction;
    private TransactionHistoryAdapter transactionHistoryAdapter;
    /**
     * The adapter holds this same list. Rows are only appended and the list is never cleared here.
     */
    private ArrayList<TransactionHistoryDetails> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        activity = this;
        Methods.sharedPreferences("UserData");
        Methods.toolbar(activity, "My Wallet", true);

        btnRedeem = findViewById(R.id.btnRedeem);
        btnHelp = findViewById(R.id.btnHelp);
        rvTransactionHistory = findViewById(R.id.rvTransactionHistory);
        tvNoTransaction = findViewById(R.id.tvNoTransaction);

        btnRedeem.setOnClickListener(this);
        btnHelp.setOnClickListener(this);

        rvTransactionHistory.setLayoutManager(new LinearLayoutManager(activity));
        // Tapping a row does nothing.
        transactionHistoryAdapter = new TransactionHistoryAdapter(activity, list, new TransactionHistoryAdapter.CustomItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        rvTransactionHistory.setAdapter(transactionHistoryAdapter);

        // The history is requested once for each onCreate.
        transactionHistory();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        Methods.toolbar(activity, "My Wallet", true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRedeem:
                Methods.bounceClick(btnRedeem);
                Methods.intent(activity, RedeemActivity.class);
                break;

            case R.id.btnHelp:
                Methods.bounceClick(btnHelp);
                Methods.intent(activity, HelpActivity.class);
                break;
        }
    }

    public void transactionHistory() {
        Methods.progressDialogShow(activity);
        // The full URL is passed to the call and the raw ResponseBody is parsed by hand below.
        SplashActivity.apiService.getRecentPayment(
                SplashActivity.recentPaymentAPI
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // For an unsuccessful HTTP response, body() is null. The resulting exception
                    // is caught below, and the dialog still closes.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // optString gives "" for a missing key, so an item without "mobile" still
                    // becomes a row with an empty mobile.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        TransactionHistoryDetails details = new TransactionHistoryDetails();
                        details.setOrderId(jsonObject1.optString("orderId"));
                        details.setDate(jsonObject1.optString("date"));
                        details.setAmount(jsonObject1.optString("amount"));
                        details.setMobile(jsonObject1.optString("mobile"));
                        list.add(details);
                    }
                    transactionHistoryAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch so a parse error still closes the dialog and runs the
                // empty check.
                Methods.progressDialogClose();
                showEmpty();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Methods.progressDialogClose();
                showEmpty();
            }
        });
    }

    private void showEmpty() {
        // The message is only ever made visible; nothing here hides it again.
        if (list.isEmpty()) {
            tvNoTransaction.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
