/*
 * Pages over an internal fragment list seeded from the constructor argument. addFragment appends a
 * fragment only when that exact instance is not already present.
 */
package com.garnorio.ccpay.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 碎片列表分页适配器
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List fragments = new ArrayList<Fragment>();

    public FragmentListPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        // Copies the elements, so later changes to the caller's list do not affect paging; a null
        // or empty list adds nothing.
        if (fragments != null && !fragments.isEmpty()) {
            this.fragments.addAll(fragments);
        }
    }

    public void addFragment(Fragment f) {
        boolean isExist = false;
        if (fragments != null && !fragments.isEmpty()) {
            Iterator iterator = fragments.iterator();
            while (iterator.hasNext()) {
                Fragment _f = (Fragment) iterator.next();
                // Identity check: two distinct fragment objects are both added even if they are
                // equal.
                if (_f == f) {
                    isExist = true;
                    break;
                }
            }
        }

        if (!isExist) {
            fragments.add(f);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
