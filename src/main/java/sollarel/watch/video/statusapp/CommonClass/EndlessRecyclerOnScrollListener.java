/*
 * Scroll listener that asks its subclass for the next page when a list laid out by a
 * LinearLayoutManager nears its end. After each request it stays blocked until the item count
 * grows, so each page triggers a single onLoadMore call.
 */
package sollarel.watch.video.statusapp.CommonClass;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = "EndlessRecyclerOnScrollListener";
    int firstVisibleItem, visibleItemCount, totalItemCount;
    private int current_page = 1;

    private LinearLayoutManager mLinearLayoutManager;

    private boolean loading = true;
    private int previousTotal = 0;
    private int visibleThreshold = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        // With no children on screen the counters reset, so the next data set is tracked from
        // zero.
        if (visibleItemCount == 0) {
            previousTotal = 0;
            loading = true;
        }

        // A load counts as finished only when the total exceeds the previous total by at least
        // two: starting from 20 items, 21 keeps waiting and 22 unlocks.
        if (loading) {
            if (totalItemCount > previousTotal + 1) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // With 20 items, 5 visible and the first at position 14, 20-5=15 is not above 14+1, so
        // page 2 is requested and loading locks again.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            current_page++;
            onLoadMore(current_page);
            loading = true;
        }
    }

    public abstract void onLoadMore(int current_page);
}
