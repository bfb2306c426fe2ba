package com.telvivo.maker.photo.editor.pro.free;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar whose touch gives a progress of 0 to 100 along its width, passed with the bar's id to
 * MakerFourthCollageActivity.onMySeekBarChangeListener.
 */
public class MakerMySeekBar extends View {

	MakerFourthCollageActivity parent;
	int availWidth, availHeight, id;
	// Starts full, matching the default stroke of 20.
	float progress = 100;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MakerMySeekBar(Context context, MakerFourthCollageActivity _parent, int width, int height, int _id) {
		super(context);
		parent = _parent;
		availWidth = width;
		availHeight = height;
		id = _id;
	}

	@Override
	protected void onMeasure(int wSpec, int hSpec) {
		setMeasuredDimension(availWidth, availHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = availHeight / 3f, x = r + progress * (availWidth - 2 * r) / 100;
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(r / 2);
		canvas.drawLine(r, availHeight / 2f, availWidth - r, availHeight / 2f, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(x, availHeight / 2f, r, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// For example, a touch at 150 px on a 300 px bar gives 50.
		progress = Math.max(0, Math.min(100, e.getX() * 100 / availWidth));
		parent.onMySeekBarChangeListener(id, progress);
		invalidate();
		return true;
	}
}
