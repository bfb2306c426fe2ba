/*
 * Listener for the AmbilWarna colour dialog: on OK it stores the chosen colour in
 * MakerFourthCollageActivity.initialColor and applies it, with a soft shadow, to that activity's
 * text_view; cancel does nothing.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import yuku.ambilwarna.AmbilWarnaDialog;

class MakerStitchColorChooser implements AmbilWarnaDialog.OnAmbilWarnaListener {
	private Context context;
	
	public MakerStitchColorChooser(Context context, int initialColor) {
		this.context = context;
		
	}
	
	public void onCancel (AmbilWarnaDialog dialog){}
	
	public void onOk(AmbilWarnaDialog dialog, int color) {
		// The cast needs the context given to the constructor to be a MakerFourthCollageActivity.
		TextView text = (TextView) ((MakerFourthCollageActivity)context).findViewById(R.id.text_view);
		MakerFourthCollageActivity.initialColor=color;
		text.setTextColor(color);
		// Black at alpha 100 out of 255, offset 3 px right and down with a blur of 0.01.
		int shadowColor = Color.argb(100, 0, 0, 0);
		if (text.isShown()) {
			text.setTextColor(color);
			text.setShadowLayer(0.01f, 3, 3, shadowColor);
			text.invalidate();
		} else {
			text.setTextColor(color);
			text.setShadowLayer(0.01f, 3, 3, shadowColor); 
			text.invalidate();
		}
		
		
		
		
	}
}
