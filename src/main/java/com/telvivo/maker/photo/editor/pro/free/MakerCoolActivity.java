/*
 * Empty activity: onCreate only calls the superclass and sets no content view.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.app.Activity;
import android.os.Bundle;

public class MakerCoolActivity extends Activity
{

	@Override
	protected void onCreate(
		Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

}
