/*
 * Shows a fixed list of ready-made View objects as ViewPager pages. Each page view is added to the
 * container when instantiated and removed when destroyed.
 */
package com.garnorio.ccpay.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

	private List pages;
	
	public BannerPagerAdapter(List pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// page key.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) pages.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)  {
		container.addView((View) pages.get(position));
		return pages.get(position);
	}
}
