/*
 * Draws a row of page-indicator dots, grey except the one at index curCircles, which is white;
 * drawAgain moves that index and asks for a redraw. All sizes are fixed in the constructor from
 * MakerSecondActivity.screenWidth, so that static must already be set when the view is built.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.view.View;

public class MakerPageView extends View {

	Paint normalPaint, circlePaint;
	int curCircles;
	int availWidth, availHeight;
	int numCircles;
	float x, y, radius;
	int cy;

	MakerSecondActivity parent;

	public MakerPageView(MakerSecondActivity launch, int num) {
		super(launch);
		parent = launch;
		numCircles = num;

		normalPaint = new Paint();
		normalPaint.setStyle(Style.FILL);
		normalPaint.setAntiAlias(true);
		normalPaint.setColor(Color.GRAY);

		circlePaint = new Paint();
		circlePaint.setStyle(Style.FILL);
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(Color.WHITE);

		// Getting sizes
		availWidth = MakerSecondActivity.screenWidth;
		// The strip is one twentieth of the screen width high; for a width of 1080 that is 54 px,
		// so radius = 53 / 2 = 26 after integer division and cy = 27.
		availHeight = MakerSecondActivity.screenWidth / 20;

		// The division is done on ints before the float store: width 1080 with 4 dots gives x =
		// 154 and y = 308, so dot centres fall at 308, 462, 616 and 770.
		x = availWidth / (numCircles + 3);
		y = 2 * x;
		radius = (availHeight - 1) / 2;

		cy = availHeight / 2;

	}

	@Override
	public void onMeasure(int wSpec, int hSpec) {
		setMeasuredDimension(availWidth, availHeight);
	}

	@Override
	public void onDraw(Canvas c) {
		super.onDraw(c);
		for (int i = 0; i < numCircles; i++) {
			if (curCircles != i)
				c.drawCircle(y + i * x, cy, radius, normalPaint);
			else
				c.drawCircle(y + i * x, cy, radius, circlePaint);
		}

	}

	public void drawAgain(int value) {
		// Values above numCircles are ignored and keep the current highlight.
		if (value <= numCircles) {
			curCircles = value;
			invalidate();
		}

	}

}
