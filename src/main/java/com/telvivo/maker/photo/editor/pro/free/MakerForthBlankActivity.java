/*
 * Activity that only calls the superclass onCreate and sets no layout.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.app.Activity;
import android.os.Bundle;

public class MakerForthBlankActivity extends Activity   {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}  
}
