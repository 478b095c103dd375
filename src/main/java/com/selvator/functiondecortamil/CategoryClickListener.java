package com.selvator.functiondecortamil;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

class CategoryClickListener implements View.OnClickListener {
    final CategoriesAdapter adapter;
    final String category;

    CategoryClickListener(CategoriesAdapter adapter, String category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        HomeFragment.pendingTitle = category;
        if (HomeFragment.pendingTitle.equalsIgnoreCase(((Activity) adapter.context).getString(R.string.all_category_label))) {
            HomeFragment.pendingTitle = "";
        }
        HomeFragment.adsLoaded = true;
        ((TabLayout) ((Activity) adapter.context).findViewById(R.id.tabLayout)).getTabAt(0).select();
    }
}
