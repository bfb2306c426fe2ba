package com.telvivo.maker.photo.editor.pro.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.libefx.core.Effect;

/**
 * Applies one of sixteen effects chosen by index; the last chosen effect is kept in mEffect and
 * reused on later calls.
 */
public class MakerApplyEffectOnImage {

	/**
	 * the beauty effect which can be used
	 */
	private Effect[] effects = new Effect[] { Effect.NORMAL,
			Effect.PASSIONATE, Effect.CHARMING, Effect.DAZZLING,
			Effect.ATTRACTIVE, Effect.ANTIQUE, Effect.DISCO, Effect.STARFIELD,
			Effect.VIBRANT, Effect.SUNSHINE,
			Effect.PRECIOUS, Effect.GEM, Effect.FASCINATING, Effect.HORIZON,
			Effect.STARRY, Effect.UNIVERSE
	};

	/**
	 * now, we use the effect at index 0
	 */
	private Effect mEffect = Effect.NORMAL;

	/**
	 * constructor
	 * 
	 * @param pContext
	 *            the context
	 */
	public MakerApplyEffectOnImage(
		Context pContext) {

		// set the context first
		this.mEffect.setContext(pContext);

		// create the effect now..
		this.createEffect();
	}

	/**
	 * no effect needs to be prepared in advance
	 */
	private void createEffect() {
	}

	/**
	 * apply effect on the image
	 * 
	 * @param pIndex
	 *            the index of effect used
	 * @param pSource
	 *            the image which effect is loaded on
	 * @return the bitmap
	 */
	public Bitmap applyEffect(
		int pIndex,
		Bitmap pSource) {

		// check the index
		if (pIndex >= 0 && pIndex < this.effects.length) {
			// get the effect to apply on the image
			this.mEffect = this.effects[pIndex];
		}

		// An out-of-range index keeps the previous effect, NORMAL at first. pSource must not be
		// null, because isMutable() is called on it.
		Log.d("check",
			"pSource: " + pSource.isMutable());

		// return the bitmap
		return this.mEffect.applyEffect(pSource, true);
	}
}
