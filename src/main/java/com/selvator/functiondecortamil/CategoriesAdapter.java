/*
 * Shows each category string as one row built from the singlecategory layout, putting the text in
 * a TextView and attaching a CategoryClickListener to the row's LinearLayout. The list is held by
 * reference, so its owner can change it and then call notifyDataSetChanged to refresh the rows.
 */
package com.selvator.functiondecortamil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder> {

    /**
     * Left package-visible because CategoryClickListener casts it to Activity to read a string
     * resource and find the tab layout.
     */
    Context context;

    private List<String> categories;

    public CategoriesAdapter(Context applicationContext, List<String> categories) {
        context = applicationContext;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int position) {
        String category = categories.get(position);
        categoryViewHolder.titleText.setText(category);
        // A new listener on each bind carries the category for this position, so a recycled row
        // never keeps the category of its earlier item.
        categoryViewHolder.categoryLayout.setOnClickListener(new CategoryClickListener(this, category));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.singlecategory, viewGroup, false);
        return new CategoryViewHolder(v);
    }

    /**
     * View holder to display each RecylerView item
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public LinearLayout categoryLayout;

        public CategoryViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.c);
            categoryLayout = v.findViewById(R.id.singleCategoryLayout);
        }
    }
}
