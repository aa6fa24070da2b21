/*
 * Checks EndlessRecyclerOnScrollListener on a bare RecyclerView of fixed-height empty rows whose
 * item count the test can raise. Scrolling in steps shows when onLoadMore fires and with which
 * page number, and each call is recorded in pages.
 */
package sollarel.watch.video.statusapp;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sollarel.watch.video.statusapp.CommonClass.EndlessRecyclerOnScrollListener;

import static org.junit.Assert.assertEquals;

public class EndlessScrollTest extends AppHost {

    /**
     * The adapter reads this on every layout, so raising it and notifying the insert grows the
     * list.
     */
    private int count = 20;

    /** Rule: the next page is asked for near the end, once, and again only after the next page's items arrive. */
    @Test
    public void asksForNextPageNearTheEndOnceUntilItArrives() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        list.setLayoutManager(manager);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(parent.getContext());
                // Each row is 100 px tall, so 20 rows make 2000 px behind a 500 px window.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
        list.setAdapter(adapter);
        List<Integer> pages = new ArrayList<>();
        list.addOnScrollListener(new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int page) {
                pages.add(page);
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
        idle();
        // After 300 px the last visible row is the eighth of 20, too far from the end to ask for
        // more.
        list.scrollBy(0, 300);
        assertEquals(Arrays.asList(), pages);

        list.scrollBy(0, 10000);
        // Scrolling back and forward at the end does not ask for page 2 again while no new items
        // have come.
        list.scrollBy(0, -50);
        list.scrollBy(0, 50);
        assertEquals(Arrays.asList(2), pages);

        count += 20;
        // Notifying the 20 inserted rows lets the listener ask again, and the next scroll to the
        // end asks for page 3.
        adapter.notifyItemRangeInserted(20, 20);
        list.scrollBy(0, 10000);
        assertEquals(Arrays.asList(2, 3), pages);
    }
}
