/*
 * Click handler that hides the details view through HomeFragment's static hideDetails, passing the
 * clicked view's context.
 */
package com.selvator.functiondecortamil;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    BackButtonListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    @Override
    public void onClick(View view) {
        HomeFragment.hideDetails(view.getContext());
    }
}
