/*
 * List screen of FAQ entries shown through HelpAdapter over the base fragment's item list.
 * loadData runs the base loading step first, then posts a FaqListRequest whose HelpListCallback
 * fills the list.
 */
package com.garnorio.ccpay.fragment;

import android.content.Context;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.fragment.base.FooterListFragment;
import com.garnorio.ccpay.request2.FaqListRequest;

public class HelpListFragment extends FooterListFragment {
    @Override
    protected void onReleaseFooter() {

    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new com.garnorio.ccpay.adapter.HelpAdapter(activity, getItems());
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        new FaqListRequest(activity, new HelpListCallback(this)).postRequest();
    }
}
