/*
 * A Gallery that adds no behaviour; the constructor taking an AttributeSet lets the layout
 * inflater create it from XML.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The effects gallery of activity_fourth_collage.
 */
public class MakerMyGallery extends Gallery {

	public MakerMyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
