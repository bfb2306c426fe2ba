/*
 * A screen with no layout of its own; calling finish right after starting the chooser keeps it off
 * the back stack.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the layout chooser, MakerSecondActivity, and closes itself.
 */
public class MakerBlankActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MakerSecondActivity.class));
		finish();
	}
}
