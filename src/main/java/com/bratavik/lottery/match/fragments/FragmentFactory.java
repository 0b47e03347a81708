/*
 * Produces the fragment for a sport id and a page position.
 */
package com.bratavik.lottery.match.fragments;

import android.support.v4.app.Fragment;

public interface FragmentFactory {
    
    public Fragment createFragment(int sportId, int position);

}
