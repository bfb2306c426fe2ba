/*
 * Colour swatch view: it fills a rectangle inset 5 px from its fixed size with the current colour,
 * which either changeColor overload replaces before triggering a redraw.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class MakerStitchColorChooserView extends View {
	public RectF r;
	public Paint rpaint;
	MakerFourthCollageActivity parentActivity;
	int availWidth, availHeight;

	int color;

	public MakerStitchColorChooserView(Context context,
			MakerFourthCollageActivity _fs, int width, int height) {
		super(context);
		availWidth = width;
		availHeight = height;
		parentActivity = _fs;
		InitializeMe();

	}

	public void InitializeMe() {
		rpaint = new Paint();
		rpaint.setAntiAlias(true);
		rpaint.setStyle(Paint.Style.FILL);
		// This blue is replaced on every draw by color, which stays 0, fully transparent, until
		// changeColor is called.
		rpaint.setColor(Color.BLUE);
		r = new RectF(5, 5, availWidth - 5, availHeight - 5);

	}

	@Override
	protected void onMeasure(int wSpec, int hSpec) {
		setMeasuredDimension(availWidth, availHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		rpaint.setColor(color);
		canvas.drawRect(r, rpaint);
	}

	public boolean onTouchEvent(MotionEvent e) {
		// Touches are never consumed, so they pass to views underneath.
		return false;
	}

	public void changeColor(int A, int R, int G, int B) {
		// Each component is expected in 0 to 255; for example, 255, 255, 0, 0 gives opaque red.
		color = Color.argb(A, R, G, B);
		invalidate();
	}

	public void changeColor(int _color) {
		color = _color;
		invalidate();
	}
}
