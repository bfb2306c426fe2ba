/*
 * Collage layout chooser: it records the screen size in public statics that other views read,
 * fills a scrolling list of layouts through CollageScrollViewAdapter, and keeps a dot indicator in
 * step with the scroll through the touchStop callback. check makes or scans a pictures folder on
 * external storage, and when it holds files a background task draws rotated thumbnails of them
 * into lastEdits. Tapping a layout opens MakerSecondBlankActivity with the layout id and file
 * count, then closes this screen; a banner ad and a Flurry session follow the activity lifecycle.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adapter.collagecreator.CollageScrollViewAdapter;
import com.telvivo.maker.photo.editor.pro.free.manager.CollageCollageCreatorAdmobAdManager;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class MakerSecondActivity extends Activity {
	public static int screenWidth, screenHeight;

	File f;
	File[] list;
	private AdView mAdView;
	private int totalFiles;
	private int[] angles = { -15, 15 };
	private int p = 0;
	private CollageCollageCreatorAdmobAdManager adManager;
	
	private Bitmap lastEdits;
	private MakerPageView circleView;
	
	private SharedPreferences mPrefs;
	private SharedPreferences.Editor editor;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_collage);

		logChooserCreated();

		logChooserCreatedAgain();

		DisplayMetrics d = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(d);
		// These statics must be set before check() and before MakerPageView is built, because both
		// read screenWidth.
		screenWidth = d.widthPixels;
		screenHeight = d.heightPixels;

		// The layout list is given about 55% of the screen height, starting one fifth of the way
		// down.
		RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				(int) (screenHeight / 1.8f));
		int top = screenHeight / 5;
		ll.setMargins(0, top, 0, 0);

		check();

		LinearLayout layouts = (LinearLayout) findViewById(R.id.layoutlayer);

		circleView = new MakerPageView(MakerSecondActivity.this, 4);
	
		layouts.setLayoutParams(ll);

		MakerMyCustomHorizontalScrollView.OnTouchStop touchStop = new MakerMyCustomHorizontalScrollView.OnTouchStop() {

			@Override
			public void onStop(int curItem) {
				// Passes the scroll position the view reports when a touch stops, so the matching
				// dot is highlighted.
				circleView.drawAgain(curItem);
				
			}

		};
		initAdmob();
		// The adapter is given the layout container, this activity and the scroll callback.
		new CollageScrollViewAdapter(layouts, MakerSecondActivity.this, touchStop);

		LinearLayout circles = (LinearLayout) findViewById(R.id.circles);
		circles.addView(circleView);
		
		Button helpButton = (Button) findViewById(R.id.selec_grid_check);

		helpButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(MakerSecondActivity.this,
						MakerCollageSampleView.class);
				startActivity(in);
				
			}
		});

	}
	private void initAdmob(){
		adManager=new CollageCollageCreatorAdmobAdManager(this);
		adManager.showBanner( (AdView) findViewById(R.id.adView));		
	}
	
	private void logChooserCreatedAgain(){
	
		Log.i("check","onCreate CHoose collage layout : ");
		
	}
	private void logChooserCreated(){
		
		Log.i("check","onCreate CHoose collage layout : ");
	}
	@Override
	protected void onResume() {

		super.onResume();

	}

	void startFrame(int id) {

		Intent intent = new Intent(this, MakerSecondBlankActivity.class);
		intent.putExtra("layout_id", id);
		Log.i("TESTING", "" + id);
		intent.putExtra("total", totalFiles);
		startActivity(intent);
		// Closing this screen means back from the next screen does not return to the chooser.
		finish();
	}

	public View.OnClickListener layoutlistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Layout views carry their index times 1000 as the view id, so id 3005 gives index 3.
			int idx = v.getId() / 1000;
			startFrame(idx);

		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (event.getAction() == KeyEvent.ACTION_DOWN) {

			// Back closes the activity before the base class also handles the key.
			if (keyCode == KeyEvent.KEYCODE_BACK)
				finish();

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {

		super.onPause();

		
	}

	protected void check() {

		// The folder sits at the root of external storage.
		String file_path = Environment.getExternalStorageDirectory().toString()
				+ "/Stitch Pics";

		f = new File(file_path);

		if (!f.exists()) {
			
			// A newly made folder is empty, so the file count stays 0 and no thumbnails are built.
			if (f.mkdir()) {
				Log.i("check", "directory successfully made");
			} else {
				Log.i("check", "directory failed");
			}
		} else {
			
			list = f.listFiles();
			// listFiles can return null, for example when the folder cannot be read, so that case
			// counts as no files.
			totalFiles = list == null ? 0 : list.length;
			if (totalFiles > 0) {
			
				// The strip is screen width by a quarter of it; the thumbnails are painted into it
				// off the main thread.
				lastEdits = Bitmap.createBitmap(screenWidth, screenWidth / 4,
						Bitmap.Config.ARGB_8888);
				BitmapMaker bm = new BitmapMaker();
				bm.execute((Void) null);
			}
		}
	}

	class BitmapMaker extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... v) {
			Canvas c = new Canvas(lastEdits);
			int width = 0;
			for (int i = 0; i < totalFiles; i++) {
				Bitmap temp = null;
				try {
					// A file that throws or does not decode is skipped, so non-image files in the
					// folder are passed over.
					temp = createIcon(list[i].getPath());
				} catch (Exception e) {
					temp = null;
				}
				if (temp == null || temp.isRecycled()) {
					continue;
				}
				Matrix mat = new Matrix();
				// p is never reset, so thumbnails tilt -15 and 15 degrees in turn, continuing from
				// the previous run.
				mat.postRotate(angles[p++ % 2]);
				Bitmap temp2 = Bitmap.createBitmap(temp, 0, 0,
						temp.getWidth(), temp.getHeight(), mat, true);
				temp.recycle();
				c.drawBitmap(temp2, width, 0, null);
				// Each thumbnail overlaps the next by a twentieth of the screen height: a 200 px
				// wide rotated bitmap with screen height 1920 moves the next one right by 200 - 96
				// = 104 px.
				width += temp2.getWidth() - screenHeight / 20;
				temp2.recycle();

				// Drawing stops once the strip is filled past the screen width, even if files
				// remain.
				if (width > MakerSecondActivity.screenWidth) {
					break;
				}
			}
			return null;

		}

	}

	public Bitmap createIcon(String filePath) {
		BitmapFactory.Options op = new BitmapFactory.Options();

		op.inJustDecodeBounds = true;
		op.inPurgeable = true;
		// This first call reads only the image size into op and returns no bitmap.
		BitmapFactory.decodeFile(filePath, op);
		// The second decode asks for a subsampled, smaller image, which keeps the thumbnail memory
		// low.
		op.inSampleSize = 5;
		op.inJustDecodeBounds = false;
		op.inPurgeable = true;
		Bitmap bm = BitmapFactory.decodeFile(filePath, op);
		return bm;

	}

	protected void onDestroy() {

		super.onDestroy();
		// Releases the ad banner held by the ad manager.
		adManager.onDestroy();

		// Walks the view tree from R.id.relate, detaching background drawables and removing
		// children so the views are let go when the activity ends.
		unbindDrawables(findViewById(R.id.relate));
		System.gc();

	}

	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	@Override
	public void onStart() {

		super.onStart();
		// Starts the Flurry session here; onStop ends it, so each visible period is one session.
		FlurryAgent.onStartSession(this);

	}

	@Override
	public void onStop() {

		super.onStop();

		FlurryAgent.onEndSession(this);
	}

}
