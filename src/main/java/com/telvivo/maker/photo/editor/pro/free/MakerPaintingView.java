/*
 * Gives one collage cell a freehand drawing layer: in doodle mode, touches build a smoothed Path
 * that is drawn live, then baked into an offscreen bitmap when the finger lifts. Each finished
 * stroke is also stored, newest first, with a copy of its paint, so undo can rebuild the bitmap
 * without the latest stroke. Nothing is drawn or touchable until visibility is true, and
 * initialize (through prepareToDraw or reset) must run first to create the bitmap, canvas, paint
 * and undo list.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class MakerPaintingView extends View {

	Path curPath;
	int availWidth, availHeight;
	Bitmap curBmp;
	Canvas curCanvas;
	Paint curPaint;

	ArrayList<PathObject> undoPaths;

	float curX, curY;

	int id;

	public boolean visibility;

	public MakerPaintingView(Context context, MakerMyRectangle _rect, int _id) {
		super(context);

		id = _id;
		// The view is sized to the collage area, the screen size minus the padding, read from
		// MakerFourthCollageActivity statics.
		availWidth = MakerFourthCollageActivity.screenWidth
				- MakerFourthCollageActivity.padding;
		availHeight = MakerFourthCollageActivity.screenHeight
				- MakerFourthCollageActivity.padding;

		visibility = false;
	}

	public void prepareToDraw() {
		if (visibility)
			initialize();
	}

	@Override
	public void onMeasure(int wSpec, int hSpec) {
		setMeasuredDimension(availWidth, availHeight);
	}

	void initialize() {
		// Starting a new list here means any earlier strokes can no longer be undone.
		undoPaths = new ArrayList<PathObject>();
		if (curBmp != null) {
			if (curBmp.isRecycled()) {
				curBmp = null;
			}
		}
		try {
			curBmp = Bitmap.createBitmap(availWidth, availHeight,
					Config.ARGB_8888);
		} catch (Exception ex) {
			// If creation fails, the exception is only logged and the method goes on with whatever
			// curBmp holds.
			Log.i("check", "initialize +creating bitmap" + ex);
		}
		curPath = new Path();
		curCanvas = new Canvas(curBmp);

		curPaint = new Paint();
		curPaint.setAntiAlias(true);
		curPaint.setStyle(Style.STROKE);
		curPaint.setStrokeWidth(MakerFourthCollageActivity.paintStroke);

		invalidate();
	}

	@Override
	public void onDraw(Canvas c) {

		Log.d("check", "paint VIewon draw");
		if (visibility) {
			super.onDraw(c);
			if ((curBmp != null) && !(curBmp.isRecycled())) {
				// Colour and stroke width are read again on every draw, so a change in the
				// activity's statics shows at once on the stroke in progress.
				curPaint.setColor(MakerFourthCollageActivity.paintColor);
				curPaint.setStrokeWidth(MakerFourthCollageActivity.paintStroke);
				c.drawBitmap(curBmp, 0, 0, null);
				// The committed strokes come from the bitmap, and the path still being drawn is
				// painted on top of them.
				c.drawPath(curPath, curPaint);
			} else {
				// A recycled bitmap is dropped so that later code sees null rather than drawing
				// with it.
				curBmp = null;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {

		boolean same = false;

		// Touches are taken only in DOODLE mode on a visible layer; in any other case false is
		// returned so views below can handle them.
		if (MakerFourthCollageActivity.curMode == MakerFourthCollageActivity.Mode.DOODLE && visibility) {
			switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				paintTouchStart(e.getX(), e.getY());
				same = true;
				break;
			case MotionEvent.ACTION_MOVE:
				paintTouch(e.getX(), e.getY());
				same = true;
				break;
			case MotionEvent.ACTION_UP:
				paintTouchEnd(e.getX(), e.getY());
				same = true;
				break;
			default:
				// Other actions, such as cancel, return false without a redraw.
				return same;
			}
			invalidate();
		}

		return same;

	}

	/** Called when finger touches the screen in doodle mode */
	void paintTouchStart(float x, float y) {
		// Records which painting layer was last touched in a static shared with the activity.
		MakerFourthCollageActivity.currentPaintId = id;
		curPath = new Path();
		curX = x;
		curY = y;
		curPath.moveTo(curX, curY);
	}

	/** Called when finger is moved on screen in doodle mode */
	void paintTouch(float x, float y) {
		// Moves under 3 px on both axes add no segment and keep the last point, so slow moves add
		// up; each curve ends at the midpoint and uses the previous point as control.
		if (Math.abs(curX - x) >= 3 || Math.abs(curY - y) >= 3) {
			curPath.quadTo(curX, curY, (curX + x) / 2, (curY + y) / 2);
			curX = x;
			curY = y;
		}
	}

	/** Sets the current path on curBmp bitmap */
	void paintTouchEnd(float x, float y) {
		if (curBmp != null) {
			// The stroke is baked into the bitmap and kept for undo; with no bitmap, the stroke is
			// neither baked nor recorded.
			curCanvas.drawPath(curPath, curPaint);
			addNewObject(curPath, curPaint);
			curPath = new Path();
		}
	}

	/** Adds the newly created object to ArrayList of objects */
	void addNewObject(Path _path, Paint _paint) {
		PathObject po = new PathObject(_path, _paint);
		// Index 0 always holds the newest stroke, which undo and removeLastPath depend on.
		undoPaths.add(0, po);
	}

	void removeLastPath() {
		undoPaths.remove(0);
	}

	public void undo() {
		if (undoPaths.size() > 0) {
			if (curBmp != null) {
				curBmp.recycle();
				curBmp = null;
				System.gc();
			}
			curBmp = Bitmap.createBitmap(availWidth, availHeight,
					Config.ARGB_8888);
			curCanvas = new Canvas(curBmp);

			int len = undoPaths.size();
			// The bitmap is rebuilt from the oldest stroke up, skipping index 0: with strokes A,
			// B, C stored as [C, B, A], it draws A then B, and C is then removed from the list.
			for (int i = len - 1; i > 0; i--) {
				curCanvas.drawPath(undoPaths.get(i).mpath,
						undoPaths.get(i).mpaint);
			}
			removeLastPath();
			invalidate();
		}
	}

	/** Clears the drawing and starts over */
	void reset() {
		// Recycles the bitmap and drops the undo list, then builds both afresh.
		onFinish();
		initialize();
	}

	int colorX;
	int colorY;

	public void setCoordinates(int x, int y) {
		colorX = x;
		colorY = y;
	}

	/** Recycles the bitmap and clears the stored paths */
	public void onFinish() {
		if (curBmp != null) {
			curBmp.recycle();
			curBmp = null;
		}

		if (undoPaths != null)
			undoPaths.clear();
		// undoPaths stays null until initialize runs again.
		undoPaths = null;

	}

	/**
	 * A simple class to store Path and Paint together
	 */
	private class PathObject {
		Path mpath;
		Paint mpaint;

		PathObject(Path _path, Paint _paint) {
			mpath = _path;
			// A separate Paint is built because curPaint is shared and its colour and width change
			// on every draw; copying the values keeps each stored stroke as it was drawn.
			mpaint = new Paint();
			mpaint.setAntiAlias(true);
			mpaint.setColor(_paint.getColor());
			mpaint.setStyle(_paint.getStyle());
			mpaint.setStrokeWidth(_paint.getStrokeWidth());
		}
	}
}
