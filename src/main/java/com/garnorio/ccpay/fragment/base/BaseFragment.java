/*
 * Base for the SDK's fragments. onCreate captures the host activity, and onCreateView inflates
 * getLayoutId and then runs initViews, onExtraViewCreated and initData in that order. Automatic
 * loading happens once, when both the view has been created and onContextReady has been called,
 * whichever comes last. Resume, stop, user-visible hints and hidden changes all funnel into
 * onVisibleChanged. onDestroy is final: it calls onReleaseResources and then drops the activity,
 * so subclasses release through that hook.
 */
package com.garnorio.ccpay.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garnorio.ccpay.utils.ViewInflater;

public abstract class BaseFragment extends Fragment {

    // Activity
    public Activity activity;
    // 布局是否创建
    private boolean viewCreated;
    // Context是否已关联
    private boolean contextAttached;
    // 是否显示
    protected boolean resumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化一些配置的东西
        initConfig();
    }

    protected void initConfig() {
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the host activity instead of the given inflater and container, so the
        // view is not attached to container here.
        View rootView = ViewInflater.inflate2(activity, getLayoutId());
        // 初始化各个部件
        setupView(rootView);

        ViewParent parent = rootView.getParent();
        // If the inflated view already has a parent, that parent becomes the fragment's view
        // instead.
        return parent != null ? ((View) parent) : rootView;
    }

    protected void onExtraViewCreated(View rootView) {
    }

    private void setupView(View rootView) {
        initViews(rootView);

        onExtraViewCreated(rootView);

        initData();

        // Only the first setupView call can start loading; a later onCreateView still rebuilds the
        // views but does not reload.
        if (!viewCreated) {
            viewCreated = true;
            if (isReadyToLoad()) {
                loadData(activity);
            }
        }
    }

    /**
     * 当宿主的Context就绪时调用此方法
     */
    public void onContextReady(Context context) {
        // Only the first call counts. If the view does not exist yet, loading waits until
        // setupView finds both flags set.
        if (!contextAttached) {
            contextAttached = true;
            if (isReadyToLoad()) {
                loadData(context);
            }
        }
    }


    /**
     * @return View是否创建
     */
    public boolean isViewCreated() {
        return viewCreated;
    }

    /**
     * @return 是否准备好加载数据了
     */
    protected boolean isReadyToLoad() {
        return (contextAttached && viewCreated);
    }


    protected void initData() {
    }

    protected abstract int getLayoutId();

    /**
     * 初始化各个View组件
     *
     * @param rootView
     */
    protected abstract void initViews(View rootView);

    protected abstract void onReleaseResources();

    /**
     * 加载数据
     *
     * @param context
     */
    protected void loadData(Context context) {
    }

    /**
     * 重新加载数据
     */
    public void refresh() {
        // Calls loadData directly, skipping the readiness check and the once-only flags.
        loadData(activity);
    }

    /**
     * @return 宿主Activity是否已被销毁
     */
    public boolean isFinishing() {
        // Also true before onCreate and after onDestroy, when activity is null.
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Resume reports visible twice, once through the hint and once through onHiddenChanged;
        // onStop likewise reports hidden twice.
        setUserVisibleHint(true);
        onHiddenChanged(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        setUserVisibleHint(false);
        onHiddenChanged(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibleChanged(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibleChanged(!hidden);
    }

    public void onVisibleChanged(boolean visible) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only onPause clears this flag; onStop leaves it alone.
        resumed = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Subclasses release while activity is still set; it is dropped only afterwards.
        onReleaseResources();
        activity = null;
    }


}
