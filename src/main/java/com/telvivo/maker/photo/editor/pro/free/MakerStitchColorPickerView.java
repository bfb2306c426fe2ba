/*
 * Colour strip picker: it shows a bitmap of colours, and a touch inside it reads the pixel under
 * the finger as the current colour and moves a small circle marker there. Only touch down and move
 * notify the parent activity through colorPickerViewListener; setCoordinates moves the marker and
 * reads the colour without notifying. The view is drawn only while visible is true, and it is
 * always sized to the strip bitmap.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("ViewConstructor") 

public class MakerStitchColorPickerView extends View{
    private RectF r;
    private Paint paint;
    private int color;
    Bitmap colorPhoto;
    private Path p; 
    boolean changeColor=false;
    boolean visible;
    /**
     * The marker starts at 20, 20, and the constructor reads the colour there without notifying
     * the parent.
     */
    public int X=20, Y=20;
    MakerFourthCollageActivity parentActivity; 
    
    public MakerStitchColorPickerView(Context context, MakerFourthCollageActivity _fs){
            super(context);
            parentActivity = _fs;
            visible = false;
            InitializeMe();
            
    }
   
    private void InitializeMe () {
    	
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        p = new Path();
        Bitmap tempPhoto =BitmapFactory.decodeResource(getResources(), R.drawable.stitch_colorlist);
        if (MakerFourthCollageActivity .screenWidth>800){
        	// On screens wider than 800 px the strip is stretched to the full width and a tenth of
        	// it high, for example 1080 by 108.
        	colorPhoto = Bitmap.createScaledBitmap(tempPhoto,  MakerFourthCollageActivity .screenWidth,  MakerFourthCollageActivity .screenWidth/10, true);
        	tempPhoto.recycle();
        }
        else{
        	colorPhoto=tempPhoto;
        }
        // Bounds of the strip bitmap; setPath accepts only points inside them, which keeps
        // getPixel within the bitmap.
        r = new RectF(0, 0, colorPhoto.getWidth(), colorPhoto.getHeight());
        changeColor = false;
        setPath(X, Y);
    }
    @Override
    protected void onMeasure(int wSpec, int hSpec){
    	setMeasuredDimension(colorPhoto.getWidth(), colorPhoto.getHeight());
    }
   
    @Override
    public void onDraw(Canvas canvas) {
    	if (visible){
            canvas.save();
            canvas.drawBitmap(colorPhoto, 0, 0, null);
            canvas.drawPath(p, paint);
            canvas.restore();
    	}
    }
    public boolean onTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY(); 
        switch (e.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	// The flag makes setPath notify the parent only for touches the user made.
        	changeColor = true;
        	setPath(x,y);
            break;
        case MotionEvent.ACTION_MOVE:
        	changeColor = true;
        	setPath(x,y);
        	// falls through: changeColor is reset after each move
        case MotionEvent.ACTION_UP:
        	changeColor = false;
        	break;
        default:
            // Returning false for other actions leaves them unhandled.
            return false;
        }
        return true;
        
    }
    public int getColor(){
    	return color;
    }
    public void setCoordinates(int x,int y){
    	// Clearing the flag lets the marker and colour be set from code without calling back into
    	// the activity.
    	changeColor = false;
        setPath(x,y);
    }
   public void setPath(int x, int y) { 
    	// Points outside the strip change nothing, so dragging past the edge keeps the last colour
    	// and marker position.
    	if (r.contains(x, y)){
	    	X=x;
	    	Y=y;
	    	// The colour is read before the listener runs, so the parent can get it at once
	    	// through getColor.
	    	color = colorPhoto.getPixel(X, Y);            
	        if (changeColor){
	        	parentActivity.colorPickerViewListener();
	        }
	        p.reset();
	        p.moveTo(x,y);
	        // The marker is a circle of radius 4 drawn with the 3 px black stroke.
	        p.addCircle(x, y, 4, Path.Direction.CW);
	        invalidate();
    	}
    } 
   
}
