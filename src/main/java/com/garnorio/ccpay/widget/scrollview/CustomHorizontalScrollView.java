/*
 * Horizontal scroll view that decides, gesture by gesture, whether to intercept touches, by
 * feeding each intercepted event to a GestureDetector. On touch-down it records its own on-screen
 * visible rectangle. onScroll then checks the last child of its single child ViewGroup against
 * that rectangle. Interception happens only when both the base class and the detector return true.
 * After each layout it stores the left and right edges of every grandchild in childEdges, and
 * after layout or a scroll change it walks those edges to find the first child that overlaps the
 * visible scroll window.
 */
package com.garnorio.ccpay.widget.scrollview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可自定义的横向滚动控件
 */
public class CustomHorizontalScrollView extends BasicHorizontalScrollView
	implements
	GestureDetector.OnGestureListener {

	/**
	 * 每个子结点的左边和右边坐标
	 */
	private List childEdges;
	// 检测手势运动的对象.
	private GestureDetector gestureDetector;
	// 按下时本控件在窗体中的可见区域
	private Rect visibleRect;

	public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		childEdges = new ArrayList();
		this.gestureDetector = new GestureDetector(context, this);
		visibleRect = new Rect();
	}

	/*
	 * 拦截控件上的事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The detector must see every event, including the down event, so that onDown fills
		// visibleRect before onScroll compares against it; the result is whatever the matching
		// listener method returned.
		final boolean xScrollStart = (this.gestureDetector != null && this.gestureDetector
			.onTouchEvent(ev));
		// The base class is still called for every event because xScrollStart is computed first;
		// both results must be true to intercept.
		return super.onInterceptTouchEvent(ev) && xScrollStart;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Window-visible bounds of this view at touch-down; isScrollAtEnd compares the last
		// grandchild's right edge against visibleRect.right.
		getGlobalVisibleRect(visibleRect);
		// Returning false means a down event on its own never triggers interception.
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
		float distanceY) {
		boolean isAtEnd = isScrollAtEnd(distanceX);
		if (!isAtEnd) {
			// When this view is not at its end, any disallow-intercept flag on the parent is
			// cleared so the parent may take the gesture.
			getParent().requestDisallowInterceptTouchEvent(false);
		}

		return isAtEnd;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
		float velocityY) {
		// Any fling makes the detector report true, so a fling can start interception whenever the
		// base class also agrees.
		return true;
	}

	/**
	 * 判断本控件是否处理此次滚动；最后一个子结点完全可见时只处理 dx < 0 的滚动
	 */
	private boolean isScrollAtEnd(float dx) {
		// Example: visibleRect.right is 1080 and the last child spans 900..1080 with width 180, so
		// it is fully shown. A finger moving right (distanceX -30) gives true; a finger moving
		// left (distanceX 30) gives false.
		boolean isScrollAtEnd = false;
		// 如果没有子视图，则返回false
		if (getChildCount() <= 0) {
			return isScrollAtEnd;
		}
		View childrenView = getChildAt(0);
		if (!(childrenView instanceof ViewGroup)) {
			return isScrollAtEnd;
		}
		ViewGroup viewGroup = (ViewGroup) childrenView;
		// 根结点中没有子结点也返回false
		int childCount = viewGroup.getChildCount();
		if (childCount <= 0) {
			return false;
		}
		// 获得根结点的最后一个子结点
		int lastChildViewIndex = childCount - 1;
		if (lastChildViewIndex < 0) {
			return isScrollAtEnd;
		}
		View lastChild = viewGroup.getChildAt(lastChildViewIndex);
		// 最后一个子结点未完全可见时由本控件处理
		isScrollAtEnd = true;
		// Stays true while the last child is hidden or only partly visible, so scrolls in both
		// directions are handled here.
		if (lastChild.isShown()) {
			// 获得其在窗体中的位置
			Rect lastChildViewRect = new Rect();
			lastChild.getGlobalVisibleRect(lastChildViewRect);
			// Equal right edges, plus a visible width equal to the full width, mean the last child
			// is entirely on screen and flush with this view's right edge.
			if (lastChildViewRect.right == this.visibleRect.right
				&& (lastChildViewRect.right - lastChildViewRect.left) == lastChild
					.getWidth()) {
				// 如果是全部都可见了
				isScrollAtEnd = (dx < 0);
			}
		}
		return isScrollAtEnd;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		View childrenView = getChildAt(0);
		// Cleared before refilling; for n grandchildren the list holds 2n entries, with each left
		// edge at an even index and its right edge at the next odd index.
		this.childEdges.clear();
		if (childrenView instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) childrenView;
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				View child = viewGroup.getChildAt(i);
				this.childEdges.add(child.getLeft());
				this.childEdges.add(child.getRight());
			}
			updateVisibleChild();
		}
	}

	/**
	 * 计算第一个可见子结点的下标
	 */
	private void updateVisibleChild() {
		int firstVisibleChild = -1;
		for (int i = 0; i < this.childEdges.size() / 2; i++) {
			// 子结点相对于父结点的左右坐标
			int relativeLeft = (Integer) this.childEdges.get(i * 2);
			int relativeRight = (Integer) this.childEdges.get(i * 2 + 1);
			if (relativeLeft > this.getScrollX()
				&& relativeLeft < this.getScrollX() + this.getWidth()) {
			}
			// The first child whose right edge passes scrollX and whose left edge is within
			// scrollX plus width wins. With scrollX 300 and width 720, a child at 250..400 is
			// chosen before one at 400..600.
			if (relativeRight > this.getScrollX()
				&& relativeLeft <= this.getScrollX() + this.getWidth()
				&& firstVisibleChild == -1) {
				firstVisibleChild = i;
			}

		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Keeps the visible-child computation in step with scrolling, as onLayout does after each
		// layout.
		updateVisibleChild();
	}
}
