/*
 * Shows one payment passed in through Intent extras: a photo loaded by Glide and cropped to a
 * circle, the name, amount, phone and transaction. There is no network call of its own; everything
 * comes from the caller.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.R;

/**
 * One payment from the dashboard's recent-payments strip.
 */
public class RecentPaymentUserActivity extends AppCompatActivity {

    private Activity activity;
    private ImageView imgPhoto;
    private TextView tvName, tvAmount, tvPhone, tvTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_payment_user);
        activity = this;
        Methods.toolbar(activity, "Recent Payment", false);

        imgPhoto = findViewById(R.id.imgPhoto);
        tvName = findViewById(R.id.tvName);
        tvAmount = findViewById(R.id.tvAmount);
        tvPhone = findViewById(R.id.tvPhone);
        tvTransaction = findViewById(R.id.tvTransaction);

        Intent intent = getIntent();
        // Glide loads from the "photo" string extra and crops the picture to a circle before
        // showing it.
        Glide.with(activity).load(intent.getStringExtra("photo")).apply(RequestOptions.circleCropTransform())
                .into(imgPhoto);
        tvName.setText(intent.getStringExtra("name"));
        // An amount of "50" is shown as "Rs.50/-", as in the dashboard strip.
        tvAmount.setText("Rs." + intent.getStringExtra("amount") + "/-");
        // Phone and transaction are shown exactly as they were passed in.
        tvPhone.setText(intent.getStringExtra("phone"));
        tvTransaction.setText(intent.getStringExtra("transaction"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
