/*
 * A PagerFragment with a HoverLayout. After the pager setup, initViews finds the hover layout,
 * registers this fragment as its action and calls onHoverViewCreated. The loading layout attaches
 * to the hover layout, and its top state answers isCustomListTop. On release the action is cleared
 * and the children removed before onReleaseHoverExtra; the pager hooks here supply no host manager
 * and no fragments.
 */
package com.garnorio.ccpay.fragment.base;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.widget.HoverAction;
import com.garnorio.ccpay.widget.HoverLayout;
import com.garnorio.ccpay.widget.ListViewAction;

public abstract class HoverFragment extends PagerFragment implements ListViewAction, HoverAction {

    protected HoverLayout hoverLayout;

    @Override
    public FragmentManager getHostFragmentManager() {
        return null;
    }

    @Override
    public void addFragments() {
    }

    @Override
    protected void setSelection(int position, boolean selected) {
    }

    @Override
    protected void initViews(View rootView) {
        // Calls super first so that PagerFragment builds the pager before the hover layout is
        // looked up.
        super.initViews(rootView);
        hoverLayout = (HoverLayout) rootView.findViewById(R.id.lion_activity_hover_layout);
        hoverLayout.setHoverLayoutAction(this);
        onHoverViewCreated(rootView);
    }

    @Override
    protected void onReleaseViews() {
        if (hoverLayout != null) {
            // Clearing the action drops the layout's reference back to this fragment.
            hoverLayout.setHoverLayoutAction(null);
            hoverLayout.removeAllViews();
            hoverLayout = null;
        }

        onReleaseHoverExtra();
    }

    protected abstract void onHoverViewCreated(View rootView);

    @Override
    public int getContentViewId() {
        return R.id.lion_activity_hover_layout;
    }

    @Override
    public boolean isCustomListTop() {
        // Reports false once the layout has been released.
        return (hoverLayout != null) ? hoverLayout.isAtTop() : false;
    }

    @Override
    public boolean isPullDisabled() {
        return false;
    }

    @Override
    public void onHoverOffset(int height, int maxHeight) {
    }

    protected abstract void onReleaseHoverExtra();
}
