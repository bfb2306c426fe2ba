package com.telvivo.maker.photo.editor.pro.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class MakerCollageFrameView extends View
{

	boolean visible;
	boolean vis;
	BACKGROUND bg;
	boolean applyFrame;
	int screenWidth;
	int color;
	Bitmap curBackground;
	MakerCreateSingleRectangle rl;
	Rect bounds;
	Canvas curCanvas;
	int X;
	int Y;
	ArrayList<MakerMyView> rect;

	public MakerCollageFrameView(
		int width,
		Context context,
		MakerCreateSingleRectangle _rl)
	{
		super(context);

		rl = _rl;

		Log.d("check", "width" + width);

		bg = BACKGROUND.COLOR;
		visible = false;
		vis = false;
		applyFrame = false;
		this.screenWidth = width;
		// The background bitmap is square, width by width, to match onMeasure.
		curBackground = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
		bounds = new Rect(0, 0, width, width);
		curCanvas = new Canvas(curBackground);

		// Fields start at 0, so this always selects white in the constructor.
		if (color == 0)
		{
			color = Color.WHITE;
		}

		drawColor(curCanvas);

	}

	@Override
	protected void onMeasure(
		int widthMeasureSpec,
		int heightMeasureSpec)
	{
		setMeasuredDimension(screenWidth, screenWidth);
	}

	@Override
	public void onDraw(Canvas can)
	{
		super.onDraw(can);

		if (visible)
		{

			if (bg == BACKGROUND.COLOR)
			{
				// Repaints the offscreen bitmap only after setColor; until then it keeps the
				// constructor's drawing with plus signs.
				drawColor(curCanvas);
			}
			Log.d("check", "visible");
		}
		can.drawBitmap(this.curBackground, 0, 0, null);
	}

	/**
	 * sets the background color and redraws the view
	 * 
	 * @param mColor
	 *            is background color which is set
	 */
	public void setColor(
		int mColor)
	{
		visible = true;
		bg = BACKGROUND.COLOR;
		color = mColor;
		invalidate();
	}

	/**
	 * draws rectangle
	 * 
	 * @param can
	 *            is canvas for drawing background
	 */
	public void drawColor(
		Canvas can)
	{
		can.drawColor(color);
		rl.draw(can);

		if (!visible)
		{
			// Plus signs stay on the background until a color is chosen.
			rl.drawplusSign(can);
		}

		if (vis)
		{
			// setRect must be called before vis is true.
			rl.drawplusSign(can, rect);
		}

	}

	/**
	 * set list of rect
	 */

	void setRect(
		ArrayList<MakerMyView> rect)
	{
		this.rect = rect;
		Log.d("check", "rect " + this.rect);
	}

	/**
	 * set coordinates for color and bitmap
	 * 
	 * @param X
	 *            value of touch point
	 * @param Y
	 *            value of touch point
	 */
	public void setColorCoordinates(
		int X,
		int Y)
	{
		this.X = X;
		this.Y = Y;
	}

	/**
	 * Called when touch event occurs at screen; touches are not handled
	 */
	@Override
	public boolean onTouchEvent(
		MotionEvent motion)
	{
		return false;
	}

	public void onFinish()
	{

		if (curBackground != null)
		{
			// onFinish must be the last call, since onDraw draws curBackground.
			curBackground.recycle();
			curBackground = null;
		}
	}

	enum BACKGROUND
	{
		COLOR
	}

}
