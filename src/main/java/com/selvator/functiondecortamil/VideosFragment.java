/*
 * Builds the Latest list from the bundled data.xml asset. Each v element becomes a VideoItem,
 * which is dropped when its id is in the removedVideos preference or when shows rejects it; the
 * shared native ad is slotted in at a set spacing. The full result sits in allItems, while the
 * adapter gets shownItems, which grows by a page whenever the list is scrolled to its end.
 * Subclasses change the filter by overriding shows and the reload rule by overriding
 * reloadsWhenShown.
 */
package com.selvator.functiondecortamil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvator.functiondecortamil.utils.AppUtils;
import com.selvator.functiondecortamil.utils.VideoItem;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The latest videos of data.xml, ten at a time
 */
public class VideosFragment extends Fragment {
    /**
     * Rows added per page; ad rows count toward the ten just like videos.
     */
    static final int PAGE_SIZE = 10;

    /**
     * Every row that passes the filter, with videos and ad objects mixed, hence the Object element
     * type.
     */
    private final List<Object> allItems = new ArrayList<>();
    /**
     * The prefix of allItems now on screen; as the list given to the adapter it is only cleared
     * and appended to.
     */
    private final List<Object> shownItems = new ArrayList<>();
    private RecyclerView recyclerView;
    private VideosAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.videos_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerViewVideos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Must exist before loadVideos runs, since showMore notifies this adapter.
        adapter = new VideosAdapter(getContext(), shownItems);
        recyclerView.setAdapter(adapter);
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swipeRefreshVideos);
        refreshLayout.setOnRefreshListener(new RefreshListener(this, refreshLayout));
        loadVideos();
        attachScrollListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onViewCreated; without the recyclerView check, loadVideos
        // would reach showMore with no adapter yet.
        if (isVisibleToUser && recyclerView != null && reloadsWhenShown()) {
            loadVideos();
            attachScrollListener();
        }
    }

    /**
     * True once after a category was picked on the Categories tab
     */
    boolean reloadsWhenShown() {
        // Reading the flag also clears it, so one pick causes one reload: a second call returns
        // false until the flag is set again.
        boolean categoryPicked = HomeFragment.categoryPicked;
        HomeFragment.categoryPicked = false;
        return categoryPicked;
    }

    /**
     * Whether the list shows this video
     */
    boolean shows(VideoItem video) {
        // An empty selectedCategory means All, so every video passes; otherwise the category name
        // must match exactly.
        return HomeFragment.selectedCategory.equals("") || HomeFragment.selectedCategory.equals(video.getCategoryName());
    }

    public void loadVideos() {
        allItems.clear();
        // A comma list with optional spaces around the commas, e.g. "a1 , b2" yields a1 and b2.
        List<String> removedVideos = Arrays.asList(AppUtils.getStringPreference(getContext(), "removedVideos", "").split("\\s*,\\s*"));
        String listAd = AppUtils.getStringPreference(getContext(), "enableListViewAd", "");
        // The ad goes in only when one has loaded and the flag is "1" or "true" in any letter
        // case.
        boolean withAd = HomeFragment.nativeAd != null && (listAd.equals("1") || listAd.equalsIgnoreCase("true"));
        int adOffset = AppUtils.getIntPreference(getContext(), "nativeAdListOffset", 5);
        try (InputStream is = getContext().getAssets().open("data.xml")) {
            NodeList nodeList = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getElementsByTagName("v");
            for (int i = 0; i < nodeList.getLength(); i++) {
                Element e = (Element) nodeList.item(i);
                VideoItem video = new VideoItem(AppUtils.getXmlValue("t", e), AppUtils.getXmlValue("id", e),
                        AppUtils.getXmlValue("cn", e), AppUtils.getXmlValue("cid", e), AppUtils.getXmlValue("i", e),
                        AppUtils.getXmlValue("vw", e), AppUtils.getXmlValue("c", e), AppUtils.getXmlValue("vt", e));
                if (!removedVideos.contains(video.getVideoId()) && shows(video)) {
                    allItems.add(video);
                    // Counting the ad itself, one ad follows every adOffset videos: with offset 5
                    // the size reaches 5, so the ad lands at index 5, and the next lands at 11 (11
                    // % 6 == 5); offset 2 gives indices 2 and 5.
                    if (withAd && allItems.size() % (adOffset + 1) == adOffset) {
                        allItems.add(HomeFragment.nativeAd);
                    }
                }
            }
        } catch (Exception e) {
            // A failure to open or parse the asset is only printed; the videos read before it are
            // kept and still shown.
            e.printStackTrace();
        }
        // Paging restarts from the top after every reload.
        shownItems.clear();
        showMore();
    }

    /**
     * The next page of the list
     */
    void showMore() {
        // Appends at most PAGE_SIZE items from the end of the shown list: with 12 items and 10
        // shown it adds the last 2, and once all are shown the range is empty.
        shownItems.addAll(allItems.subList(shownItems.size(), Math.min(allItems.size(), shownItems.size() + PAGE_SIZE)));
        adapter.notifyDataSetChanged();
    }

    public void attachScrollListener() {
        // Clearing first keeps repeated calls from stacking listeners that would each add a page
        // on the same scroll.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new PagingScrollListener());
    }

    private class PagingScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            // canScrollVertically(1) is false only at the bottom; the size check stops work once
            // everything is shown.
            if (!view.canScrollVertically(1) && shownItems.size() < allItems.size()) {
                showMore();
            }
        }
    }
}
