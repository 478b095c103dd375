/*
 * Click handler that closes the details view if it is open and then switches the fragment's tab
 * layout to the tab at index 1.
 */
package com.selvator.functiondecortamil;

import android.view.View;

class StarClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    StarClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    public void onClick(View view) {
        if (HomeFragment.detailsVisible) {
            // The shared flag is cleared before hiding, and hiding uses the static app context
            // rather than the clicked view's context.
            HomeFragment.detailsVisible = false;
            HomeFragment.hideDetails(HomeFragment.appContext);
        }
        homeFragment.tabLayout.getTabAt(1).select();
    }
}
