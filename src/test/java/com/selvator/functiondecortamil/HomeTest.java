/*
 * Walks the home screen as a user would: tab order with and without stars, paging of the Latest
 * list, pull-to-refresh dropping removed videos, category filtering from the Categories tab, and
 * opening and closing the video details. Counts such as 10 and 12 come from the bundled data.xml.
 */
package com.selvator.functiondecortamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvator.functiondecortamil.utils.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class HomeTest extends AppTestBase {
    private List<String> tabNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs().getTabCount(); i++) {
            // Every tab must carry an icon besides its text.
            assertNotNull(tabs().getTabAt(i).getIcon());
            names.add(tabs().getTabAt(i).getText().toString());
        }
        return names;
    }

    /**
     * Tab 1 is Categories only while the stars concept is off, as in the tests that call this.
     */
    private void pickCategory(int position) {
        selectTab(1);
        row(activity.findViewById(R.id.recyclerViewCategories), position).itemView.performClick();
        idle();
    }

    @Test
    public void startOpensHomeWithItsTabs() {
        start();
        assertEquals(Arrays.asList("Latest", "Categories", "Liked", "Our free apps", "More"), tabNames());
        assertEquals("the star leads to the Stars tab", View.GONE, activity.findViewById(R.id.homePageStarImage).getVisibility());
    }

    @Test
    public void starsTabComesSecondWhenTheConceptIsOn() {
        AppUtils.setIntPreference(app(), "isStarsConceptEnabled", 1);
        start();
        assertEquals(Arrays.asList("Latest", "Stars", "Categories", "Liked", "Our free apps", "More"), tabNames());
    }

    @Test
    public void latestListShowsTenThenTheRestAtItsEnd() {
        start();
        RecyclerView list = list(0);
        assertEquals(10, list.getAdapter().getItemCount());
        View row = row(list, 1).itemView;
        assertEquals("Reception stage backdrop with lights", text(row, R.id.t));
        // The cn text joins a name with the date label for position 1, one day before today.
        assertEquals("Amma Crafts - " + AppUtils.formatDateForPosition(1), text(row, R.id.cn));

        // Scrolling far past the end reaches the bottom, so the scroll listener appends the
        // remaining two of twelve.
        list.scrollBy(0, 100000);
        idle();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshReloadsWithoutTheRemovedVideos() throws Exception {
        start();
        AppUtils.setStringPreference(app(), "removedVideos", "fdTamil0001,fdTamil0003");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshVideos);
        // The listener is private in SwipeRefreshLayout, so reflection reaches it to trigger a
        // refresh without a swipe.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Runs main-looper work due within the next second, so refresh work posted with a delay
        // has finished.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(refresh.isRefreshing());
        RecyclerView list = list(0);
        // After the removal, the video that was second now leads the list.
        assertEquals("Reception stage backdrop with lights", text(row(list, 0).itemView, R.id.t));
        list.scrollBy(0, 100000);
        idle();
        // Twelve videos less the two removed leave ten, all on the first page.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void categoryFiltersTheLatestListAndAllShowsAllAgain() {
        start();
        RecyclerView categories = activity.findViewById(R.id.recyclerViewCategories);
        assertEquals(4, categories.getAdapter().getItemCount());
        assertEquals("All", text(row(categories, 0).itemView, R.id.c));
        assertEquals("Birthday Party", text(row(categories, 2).itemView, R.id.c));

        pickCategory(2);
        // Picking a category switches back to the Latest tab.
        assertEquals(0, tabs().getSelectedTabPosition());
        // Only four videos belong to the picked category.
        assertEquals(4, list(0).getAdapter().getItemCount());
        assertEquals("Balloon arch for birthday party at home", text(row(list(0), 0).itemView, R.id.t));

        pickCategory(0);
        // All brings back the full first page of ten.
        assertEquals(10, list(0).getAdapter().getItemCount());
    }

    @Test
    public void videoOpensTheDetailsAndBackHidesThem() {
        start();
        openDetails(0);
        assertTrue(HomeFragment.detailsVisible);
        assertEquals("Simple wedding stage flower decoration", text(activity.findViewById(R.id.detailsRootLayout), R.id.detailsTitle));
        assertEquals("Wedding Stage", text(activity.getWindow().getDecorView(), R.id.detailsCategoryName));
        // Channel, views, category and duration each get their own line.
        assertEquals("Channel: Decor Ideas Tamil\nViews: 1545\nCategory: Wedding Stage\nDuration: 4:17",
                text(activity.getWindow().getDecorView(), R.id.detailsDetailsText));
        assertEquals("Decor Ideas Tamil", text(activity.getWindow().getDecorView(), R.id.youtubeChannelLink));

        click(R.id.detailsBackButton);
        assertFalse(HomeFragment.detailsVisible);
        // Tapping the whole row also opens the details, not only its button.
        row(list(0), 1).itemView.performClick();
        idle();
        assertEquals("Reception stage backdrop with lights", text(activity.getWindow().getDecorView(), R.id.detailsTitle));
        // The system back press hides the details too.
        activity.onBackPressed();
        assertFalse(HomeFragment.detailsVisible);
    }
}
