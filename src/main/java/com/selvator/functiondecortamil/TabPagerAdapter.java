package com.selvator.functiondecortamil;

import java.util.ArrayList;
import java.util.List;

/**
 * Populates the tabs
 */
public class TabPagerAdapter extends b.k.a.B {
    private final List<b.k.a.h> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    TabPagerAdapter(b.k.a.o fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Adding a fragment to the list fragments and title to it.
     */
    public void addFragment(b.k.a.h fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Returns the fragment at the position
     */
    @Override
    public b.k.a.h c(int position) {
        return fragments.get(position);
    }

    /**
     * Returns number of fragments
     */
    @Override
    public int a() {
        return fragments.size();
    }

    /**
     * Returns title for the tab from the position
     */
    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }
}
