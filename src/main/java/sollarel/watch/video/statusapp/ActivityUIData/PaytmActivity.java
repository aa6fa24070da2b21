/*
 * Shows a redemption receipt built only from string extras: mobile, date and time, transaction id,
 * amount and points left. The Done button and the back key both close the screen with the same
 * slide-out animation.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.R;

/**
 * The receipt RedeemActivity opens after a paid redemption.
 */
public class PaytmActivity extends AppCompatActivity {

    private Activity activity;
    private TextView tvMobile, tvDateTime, tvTransactionId, tvAmount, tvPointsLeft;
    private Button btnDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm);
        activity = this;
        Methods.sharedPreferences("UserData");
        Methods.toolbar(activity, "Receipt", true);

        tvMobile = findViewById(R.id.tvMobile);
        tvDateTime = findViewById(R.id.tvDateTime);
        tvTransactionId = findViewById(R.id.tvTransactionId);
        tvAmount = findViewById(R.id.tvAmount);
        tvPointsLeft = findViewById(R.id.tvPointsLeft);
        btnDone = findViewById(R.id.btnDone);

        // Each value is read from a string extra of the starting Intent; nothing is fetched here.
        Intent intent = getIntent();
        tvMobile.setText(intent.getStringExtra("mobile"));
        tvDateTime.setText(intent.getStringExtra("dateTime"));
        tvTransactionId.setText(intent.getStringExtra("transactionId"));
        // Only the amount gets a prefix, so "100" shows as "Rs. 100".
        tvAmount.setText("Rs. " + intent.getStringExtra("amount"));
        tvPointsLeft.setText(intent.getStringExtra("pointsLeft"));

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounce plays, then the screen finishes and slides out to the right.
                Methods.bounceClick(btnDone);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
