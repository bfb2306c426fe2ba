package com.telvivo.maker.photo.editor.pro.free;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller that pages by pageWidth: on release it settles on the nearest page, reports it
 * to OnTouchStop and, on the last page, calls OnEndAction.
 */
public class MakerMyCustomHorizontalScrollView extends HorizontalScrollView {

	public interface OnTouchStop {
		void onStop(int curItem);
	}

	public interface OnEndAction {
		void onLastPage();
	}

	private int pages, pageWidth;
	private OnTouchStop touchStop;
	private OnEndAction endAction;

	public MakerMyCustomHorizontalScrollView(Context context, int pages, int pageWidth) {
		super(context);
		this.pages = pages;
		this.pageWidth = pageWidth;
	}

	public void setEndAction(OnEndAction endAction) {
		this.endAction = endAction;
	}

	public void setTouchEnd(OnTouchStop touchStop) {
		this.touchStop = touchStop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// For example, with pages 720 px wide a release at 1100 px settles on page 2.
			int page = Math.round((float) getScrollX() / pageWidth);
			page = Math.max(0, Math.min(page, pages - 1));
			smoothScrollTo(page * pageWidth, 0);
			if (touchStop != null)
				touchStop.onStop(page);
			if (page == pages - 1 && endAction != null)
				endAction.onLastPage();
		}
		return handled;
	}

	public void returnToFirst() {
		smoothScrollTo(0, 0);
		if (touchStop != null)
			touchStop.onStop(0);
	}
}
