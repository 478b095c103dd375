/*
 * Tab listener that expands the app bar on every selection or reselection and manages one banner
 * held in HomeFragment's static bannerAd field. Selecting position 4 hides and clears any current
 * banner. Selecting any other tab loads a banner into the adMobView container only when none is
 * held.
 */
package com.selvator.functiondecortamil;

import android.app.Activity;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.selvator.functiondecortamil.utils.AdManager;

class TabAdListener implements TabLayout.OnTabSelectedListener {
    final HomeFragment homeFragment;
    final Activity activity;

    TabAdListener(HomeFragment homeFragment, Activity activity) {
        this.homeFragment = homeFragment;
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        ((AppBarLayout) activity.findViewById(R.id.id_appbar)).setExpanded(true);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ((AppBarLayout) activity.findViewById(R.id.id_appbar)).setExpanded(true);

        // Tab 4 removes the banner if one is shown
        if(tab.getPosition() == 4 && HomeFragment.bannerAd != null) {
            try {
                // Any exception here is printed and swallowed, so a failed teardown never crashes
                // the tab switch.
                HomeFragment.bannerAd.a();
                HomeFragment.bannerAd.setVisibility(View.GONE);
                // Clearing the field lets the next selection of a tab other than 4 load a fresh
                // banner.
                HomeFragment.bannerAd = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning here keeps tab 4 out of the load branch, even when teardown threw.
            return;
        }

        // The null check makes repeated selections reuse one banner; for example, moving from tab
        // 0 to tab 2 keeps the same instance.
        if(HomeFragment.bannerAd == null) {
            HomeFragment.bannerAd = AdManager.loadBanner(homeFragment.getActivity().findViewById(R.id.adMobView), homeFragment.getActivity(),homeFragment.getString(R.string.adunitid1));
            HomeFragment.bannerAd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
