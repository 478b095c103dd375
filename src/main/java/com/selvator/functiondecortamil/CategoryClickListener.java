/*
 * Turns a tap on a category row into a filter choice. It writes the category into HomeFragment's
 * static field, turning the all-categories label (matched case-insensitively) into an empty
 * string. It then sets the picked flag and selects the first tab.
 */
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
        HomeFragment.selectedCategory = category;
        if (HomeFragment.selectedCategory.equalsIgnoreCase(((Activity) adapter.context).getString(R.string.all_category_label))) {
            HomeFragment.selectedCategory = "";
        }
        HomeFragment.categoryPicked = true;
        ((TabLayout) ((Activity) adapter.context).findViewById(R.id.tabLayout)).getTabAt(0).select();
    }
}
