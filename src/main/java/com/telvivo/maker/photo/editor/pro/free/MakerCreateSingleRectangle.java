package com.telvivo.maker.photo.editor.pro.free;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * The cells of one collage layout, drawn in the whole square's coordinates.
 */
public class MakerCreateSingleRectangle {

	public ArrayList<MakerMyRectangle> list = new ArrayList<MakerMyRectangle>();

	private Paint cellPaint = new Paint();
	private Paint plusPaint = new Paint();

	public MakerCreateSingleRectangle() {
		cellPaint.setStyle(Paint.Style.FILL);
		cellPaint.setColor(Color.LTGRAY);
		plusPaint.setAntiAlias(true);
		plusPaint.setStyle(Paint.Style.STROKE);
		plusPaint.setColor(Color.DKGRAY);
	}

	/**
	 * Paints every cell over the frame background, which shows in the gaps between them.
	 */
	public void draw(Canvas canvas) {
		for (MakerMyRectangle mr : list) {
			canvas.drawRect(mr.transparent, cellPaint);
		}
	}

	public void drawplusSign(Canvas canvas) {
		for (MakerMyRectangle mr : list) {
			drawPlus(canvas, mr.transparent);
		}
	}

	/**
	 * Draws the plus sign only in the cells whose view has no picture yet.
	 */
	public void drawplusSign(Canvas canvas, ArrayList<MakerMyView> views) {
		for (int i = 0; i < list.size() && i < views.size(); i++) {
			if (views.get(i).tempBitmap == null) {
				drawPlus(canvas, list.get(i).transparent);
			}
		}
	}

	// The arms are a quarter of the cell's shorter side, e.g. 50 px in a 200 x 300 cell.
	private void drawPlus(Canvas canvas, RectF cell) {
		float arm = Math.min(cell.width(), cell.height()) / 4;
		plusPaint.setStrokeWidth(arm / 4);
		canvas.drawLine(cell.centerX() - arm, cell.centerY(), cell.centerX() + arm, cell.centerY(), plusPaint);
		canvas.drawLine(cell.centerX(), cell.centerY() - arm, cell.centerX(), cell.centerY() + arm, plusPaint);
	}
}
