/*
 * Pages a list of prebuilt Views in a ViewPager. instantiateItem adds the view for a position to
 * the pager and returns that view as the page key. isViewFromObject matches keys by identity, and
 * destroyItem removes the same view again. Nothing is saved or restored, and a null list yields
 * zero pages.
 */
package com.renriza.translator.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override public void finishUpdate(View container) {

    }

    @Override public int getCount() {
        if (views != null) {
            return views.size();
        } else {
            return 0;
        }
    }

    /**
     * The container is cast to ViewPager, so this adapter only works with one. The returned view
     * is the key that isViewFromObject later compares by identity.
     */
    @Override public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override public Parcelable saveState() {
        return null;
    }

    @Override public void startUpdate(View container) {

    }

}
