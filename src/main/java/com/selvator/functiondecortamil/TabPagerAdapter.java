package com.selvator.functiondecortamil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Populates the tabs
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Adding a fragment to the list fragments and title to it.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Returns the fragment at the position
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Returns number of fragments
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Returns title for the tab from the position
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
