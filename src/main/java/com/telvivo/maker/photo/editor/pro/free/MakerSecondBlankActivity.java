/*
 * A screen with no layout of its own: it copies two int extras from the intent that started it
 * onto a new intent, then finishes.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Forwards the chosen layout_id and total to MakerApplyEfectActivity and closes itself.
 */
public class MakerSecondBlankActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent sintent = getIntent();
		Intent intent = new Intent(this, MakerApplyEfectActivity.class);
		// A missing extra is read as 0, so layout 0 and a total of 0 are passed on.
		intent.putExtra("layout_id", sintent.getIntExtra("layout_id", 0));
		intent.putExtra("total", sintent.getIntExtra("total", 0));
		startActivity(intent);
		finish();
	}
}
