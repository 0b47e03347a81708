package com.bratavik.lottery.core.widgets.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of fragments: the subclass creates the fragment of each page. After a data change the
 * pages are created anew from the new data (the fragments of the old data are removed), also in a
 * new pager that takes this adapter.
 */
public abstract class FragmentPagerAdapterBase extends FragmentPagerAdapter {

    private final FragmentManager fragmentManager;
    private final List<Fragment> created = new ArrayList<>();

    public FragmentPagerAdapterBase(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    /** The fragment of the page at position. */
    public abstract Fragment createFragment(int position);

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = createFragment(position);
        created.add(fragment);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return created.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    /** A page whose fragment a data change removed is gone already. */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (((Fragment) object).isAdded()) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (!created.isEmpty()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : created) {
                transaction.remove(fragment);
            }
            created.clear();
            transaction.commitNowAllowingStateLoss();
        }
        super.notifyDataSetChanged();
    }
}
