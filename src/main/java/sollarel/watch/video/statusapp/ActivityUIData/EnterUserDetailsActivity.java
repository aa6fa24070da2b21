/*
 * Collects a name, a birth date from a date dialog and a camera photo, and stores them as the
 * preference values "name", "birthDate" and "photo" through Methods.editor. onCreate reads
 * AppController.isEditProfile once; in edit mode it fills the form from the saved values. The
 * camera's result arrives in onActivityResult and is kept in the photo field, which saveDetails
 * encodes. Saving first checks the name, then writes all three values, and only then routes.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.R;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Name, birth date and photo. Opened from the dashboard photo (AppController.isEditProfile) it
 * shows the saved values and goes back after saving; the first time, saving leads on to the
 * first-login path: SpinWheelActivity, then ScratchCardActivity, then the dashboard.
 */
public class EnterUserDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Matched in onActivityResult to recognise the camera's result.
     */
    private static final int REQUEST_CAMERA = 1;

    private Activity activity;
    private ImageView imgPhoto;
    private EditText etName;
    private TextView tvBirthDate;
    private Button btnSave;
    /**
     * Null until the camera returns a picture or a saved photo is loaded; while it is null, saving
     * stores an empty string.
     */
    private Bitmap photo;
    private boolean isEditProfile;
    /**
     * The same pattern is used to parse and to format, so the picker reopens on the date shown; 5
     * March 2000 becomes "05/03/2000".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_user_details);
        activity = this;
        // Called before any Methods.getName, getbirthDate, getPhoto or editor call in this
        // activity.
        Methods.sharedPreferences("UserData");
        Methods.toolbar(activity, "Profile", false);

        imgPhoto = findViewById(R.id.imgPhoto);
        etName = findViewById(R.id.etName);
        tvBirthDate = findViewById(R.id.tvBirthDate);
        btnSave = findViewById(R.id.btnSave);

        // Copied to a field so the route chosen at save matches the mode the form was opened in,
        // even though saveDetails resets the static flag.
        isEditProfile = AppController.isEditProfile;
        if (isEditProfile) {
            etName.setText(Methods.getName());
            // getbirthDate gives "0" when no date was saved.
            if (!Methods.getbirthDate().equals("0")) {
                tvBirthDate.setText(Methods.getbirthDate());
            }
            photo = Methods.getPhoto();
            if (photo != null) {
                imgPhoto.setImageBitmap(photo);
            }
        }

        imgPhoto.setOnClickListener(this);
        tvBirthDate.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgPhoto:
                try {
                    // Without EXTRA_OUTPUT, the camera returns only a small bitmap in the "data"
                    // extra, which onActivityResult reads.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "No camera app found.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tvBirthDate:
                datePicker();
                break;

            case R.id.btnSave:
                Methods.bounceClick(btnSave);
                saveDetails();
                break;
        }
    }

    private void datePicker() {
        Calendar calendar = Calendar.getInstance();
        try {
            // Text that does not match the pattern, such as an empty field, throws ParseException,
            // and the calendar keeps the current date.
            calendar.setTime(dateFormat.parse(tvBirthDate.getText().toString()));
        } catch (ParseException ignore) {
            // No date chosen yet: the picker opens on today.
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                // The picker's month is zero-based, like Calendar's, so it passes through
                // unchanged.
                chosen.set(year, month, dayOfMonth);
                tvBirthDate.setText(dateFormat.format(chosen.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void saveDetails() {
        String name = etName.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces is rejected and nothing is saved.
        if (TextUtils.isEmpty(name)) {
            etName.setError("Please enter your name");
            etName.requestFocus();
            return;
        }

        Methods.editor("name", name);
        // The field's current text is saved as it is, whether or not a date was picked.
        Methods.editor("birthDate", tvBirthDate.getText().toString());
        // Methods.getPhoto decodes this Base64 PNG.
        String strPhoto = "";
        if (photo != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
            strPhoto = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        }
        // "photo" is written on every save, so with no photo set an empty string replaces any
        // earlier value.
        Methods.editor("photo", strPhoto);

        if (isEditProfile) {
            // Reset here so the next opening of this screen is not in edit mode unless the flag is
            // set again.
            AppController.isEditProfile = false;
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        } else {
            Intent intent = new Intent(activity, SpinWheelActivity.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, so going back from
            // SpinWheelActivity does not return to this form.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The flag travels as the string "true", not as a boolean extra.
            intent.putExtra("firstTimeLogin", "true");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or a result without extras, leaves the current photo as it was.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            if (bitmap != null) {
                photo = bitmap;
                imgPhoto.setImageBitmap(photo);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
