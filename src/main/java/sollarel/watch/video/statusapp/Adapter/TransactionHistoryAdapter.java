/*
 * Fills rows of a transaction history list with an order id, date, amount and mobile number taken
 * from TransactionHistoryDetails. Taps on a row go to the CustomItemClickListener with the row's
 * current layout position. Apart from the list and listener it was given, the adapter keeps no
 * state, and rows have no animation.
 */
package sollarel.watch.video.statusapp.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sollarel.watch.video.statusapp.Model.TransactionHistoryDetails;
import sollarel.watch.video.statusapp.R;

import java.util.ArrayList;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.MyViewHolder> {

    Activity activity;
    ArrayList<TransactionHistoryDetails> list;
    /**
     * Receives every row tap; it is called without a null check.
     */
    CustomItemClickListener listener;

    //---------------------------------------------------------------------------
    public TransactionHistoryAdapter(Activity activity, ArrayList<TransactionHistoryDetails> list, CustomItemClickListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }//----------end constructor----------------------------------------------------

    //---------------------------------------------------------------------------
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_transaction_history_list, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);

        // Set once per holder, with the position read when the tap happens, so a recycled row
        // reports the item it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, holder.getLayoutPosition());
            }
        });

        return holder;
    }

    //---------------------------------------------------------------------------
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TransactionHistoryDetails details = list.get(position);

        // The order id must contain the marker "orderID"; the text after it is shown, so
        // "ABCorderID12345" splits into ["ABC", "12345"] and displays "Order Id : 12345". If the
        // marker appears twice, only the text between the first and second occurrences is shown.
        // Without the marker, or with nothing after it, the array has a single element and str[1]
        // throws.
        String str[] = details.getOrderId().split("orderID");

        holder.tvOrderId.setText("Order Id : " + str[1]);
        holder.tvDate.setText(details.getDate());
        // The prefix has a space, so 250 shows as "Rs. 250", unlike the recent-payment cards.
        holder.tvAmount.setText("Rs. " + details.getAmount());
        holder.tvNumber.setText(details.getMobile());
    }//------------end onBindViewHolder-----------------------------

    //---------------------------------------------------------------------------
    @Override
    public int getItemCount() {
        // The row count follows the caller's list, which is held by reference.
        return list.size();
    }//------------end getItemCount-----------------------------

    //---------------------------------------------------------------------------
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvOrderId, tvDate, tvAmount, tvNumber;

        public MyViewHolder(View view) {
            super(view);

            tvOrderId = view.findViewById(R.id.tvOrderId);
            tvDate = view.findViewById(R.id.tvDate);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvNumber = view.findViewById(R.id.tvNumber);
        }//------------end MyViewHolder---------------------------
    }//------------end MyViewHolder---------------------------

    //---------------------------------------------------------------------------
    public interface CustomItemClickListener {
        void onItemClick(View view, int position);
    }//------------end CustomItemClickListener-----------------------------
}
