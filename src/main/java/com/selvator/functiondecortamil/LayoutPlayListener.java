/*
 * Click handler that asks HomeFragment to show an interstitial, passing the clicked view's context
 * and the fixed value 222.
 */
package com.selvator.functiondecortamil;

import android.view.View;

final class LayoutPlayListener implements View.OnClickListener {
    LayoutPlayListener() {
    }

    public void onClick(View view) {
        HomeFragment.showInterstitial(view.getContext(), 222);
    }
}
