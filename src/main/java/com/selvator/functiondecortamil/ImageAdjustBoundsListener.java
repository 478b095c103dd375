/*
 * Makes each ImageView added as a direct child of the watched ViewGroup keep its drawable's aspect
 * ratio by turning on adjustViewBounds, and leaves removals untouched.
 */
package com.selvator.functiondecortamil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class ImageAdjustBoundsListener implements ViewGroup.OnHierarchyChangeListener {
    final VideosAdapter adapter;

    ImageAdjustBoundsListener(VideosAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ((ImageView) child).setAdjustViewBounds(true);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
