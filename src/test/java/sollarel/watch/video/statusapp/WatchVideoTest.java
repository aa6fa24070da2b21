package sollarel.watch.video.statusapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Supplier;

import sollarel.watch.video.statusapp.ActivityUIData.LanguageVideoActivity;
import sollarel.watch.video.statusapp.ActivityUIData.SplashActivity;
import sollarel.watch.video.statusapp.ActivityUIData.WatchVideoActivity;
import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.Model.CategoryData;
import sollarel.watch.video.statusapp.Model.LanguageData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WatchVideoTest extends AppHost {

    /** The titles the grid gives the server's videos of one list ("fullscreen", or a key of "category"/"language"). */
    static Set<String> server(String list, String key) throws Exception {
        JSONArray names = key == null ? backend.getData().getJSONArray(list) : backend.getData().getJSONObject(list).getJSONArray(key);
        Set<String> titles = new TreeSet<>();
        for (int i = 0; i < names.length(); i++) {
            String name = names.getString(i);
            titles.add(name.substring(0, name.lastIndexOf('.')).replace('_', ' '));
        }
        return titles;
    }

    /** The titles the grid shows (the grid repeats its list as it loads more). */
    static Set<String> grid(Activity activity, int gridId, int titleId) {
        RecyclerView grid = activity.findViewById(gridId);
        Set<String> titles = new TreeSet<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(titleId)).getText().toString());
        }
        return titles;
    }

    static Set<String> grid(Activity activity) {
        return grid(activity, R.id.recyclarView, R.id.videoname);
    }

    /** The video screen as the dashboard tile opens it, after the start has fetched the full-screen list. */
    static Activity watch() throws Exception {
        launch();
        waitFor(() -> AppController.isFullScreenApiLoaded);
        Activity activity = start(new Intent(app(), WatchVideoActivity.class));
        idle();
        return activity;
    }

    /** The full-screen grid, a category tap rebuilding it from the server's lists, go-to-top. */
    @Test
    public void categoryTapRebuildsGrid() throws Exception {
        Activity activity = watch();
        assertEquals(server("fullscreen", null), grid(activity));

        click(activity, R.id.llTrending);
        waitFor(() -> AppController.isCategoryApiLoaded);
        idle();
        assertEquals(server("category", "Trending Video Status"), grid(activity));

        RecyclerView recycler = activity.findViewById(R.id.recyclarView);
        GridLayoutManager layout = (GridLayoutManager) recycler.getLayoutManager();
        recycler.scrollBy(0, 400);
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_gototop).getVisibility());
        click(activity, R.id.ll_gototop);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition());
    }

    /** Offline the no-internet panel shows; retry does nothing until the network is back, then loads the list. */
    @Test
    public void offlinePanelRetry() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        Activity activity = start(new Intent(app(), WatchVideoActivity.class));
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_nointernet).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_mainlinear).getVisibility());
        click(activity, R.id.retry);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_nointernet).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        click(activity, R.id.retry);
        waitFor(() -> AppController.isFullScreenApiLoaded);
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_nointernet).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_mainlinear).getVisibility());
        assertEquals(server("fullscreen", null), grid(activity));
    }

    /** A language tap loads the language lists and opens LanguageVideoActivity with that language's grid. */
    @Test
    public void languageTapOpensLanguageGrid() throws Exception {
        Activity activity = watch();
        click(activity, R.id.imgHindi);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).peekNextStartedActivity();
        assertEquals(LanguageVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Hindi", next.getStringExtra("language"));
        Activity language = follow(activity);
        idle();
        assertEquals("Hindi", ((TextView) language.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(server("language", "Hindi"), grid(language));
    }

    /** Videos Clip_1.mp4 to Clip_n.mp4 on the backend stand-in. */
    static <T extends CategoryData> ArrayList<T> clips(int n, Supplier<T> kind) {
        ArrayList<T> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            T video = kind.get();
            video.setVideourl(BACKEND_URL + "files/Clip_" + i + ".mp4");
            video.setThumburl(BACKEND_URL + "files/Clip_" + i + ".png");
            list.add(video);
        }
        return list;
    }

    /** The titles of every video card the grid's adapter holds, each bound in turn. */
    static Set<String> cards(RecyclerView grid) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        Set<String> titles = new TreeSet<>();
        for (int p = 0; p < adapter.getItemCount(); p++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(p));
            adapter.bindViewHolder(holder, p);
            TextView title = holder.itemView.findViewById(R.id.videoname);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    /** Follows an adapter's notices: each insert lies within the items told so far, and they add up to its count. */
    static class Notices extends RecyclerView.AdapterDataObserver {
        final RecyclerView.Adapter<?> adapter;
        int count;

        Notices(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            count = adapter.getItemCount();
            adapter.registerAdapterDataObserver(this);
        }

        @Override
        public void onChanged() {
            count = adapter.getItemCount();
        }

        @Override
        public void onItemRangeInserted(int start, int n) {
            assertTrue("insert at " + start + " of " + count, start <= count);
            count += n;
        }
    }

    /** Scrolls to the grid's end, so it loads more, and checks the adapter was told of what it holds now. */
    static void loadMore(RecyclerView grid, int expected) {
        Notices notices = new Notices(grid.getAdapter());
        grid.scrollBy(0, 100000);
        idle();
        assertEquals(expected, grid.getAdapter().getItemCount());
        assertEquals(expected, notices.count);
    }

    /** Twelve videos give twelve cards and two ad slots, each video once; loading more appends the list once. */
    @Test
    public void languageGridShowsEachVideoOnce() throws Exception {
        ArrayList<LanguageData> list = clips(12, LanguageData::new);
        Activity language = start(new Intent(app(), LanguageVideoActivity.class).putExtra("language", "Hindi").putExtra("list", list));
        idle();
        RecyclerView grid = language.findViewById(R.id.recyclarView);
        assertEquals(14, grid.getAdapter().getItemCount());
        assertEquals(server(list), cards(grid));
        loadMore(grid, 28);
    }

    /** Every video gets a card beside the ad slots; an ad slot bound twice holds one ad; each load more appends the list once. */
    @Test
    public void categoryGridShowsEachVideoOnce() throws Exception {
        launch();
        waitFor(() -> AppController.isFullScreenApiLoaded);
        SplashActivity.listFullScreen.addAll(clips(9, CategoryData::new));
        Activity activity = start(new Intent(app(), WatchVideoActivity.class));
        idle();
        RecyclerView grid = activity.findViewById(R.id.recyclarView);
        assertEquals(14, grid.getAdapter().getItemCount());
        assertEquals(server(SplashActivity.listFullScreen), cards(grid));

        RecyclerView.Adapter adapter = grid.getAdapter();
        RecyclerView.ViewHolder ad = adapter.createViewHolder(grid, adapter.getItemViewType(6));
        adapter.bindViewHolder(ad, 6);
        adapter.bindViewHolder(ad, 6);
        idle();
        assertEquals(1, ((ViewGroup) ad.itemView.findViewById(R.id.llFacebookNative)).getChildCount());

        loadMore(grid, 28);
        loadMore(grid, 42);
    }

    /** The titles the grid gives these videos. */
    static Set<String> server(ArrayList<? extends CategoryData> list) {
        Set<String> titles = new TreeSet<>();
        for (CategoryData video : list) {
            String name = video.getVideourl().substring(video.getVideourl().lastIndexOf('/') + 1);
            titles.add(name.substring(0, name.lastIndexOf('.')).replace('_', ' '));
        }
        return titles;
    }
}
