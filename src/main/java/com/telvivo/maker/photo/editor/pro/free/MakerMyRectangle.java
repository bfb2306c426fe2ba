package com.telvivo.maker.photo.editor.pro.free;

import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;

/**
 * One cell of a collage layout. r is the cell inside the collage area, which is the square inset by
 * padding; transparent is the same cell in the whole square's coordinates.
 */
public class MakerMyRectangle {

	public RectF r;
	public RectF transparent;
	public Uri imageUri;

	public MakerMyRectangle(float left, float top, float right, float bottom, int padding) {
		r = new RectF(left, top, right, bottom);
		transparent = new RectF(r);
		transparent.offset(padding, padding);
	}

	public int getWidth() {
		return (int) r.width();
	}

	public int getHeight() {
		return (int) r.height();
	}

	/**
	 * The cell's outline in the whole square's coordinates.
	 */
	public Path getPath() {
		Path path = new Path();
		path.addRect(transparent, Path.Direction.CW);
		return path;
	}

	public void setImageUri(Uri uri) {
		imageUri = uri;
	}
}
