// Replacement for the libefx photo-effect library (not served): each effect is a colour transform of
// every pixel, given as the rows (red, green, blue) of a 3x4 matrix whose last column is an offset.
package com.libefx.core;

import android.content.Context;
import android.graphics.Bitmap;

public enum Effect {
	NORMAL(1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0),
	PASSIONATE(1.2f, 0, 0, 30, 0, 0.8f, 0, 0, 0, 0, 0.8f, 0),
	CHARMING(1, 0.1f, 0, 10, 0, 0.9f, 0.1f, 0, 0.1f, 0, 1.1f, 20),
	DAZZLING(1.3f, 0, 0, -20, 0, 1.3f, 0, -20, 0, 0, 1.3f, -20),
	ATTRACTIVE(0.9f, 0, 0, 20, 0, 1, 0, 10, 0, 0, 0.8f, 0),
	ANTIQUE(0.393f, 0.769f, 0.189f, 0, 0.349f, 0.686f, 0.168f, 0, 0.272f, 0.534f, 0.131f, 0),
	DISCO(0, 0, 1, 0, 1, 0, 0, 0, 0, 1, 0, 0),
	STARFIELD(0.5f, 0, 0, 0, 0, 0.5f, 0, 0, 0, 0, 0.7f, 60),
	VIBRANT(1.4f, -0.2f, -0.2f, 0, -0.2f, 1.4f, -0.2f, 0, -0.2f, -0.2f, 1.4f, 0),
	SUNSHINE(1.1f, 0, 0, 40, 0, 1.1f, 0, 30, 0, 0, 0.9f, 0),
	PRECIOUS(0.3f, 0.59f, 0.11f, 0, 0.3f, 0.59f, 0.11f, 0, 0.3f, 0.59f, 0.11f, 0),
	GEM(0.6f, 0, 0, 0, 0, 1, 0, 20, 0, 0, 1.2f, 30),
	FASCINATING(-1, 0, 0, 255, 0, -1, 0, 255, 0, 0, -1, 255),
	HORIZON(0.8f, 0.2f, 0, 0, 0.1f, 0.8f, 0.1f, 0, 0, 0.3f, 0.9f, 25),
	STARRY(0.7f, 0, 0.3f, 0, 0, 0.6f, 0, 0, 0.3f, 0, 1, 10),
	UNIVERSE(0.2f, 0.3f, 0.5f, 0, 0.1f, 0.2f, 0.4f, 0, 0.4f, 0.4f, 0.6f, 40);

	private final float[] matrix;

	Effect(float... matrix) {
		this.matrix = matrix;
	}

	public void setContext(Context context) {
	}

	/**
	 * Returns the filtered picture: source itself when inPlace is true and source is mutable, else a
	 * new bitmap. Alpha is kept.
	 */
	public Bitmap applyEffect(Bitmap source, boolean inPlace) {
		int w = source.getWidth(), h = source.getHeight();
		int[] pixels = new int[w * h];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
			pixels[i] = (p & 0xff000000) | channel(0, r, g, b) << 16 | channel(4, r, g, b) << 8
					| channel(8, r, g, b);
		}
		Bitmap result = inPlace && source.isMutable() ? source
				: Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	private int channel(int row, int r, int g, int b) {
		float v = matrix[row] * r + matrix[row + 1] * g + matrix[row + 2] * b + matrix[row + 3];
		return v < 0 ? 0 : v > 255 ? 255 : (int) v;
	}
}
