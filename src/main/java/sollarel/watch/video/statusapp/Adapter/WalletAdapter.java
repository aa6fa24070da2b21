/*
 * Shows redeem options, each a point cost with its value and a Redeem button. Tapping Redeem runs
 * two checks: the user must have a "firstRedeem" key in the "UserData" preferences, and must hold
 * at least the row's points. A failed check shows a one-button notice from dialogCommon; passing
 * both opens a Yes/No dialog from dialogRedeem. Only Yes reaches the CustomItemClickListener, with
 * the row's position. The adapter changes no points itself and leaves the payment to the listener.
 */
package sollarel.watch.video.statusapp.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.Model.WalletDetails;
import sollarel.watch.video.statusapp.R;

import java.util.ArrayList;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.MyViewHolder> {
    Activity activity;
    ArrayList<WalletDetails> list;
    /**
     * Called only from the Yes button of the redeem dialog, never directly from a row tap.
     */
    CustomItemClickListener listener;

    //---------------------------------------------------------------------------
    public WalletAdapter(Activity activity, ArrayList<WalletDetails> list, CustomItemClickListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    //---------------------------------------------------------------------------
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_wallet_list, parent, false);
        return new MyViewHolder(view);
    }

    //---------------------------------------------------------------------------
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final WalletDetails data = list.get(position);
        // The point cost is shown as text here, and the click handler parses the same string as an
        // integer.
        holder.tvPoints.setText(data.getPoint());
        holder.tvValue.setText(data.getValue());
        // A new listener replaces the old one on each bind, so a recycled row redeems the item it
        // now shows; data and holder are captured for the dialogs.
        holder.btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Methods.bounceClick(holder.btnRedeem);
                // Only the key's presence is checked, not its value. If it is missing, every row
                // shows the warning instead of the confirmation, whatever the user's points.
                if (Methods.sharedPreferences("UserData").contains("firstRedeem")) {
                    // Both the row's points and Methods.getPoints() must be plain decimal
                    // integers, or parseInt throws NumberFormatException. Equal counts pass:
                    // holding 100 points against a 100-point row opens the confirmation, while 99
                    // shows Insufficient Points.
                    int userPoints = Integer.parseInt(data.getPoint());
                    if (Integer.parseInt(Methods.getPoints()) >= userPoints) {
                        dialogRedeem("Make Payment", "Are you sure want to make payment.", data.getPoint(), data.getValue(), holder);
                    } else
                        dialogCommon("Insufficient Points", "You don't have sufficient points to redeem.");
                } else
                    dialogCommon("Warning", "First time you can redeem only 20 rupees.");
            }
        });
    }//------------end onBindViewHolder-----------------------------

    //---------------------------------------------------------------------------
    @Override
    public int getItemCount() {
        return list.size();
    }//------------end getItemCount-----------------------------


    //---------------------------------------------------------------------------
    public void dialogCommon(String title, String description) {
        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
        dialog.setContentView(R.layout.layout_dialog_common);
        // A transparent window background, so only the layout's own shape is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable: back presses and outside touches are ignored, so OK is the only way to
        // close it.
        dialog.setCancelable(false);
        // The dialog is shown first; its texts and button listener are filled in right after, on
        // the live dialog.
        dialog.show();

        //---------------------------------------------------------------------------
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        final Button btnOk = dialog.findViewById(R.id.btnOk);

        tvTitle.setText(title);
        tvDescription.setText(description);

        //--------------------------------------------------------------------------
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Methods.bounceClick(btnOk);
                dialog.dismiss();
            }
        });
    }//------------end dialogCommon-----------------------------

    //---------------------------------------------------------------------------
    public void dialogRedeem(String title, String description, final String point, final String amount, final MyViewHolder holder) {
        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
        // Reuses a layout built for another dialog. Its two buttons are relabelled below, so
        // btnWatch acts as No and btnLetter as Yes.
        dialog.setContentView(R.layout.layout_dialog_out_of_spin);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Unlike dialogCommon this dialog stays cancelable, so back or an outside tap closes it
        // without calling the listener.
        dialog.show();

        //---------------------------------------------------------------------------
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        final Button btnNo = dialog.findViewById(R.id.btnWatch);
        final Button btnYes = dialog.findViewById(R.id.btnLetter);

        tvTitle.setText(title);
        tvDescription.setText(description);

        btnNo.setText("No");
        btnYes.setText("Yes");

        //--------------------------------------------------------------------------
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Methods.bounceClick(btnNo);
                dialog.dismiss();
            }
        });

        //--------------------------------------------------------------------------
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Methods.bounceClick(btnYes);
                dialog.dismiss();
                // The position is read when Yes is tapped, from the holder captured at Redeem
                // time. If that holder has been rebound since, it reports the row it now shows.
                listener.onButtonYesClick(v, holder.getLayoutPosition());
            }
        });

    }//------------end dialogRedeem-----------------------------

    //---------------------------------------------------------------------------
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvPoints, tvValue;
        public Button btnRedeem;

        public MyViewHolder(View view) {
            super(view);

            tvPoints = view.findViewById(R.id.tvPoints);
            tvValue = view.findViewById(R.id.tvValue);
            btnRedeem = view.findViewById(R.id.btnRedeem);

        }//------------end MyViewHolder---------------------------
    }//------------end MyViewHolder---------------------------

    //---------------------------------------------------------------------------
    public interface CustomItemClickListener {
        /**
         * position is the redeeming row's layout position at the moment Yes was tapped.
         */
        void onButtonYesClick(View v, int position);
    }//------------end CustomItemClickListener-----------------------------
}
