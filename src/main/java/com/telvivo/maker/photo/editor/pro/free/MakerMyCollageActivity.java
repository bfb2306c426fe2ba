/*
 * Shows the collage result layout with no further setup.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.app.Activity;
import android.os.Bundle;

public class MakerMyCollageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fifth_collage);
	}
}
