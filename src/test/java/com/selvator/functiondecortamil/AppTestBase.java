/*
 * Launches MainActivity through Robolectric and offers helpers to pick tabs, reach a tab's
 * fragment and list, bind list rows outside layout, tap views and drain the main looper. Before
 * each test, the listed static fields are reset and the device id is set, so every test starts
 * from the same known values.
 */
package com.selvator.functiondecortamil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as a user would; clears what the app keeps in static fields between runs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Kept so a test can drive the activity's lifecycle after start.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void resetApp() {
        // The empty string is the All category of the video list.
        HomeFragment.selectedCategory = "";
        HomeFragment.detailsVisible = false;
        HomeFragment.categoryPicked = false;
        HomeFragment.nativeAd = null;
        HomeFragment.rewardActionTime = null;
        HomeFragment.rewardContext = null;
        MainActivity.webView = null;
        YoutubePlayerActivity.isFullScreen = false;
        // a device has an id; the ad code reads it
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device42");
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    MainActivity start() {
        return start(new Intent(app(), MainActivity.class));
    }

    MainActivity start(Intent intent) {
        // setup takes the activity through create, start, resume and visible; idle then runs what
        // those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    TabLayout tabs() {
        return activity.findViewById(R.id.tabLayout);
    }

    void selectTab(int position) {
        tabs().getTabAt(position).select();
        idle();
    }

    /**
     * Pages are reached through the pager's adapter, at the same position as the tab.
     */
    Fragment page(int position) {
        return ((TabPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter()).getItem(position);
    }

    /** The list of the tab at this position */
    RecyclerView list(int position) {
        View page = page(position).getView();
        // Some pages are a list by themselves; others hold one under recyclerViewVideos.
        return page instanceof RecyclerView ? (RecyclerView) page : page.findViewById(R.id.recyclerViewVideos);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A row of a list, drawn and bound as the list does */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created and bound directly, outside any layout pass, so a row can be read
        // even when it is off screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Taps the video of the Latest list at this position: its details open */
    void openDetails(int position) {
        // The tap goes to the row's button, and the looper is drained so the details are up before
        // the test looks.
        row(list(0), position).itemView.findViewById(R.id.viewVideoButton).performClick();
        idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }
}
