/*
 * Activity that shows collage layouts in a cover-flow list with a banner ad. Tapping an item opens
 * MakerSecondBlankActivity, passing the tapped position as the layout id, and closes this screen.
 * The ad manager is created at the end of onCreate and released in onDestroy.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import com.adapter.collagecreator.FancyCoverFlowSampleAdapter;
import com.telvivo.maker.photo.editor.pro.free.manager.CollageCollageCreatorAdmobAdManager;
import com.google.android.gms.ads.AdView;

public class MakerCollageSampleView extends Activity
{

	private CollageCollageCreatorAdmobAdManager adManager;

	@Override
	protected void onCreate(
		Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.samplecollageactivity_collage);

		FancyCoverFlow fancyCoverFlow = (FancyCoverFlow) this.findViewById(R.id.fancyCoverFlow);

		fancyCoverFlow.setAdapter(new FancyCoverFlowSampleAdapter());
		fancyCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(
				AdapterView<?> parent,
				View view,
				int position,
				long id)
			{
				Intent intent = new Intent(MakerCollageSampleView.this, MakerSecondBlankActivity.class);
				// The adapter position is sent under the key "layout_id", so the next screen must
				// read that same key.
				intent.putExtra("layout_id", position);
				Log.i("TESTING", id + "");
				startActivity(intent);
				// Finishing here keeps this screen off the back stack, so Back from the next
				// screen does not return here.
				finish();

			}
		});
		initAdmob();
	}
	
	private void initAdmob()
	{
		adManager = new CollageCollageCreatorAdmobAdManager(this);
		adManager.showBanner(((AdView) findViewById(R.id.adView)));
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// adManager is assigned by initAdmob at the end of onCreate.
		adManager.onDestroy();
		System.gc();
	}
}
