/*
 * Pages a fixed list of BaseFragment objects in a ViewPager, one page per list entry in list
 * order, and can report the fragment shown on the current page.
 */
package com.renriza.translator.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.renriza.translator.fragment.BaseFragment;

import java.util.List;

public class FragmentPageAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public FragmentPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Goes through instantiateItem rather than the list, so it returns the fragment instance the
     * pager actually holds for the current position. FragmentPagerAdapter reuses one it already
     * added under the same tag.
     */
    public BaseFragment getCurrentFragment(ViewPager viewPager) {
        return (BaseFragment) this.instantiateItem(viewPager, viewPager.getCurrentItem());
    }

}
