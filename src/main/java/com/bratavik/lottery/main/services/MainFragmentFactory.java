package com.bratavik.lottery.main.services;

import android.support.v4.app.Fragment;

import com.bratavik.lottery.match.fragments.FragmentFactory;

/**
 * The app's per-sport pages. The score list pages belong to the match module (branch match), which
 * brings the real factory; until then there are no pages.
 */
public class MainFragmentFactory implements FragmentFactory {

    @Override
    public Fragment createFragment(int sportId, int position) {
        return null;
    }
}
