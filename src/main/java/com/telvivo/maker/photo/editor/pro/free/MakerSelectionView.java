/*
 * Draws a black outline around one selected rectangle of a MakerCreateSingleRectangle, and on
 * finger lift selects the first rectangle in rl.list whose transparent region contains the touch
 * point. The outline is shown only while visible is true and selected is a valid index into the
 * list.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

public class MakerSelectionView extends View {

	Path p = new Path();
	Paint paint = new Paint();
	public int selected;
	public boolean visible = false;

	MakerCreateSingleRectangle rl;

	int availWidth, availHeight;

	public MakerSelectionView(Context context, int width, int height,
			MakerCreateSingleRectangle _rl) {
		super(context);
		availWidth = width;
		availHeight = height;

		rl = _rl;

		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);
		// The outline is twice the collage padding wide, so half of it lies on each side of the
		// rectangle's path.
		paint.setStrokeWidth(MakerFourthCollageActivity.padding * 2);

	}

	@Override
	protected void onMeasure(int wSpec, int hSpec) {
		setMeasuredDimension(availWidth, availHeight);

	}

	@Override
	public void onDraw(Canvas c) {
		if (this.visible) {
			super.onDraw(c);

			// An out-of-range or negative selected draws nothing rather than reading past the
			// list.
			if ((selected >= 0 && selected < this.rl.list.size())
					&& this.rl.list.size() > 0) {
				c.drawPath(this.rl.list.get(selected).getPath(), paint);
			}

		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {

		boolean same = false;
		switch (e.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// Down and move are consumed only so that the view goes on to get the up event that
			// makes the selection.
			same = true;
			break;
		case MotionEvent.ACTION_MOVE:

			same = true;
			break;

		case MotionEvent.ACTION_UP:
			onTouchUp(e.getX(), e.getY());

			same = true;
			break;
		}

		return same;

	}

	public void onTouchUp(float x, float y) {
		int len = rl.list.size();
		for (int i = 0; i < len; i++) {
			MakerMyRectangle mr = rl.list.get(i);
			if (mr.transparent.contains(x, y)) {
				// The first match wins when rectangles overlap; if none contains the point, the
				// previous selection stays and the view just redraws.
				selected = i;
				break;
			}
		}
		invalidate();
	}

}
