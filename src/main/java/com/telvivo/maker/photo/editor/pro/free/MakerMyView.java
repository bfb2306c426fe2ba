package com.telvivo.maker.photo.editor.pro.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * One cell of MakerApplyEfectActivity: a tap asks the activity for a picture, which the cell then
 * shows cropped to fill it. An empty cell draws nothing, so the frame's plus sign shows through.
 */
public class MakerMyView extends View {

	/**
	 * False hides what every cell view draws, e.g. before the collage is captured.
	 */
	public static boolean visibility = true;

	public MakerMyRectangle rect;
	public int id;
	public Bitmap tempBitmap;
	public boolean choosingImage;
	MakerApplyEfectActivity parent;
	private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public MakerMyView(Context context, MakerApplyEfectActivity _parent, MakerMyRectangle _rect, int _id) {
		super(context);
		parent = _parent;
		rect = _rect;
		id = _id;
		// A new set of cells is shown again, whatever an earlier collage left in the static.
		visibility = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_UP && !choosingImage) {
			choosingImage = true;
			parent.chooseImage(this);
		}
		return true;
	}

	public void setImageBitmap() {
		choosingImage = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (visibility && tempBitmap != null) {
			drawFilling(canvas, getWidth(), getHeight());
		}
	}

	/**
	 * The part of tempBitmap that fills the cell, at the cell's size.
	 */
	public Bitmap cropBitmap() {
		Bitmap cropped = Bitmap.createBitmap(rect.getWidth(), rect.getHeight(), Bitmap.Config.ARGB_8888);
		drawImage(new Canvas(cropped));
		return cropped;
	}

	public void drawImage(Canvas canvas) {
		drawFilling(canvas, canvas.getWidth(), canvas.getHeight());
	}

	/**
	 * Scales tempBitmap to cover w x h and keeps its centre. For example, a 400 x 200 picture in a
	 * 100 x 100 cell gives its middle 200 x 200.
	 */
	private void drawFilling(Canvas canvas, int w, int h) {
		if (tempBitmap == null || tempBitmap.isRecycled() || w <= 0 || h <= 0)
			return;
		int bw = tempBitmap.getWidth(), bh = tempBitmap.getHeight();
		float scale = Math.max((float) w / bw, (float) h / bh);
		int sw = Math.round(w / scale), sh = Math.round(h / scale);
		int left = (bw - sw) / 2, top = (bh - sh) / 2;
		canvas.drawBitmap(tempBitmap, new Rect(left, top, left + sw, top + sh), new Rect(0, 0, w, h), paint);
	}
}
