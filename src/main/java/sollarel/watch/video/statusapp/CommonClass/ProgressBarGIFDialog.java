/*
 * A Builder collects options through chained setters. Then build() creates, fills and shows the
 * Dialog in one step, and clear() dismisses it. The Builder keeps the dialog it showed, so clear()
 * acts only on the instance whose build() ran. Setters called after build() do not change the
 * dialog already shown.
 */
package sollarel.watch.video.statusapp.CommonClass;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import sollarel.watch.video.statusapp.R;

/**
 * Loading dialog: an animated picture above a title. Methods.progressDialogShow builds it and
 * Methods.progressDialogClose clears it.
 */
public class ProgressBarGIFDialog {

    public static class Builder {

        private Activity activity;
        private Dialog dialog;
        /**
         * When true, the dialog can be dismissed with the back key or an outside tap.
         */
        private boolean cancelable = true;
        /**
         * A color resource id, resolved in build() through ContextCompat.getColor; it is not an
         * ARGB value.
         */
        private int titleColor = R.color.black;
        /**
         * A drawable resource id, handed to Glide in build().
         */
        private int loadingGif = R.drawable.loading;
        private String loadingTitle = "";

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setLoadingGif(int loadingGif) {
            this.loadingGif = loadingGif;
            return this;
        }

        public Builder setLoadingTitle(String loadingTitle) {
            this.loadingTitle = loadingTitle;
            return this;
        }

        public Builder build() {
            // Each call creates and shows a new Dialog and overwrites the reference, so clear()
            // reaches only the latest one.
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_progress_gif_dialog);
            // The transparent window background leaves only the layout's own content visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(cancelable);

            ImageView imgLoadingGif = dialog.findViewById(R.id.imgLoadingGif);
            TextView tvLoadingTitle = dialog.findViewById(R.id.tvLoadingTitle);
            // Glide plays a GIF resource as an animation.
            Glide.with(activity).load(loadingGif).into(imgLoadingGif);
            tvLoadingTitle.setText(loadingTitle);
            tvLoadingTitle.setTextColor(ContextCompat.getColor(activity, titleColor));

            dialog.show();
            return this;
        }

        public void clear() {
            // Does nothing when build() never ran or the dialog is already gone.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
