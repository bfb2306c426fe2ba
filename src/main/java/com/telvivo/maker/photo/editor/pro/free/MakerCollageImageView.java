/*
 * Pairs an ImageView with a MakerMyRectangle and an id, and shows a bitmap in that view.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class MakerCollageImageView
{
	public ImageView imageView;
	public MakerMyRectangle rect;
	boolean visibility;
	int id;

	public MakerCollageImageView(
		ImageView im,
		MakerMyRectangle rt,
		int Id)
	{

		this.imageView = im;
		this.rect = rt;
		this.id = Id;
		visibility = false;
	}

	public void drawImage(
		Bitmap bmp)
	{
		imageView.setImageBitmap(bmp);
		// FIT_XY stretches the bitmap to the view's bounds, ignoring its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.invalidate();
	}

}
