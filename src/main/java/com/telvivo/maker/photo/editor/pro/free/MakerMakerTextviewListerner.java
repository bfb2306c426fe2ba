/*
 * Lets a TextView be dragged over an image by rewriting its RelativeLayout margins on each touch
 * event. The position is clamped to the image's bounds, offset downward by a header height.
 * applyListener must be called before dragging works.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Drag text view over the image
 */

public class MakerMakerTextviewListerner {

	final private TextView textview;
	private final ImageView croped_imageview;
	int headerHeight;
	int startingTouchX = 0, startingTouchY = 0;
	int startMarginLeft = 0, startMarginTop = 0;
	int dx, dy;

	public MakerMakerTextviewListerner(final TextView textview, int headerHeight, ImageView croped_imageview) {
		this.textview = textview;
		this.headerHeight = headerHeight;
		this.croped_imageview = croped_imageview;
		Log.v("check", "height=" + croped_imageview.getHeight() + headerHeight);

	}

	public void applyListener() {
		textview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.v("textview height", "" + textview.getHeight());
				// The touch is always consumed, so the text view receives the whole gesture.
				drag(event, v);
				return true;
			}
		});
	}

	public void drag(MotionEvent event, View v) {
		// New params are copied from the current ones on every event, so margins not set below
		// carry over.
		RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(v.getLayoutParams());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// On touch down, the view's current left and top become the base margins that later
			// moves add the finger's delta to.
			parms.topMargin = textview.getTop();
			parms.leftMargin = textview.getLeft();
			startMarginLeft = parms.leftMargin;
			startMarginTop = parms.topMargin;
			v.setLayoutParams(parms);
			startingTouchX = (int) event.getRawX();
			startingTouchY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int x_cord = (int) event.getRawX();
			int y_cord = (int) event.getRawY();
			// Clamps the raw screen X to the image width before the delta is taken.
			if (x_cord > croped_imageview.getWidth()) {
				x_cord = croped_imageview.getWidth();
			}
			dx = x_cord - startingTouchX;
			dy = y_cord - startingTouchY;

			parms.leftMargin = startMarginLeft + dx;
			if (parms.leftMargin < 0) {
				parms.leftMargin = 0;
			}
			// Left margin stays in 0..imageWidth-textWidth; e.g. width 400, text 100, start 250,
			// dx 100 gives 350, clamped to 300.
			if (parms.leftMargin + textview.getWidth() > croped_imageview.getWidth()) {
				parms.leftMargin = croped_imageview.getWidth() - textview.getWidth();
			}

			parms.topMargin = startMarginTop + dy;
			if (parms.topMargin + textview.getHeight() > croped_imageview.getHeight() + headerHeight) {
				parms.topMargin = croped_imageview.getHeight() + headerHeight - textview.getHeight();
			}
			// Checked after the bottom clamp, so a text taller than the image ends up pinned just
			// below the header.
			if (parms.topMargin < headerHeight) {
				parms.topMargin = headerHeight;
			}
			v.setLayoutParams(parms);
			break;
		}
	}
}
