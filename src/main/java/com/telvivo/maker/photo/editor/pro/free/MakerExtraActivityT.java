/*
 * Shows a four-page swipe sequence of full-width images, with a close cross in the top-right
 * corner. As soon as it is created, onCreate records "icon_created" in the "one time" preferences,
 * and MakerFirstCollageActivity reads that flag to skip this screen on later starts. Reaching the
 * blank fourth page fires the scroll view's end action, which finishes this screen and opens
 * MakerSecondActivity. Tapping the cross only finishes the screen.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MakerExtraActivityT extends Activity
{

	/**
	 * Close button; tapping it finishes this screen without opening the next one.
	 */
	private ImageView finishView;
	private MakerMyCustomHorizontalScrollView horizontalScrollView;
	private RelativeLayout linearLayout;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.extra);
		finishView = new ImageView(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Pins the cross to the top-right corner; these params are applied only when the cross is
		// added at the end of onCreate.
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		finishView.setImageResource(R.drawable.stitch_cross_help);
		finishView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		// The flag is written on creation rather than on completion, so closing early with the
		// cross still counts as having seen this screen; commit writes synchronously.
		SharedPreferences statusPref = getSharedPreferences("one time",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor statusEditor = statusPref.edit();
		statusEditor.putBoolean("icon_created", true);

		statusEditor.commit();
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// The 4 matches the four pages added to the container below, and width is the display
		// width in pixels.
		horizontalScrollView = new MakerMyCustomHorizontalScrollView(this, 4,
				width);

		// setOverScrollMode exists only from API 9, hence the version guard.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
			horizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setVerticalScrollBarEnabled(false);
		
		horizontalScrollView.setEndAction(new MakerMyCustomHorizontalScrollView.OnEndAction()
		{
			@Override
			public void onLastPage()
			{
				Log.i("check", "onend");
				// Finishes before starting MakerSecondActivity, so Back from there does not return
				// here.
				finish();
				Intent in = new Intent(getBaseContext(),
						MakerSecondActivity.class);
				startActivity(in);

			}
		});
		// Despite its name, the field holds a RelativeLayout; the scroll view goes in first so the
		// cross added later draws above it.
		linearLayout = (RelativeLayout) findViewById(R.id.layer);
		linearLayout.addView(horizontalScrollView);

		LinearLayout container = new LinearLayout(this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(layoutParams);
		ImageView iv = new ImageView(this);
		// Every page is exactly one display wide, so on a 1080 px display the container is 4 ×
		// 1080 = 4320 px wide.
		iv.setLayoutParams(new ViewGroup.LayoutParams(width,
				ViewGroup.LayoutParams.MATCH_PARENT));
		iv.setImageResource(R.drawable.w1);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		container.addView(iv);

		ImageView iv1 = new ImageView(this);
		iv1.setLayoutParams(new ViewGroup.LayoutParams(width,
				ViewGroup.LayoutParams.MATCH_PARENT));
		iv1.setImageResource(R.drawable.w2);
		iv1.setScaleType(ImageView.ScaleType.FIT_XY);
		container.addView(iv1);

		ImageView iv2 = new ImageView(this);
		iv2.setLayoutParams(new ViewGroup.LayoutParams(width,
				ViewGroup.LayoutParams.MATCH_PARENT));
		iv2.setImageResource(R.drawable.w3);
		iv2.setScaleType(ImageView.ScaleType.FIT_XY);
		container.addView(iv2);

		// Empty last page; scrolling onto it triggers the end action
		ImageView iv3 = new ImageView(this);

		iv3.setLayoutParams(new ViewGroup.LayoutParams(width,
				ViewGroup.LayoutParams.MATCH_PARENT));
		container.addView(iv3);

		horizontalScrollView.addView(container);

		// Added after the scroll view so the cross stays on top of the pages.
		linearLayout.addView(finishView, params);

	}

	// Reads the SDK level by reflection, falling back to the old string field
	public int getVersion()
	{
		int sdkVersion;
		try
		{
			sdkVersion = Class.forName("android.os.Build$VERSION")
					.getField("SDK_INT").getInt(null);
		}
		catch (Exception e)
		{
			try
			{
				sdkVersion = Integer.parseInt((String) Class.forName("android.os.Build$VERSION")
						.getField("SDK").get(null));
			}
			catch (Exception e1)
			{
				// Both lookups failed, so the method reports 0.
				sdkVersion = 0;
			}
		}
		return sdkVersion;
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

}
