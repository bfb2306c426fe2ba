/*
 * Activity that only calls the base onCreate, sets no layout and runs an empty helper.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.app.Activity;
import android.os.Bundle;

public class MakerRectangleActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		createsuper();

	}

	private void createsuper() {
	}

	
}
