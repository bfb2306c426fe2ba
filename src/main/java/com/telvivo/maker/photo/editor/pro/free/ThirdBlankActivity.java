/*
 * Pass-through activity: it copies layout_id (default 0), total (default 1) and cachePath from its
 * own intent into one that starts MakerFourthCollageActivity, then finishes so it is not left in
 * the back stack.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ThirdBlankActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent sintent= getIntent(); 
		Intent intent = new Intent(this, MakerFourthCollageActivity.class);
		int mode =sintent.getIntExtra("layout_id", 0);
		intent.putExtra("layout_id", mode);
		intent.putExtra("total", sintent.getIntExtra("total", 1));
		intent.putExtra("cachePath", sintent.getStringExtra("cachePath"));
		startActivity(intent);
		finish();
	}

	

}
