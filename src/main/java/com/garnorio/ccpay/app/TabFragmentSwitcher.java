/*
 * Keeps a page's tab views and fragments as parallel arrays, so tab i shows fragment i. The
 * constructor adds every fragment, hidden, in one transaction; select then shows one, hides the
 * rest, marks only the matching tab selected and calls onContextReady on the shown fragment.
 * onClick maps a clicked view back to its index.
 */
package com.garnorio.ccpay.app;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garnorio.ccpay.fragment.base.BaseFragment;

/**
 * The tabs of a page and their fragments in one container: a tab click shows its fragment and
 * hides the others; a fragment gets its context, and so loads, the first time it is shown.
 */
class TabFragmentSwitcher implements View.OnClickListener {

    final View[] tabs;
    final BaseFragment[] fragments;
    final FragmentManager fragmentManager;
    /**
     * -1 means nothing is selected yet, so the first select(0) goes ahead.
     */
    private int current = -1;

    TabFragmentSwitcher(FragmentManager fragmentManager, int containerId, View[] tabs, BaseFragment[] fragments) {
        this.fragmentManager = fragmentManager;
        this.tabs = tabs;
        this.fragments = fragments;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The loop runs over fragments.length and indexes tabs with it, so tabs needs at least as
        // many entries as fragments.
        for (int i = 0; i < fragments.length; i++) {
            tabs[i].setOnClickListener(this);
            transaction.add(containerId, fragments[i]);
            transaction.hide(fragments[i]);
        }
        transaction.commit();
    }

    void select(int index) {
        // Clicking the tab already shown does nothing, so onContextReady is not repeated for it.
        if (index == current) {
            return;
        }
        current = index;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            tabs[i].setSelected(i == index);
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        fragments[index].onContextReady(tabs[index].getContext());
    }

    int getCurrent() {
        return current;
    }

    @Override
    public void onClick(View v) {
        // Matches by identity; a view that is not one of the tabs is ignored.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                select(i);
            }
        }
    }
}
