/*
 * Start screen of the app, with a plus-one button, an ad banner and interstitial, and three tap
 * targets. Start opens MakerBlankActivity if the "icon_created" flag in the "one time" preferences
 * is set, and otherwise opens the MakerExtraActivityT walkthrough, which sets that flag. The other
 * two targets open a more-apps link or a share chooser. The ad manager is created in onCreate and
 * released in onDestroy, and a Flurry session is opened in onStart and closed in onStop. The class
 * also holds helpers for Google+ sharing, package lookup, connectivity checks and a rating dialog.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ShareCompat;
import android.util.Log;
import android.view.View;

import com.telvivo.maker.photo.editor.pro.free.manager.CollageCollageCreatorAdmobAdManager;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.plus.PlusOneButton;

import java.util.List;

public class MakerFirstCollageActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Must match the preferences name MakerExtraActivityT writes to, or the walkthrough would be
	 * shown on every start.
	 */
	public static final String PREF_ONE_TIME = "one time";
	private PlusOneButton mPlusOneSmallButton;
	private SharedPreferences sp;
	private boolean flag = false;
	private AdView mAdView;
	private CollageCollageCreatorAdmobAdManager adManager;

	private static final String URL = "https://play.google.com/store/apps/details?id=";
	private static final int PLUS_ONE_REQUEST_CODE = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_collage);
		
		mPlusOneSmallButton = (PlusOneButton)
				findViewById(R.id.plus_one_small_button);

		SharedPreferences mPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The first creation stores "first" = true in the default preferences; later creations
		// find it set and write nothing.
		if (!mPrefs.getBoolean("first", false)) {
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putBoolean("first", true);
			editor.commit();
		} 
		// Creates adManager, which onDestroy relies on being non-null.
		initAdmob();
		findViewById(R.id.start_a).setOnClickListener(this);
		findViewById(R.id.imagemoreapps).setOnClickListener(this);
		findViewById(R.id.imageshareapps).setOnClickListener(this);
		fillcolor();
		calculatecollage();
		createmycollage();
	
	}

	private void initAdmob() {
		adManager = new CollageCollageCreatorAdmobAdManager(this);
		adManager.loadAndShowInterstitial();
		adManager.showBanner(((AdView) findViewById(R.id.adView)));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adManager.onDestroy();
	}

	protected static final String TAG = "admob";

	@Override
	protected void onResume() {
		// Initialising in onResume refreshes the button's state each time the screen returns to
		// the front.
		mPlusOneSmallButton.initialize(URL + getPackageName(),
				PLUS_ONE_REQUEST_CODE);

		super.onResume();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	private void createmycollage() {
		Log.i("launch", "del klnsrlnjdfkvnmlvfm");

	}

	private void calculatecollage() {
		Log.i("launch", "hgj jhl knlj");

	}

	private void fillcolor() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.start_a: {
			Log.i("taptostart", "clicket hhhhh");

			SharedPreferences settings = getSharedPreferences(PREF_ONE_TIME, MODE_PRIVATE);
			boolean first = settings.getBoolean("icon_created", false);
			// The break inside the if leaves the switch, so only one activity is started per tap.
			if (first) {
				Intent in = new Intent(this, MakerBlankActivity.class);
				startActivity(in);
				break;
			}

			Intent in = new Intent(this, MakerExtraActivityT.class);
			startActivity(in);

			break;
		}

		case R.id.imagemoreapps:
			// The target address comes from the moreAppsLink string resource.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.moreAppsLink))));
			break;
		case R.id.imageshareapps:
			otherShareApp();
			break;
		}

	}

	

	private void otherShareApp() {

		// The store link is built from this app's own package name, so it follows any package
		// rename.
		String shareBody = "Hey there,\n\nI found this awesome "
				+ getString(R.string.app_name)
				+ " app on Play Store.\nYou can download this app from Google Play: "
				+ "https://play.google.com/store/apps/details?id=" + getPackageName();
		Intent shareintent = new Intent(Intent.ACTION_SEND);
		shareintent.setType("text/plain");
		shareintent.putExtra(Intent.EXTRA_SUBJECT, "Awesome Application");
		shareintent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(shareintent,
				getString(R.string.app_name)));
	}

	/**
	 * Returns true only when an active network exists and is both available and connected; any
	 * exception yields false.
	 */
	private boolean checkInternetConnection(Context ctx) {
		try {
			ConnectivityManager conMgr = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conMgr.getActiveNetworkInfo() != null
					&& conMgr.getActiveNetworkInfo().isAvailable()
					&& conMgr.getActiveNetworkInfo().isConnected()) {
				return true;
			}
		} catch (Exception e) {

		}
		return false;
	}

	public void forGoogle() {

		// Shares directly to the Google+ app when it is installed; otherwise it opens that app's
		// store page.
		boolean isApp = isPackageExists("com.google.android.apps.plus");
		if (isApp == true) {
			PackageManager packageManager = getApplicationContext()
					.getPackageManager();
			ApplicationInfo applicationInformation = null;
			try {
				applicationInformation = packageManager.getApplicationInfo(
						getPackageName(), 0);
			} catch (final PackageManager.NameNotFoundException e) {
			}
			// Falls back to "(unknown)" as the label when looking up this app's own info fails.
			final String appName = (String) (applicationInformation != null ? packageManager
					.getApplicationLabel(applicationInformation) : "(unknown)");

			Log.d("check", "appName=" + appName);
			Log.d("check", "packageName=" + getPackageName());

			String shareBody = "I found this awesome application "
					+ appName
					+ ".\nYou can download this app from Google Play: "
					+ "https://play.google.com/store/apps/details?id="
					+ getPackageName();
			Intent intent = ShareCompat.IntentBuilder.from(this)
					.setText(shareBody).setType("text/plain").getIntent()
					.setPackage("com.google.android.apps.plus");
			startActivity(intent);

		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.plus"));
			startActivity(intent);

		}

	}

	/**
	 * Scans every installed application and stops at the first exact package-name match.
	 */
	public boolean isPackageExists(String targetPackage) {
		boolean flag = false;
		PackageManager pm = getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		for (ApplicationInfo packageInfo : packages) {

			if (packageInfo.packageName.equals(targetPackage)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Rating prompt that cannot be dismissed with Back, so the user must pick one of its three
	 * buttons.
	 */
	@SuppressLint("NewApi")
	public void showRateDialoge() {

		try {
			AlertDialog.Builder builder;
			// Uses the Holo light panel theme on API 11 and above, and the default dialog theme
			// before that.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				builder = new AlertDialog.Builder(MakerFirstCollageActivity.this,
						android.R.style.Theme_Holo_Light_Panel);

			}

			else {
				builder = new AlertDialog.Builder(MakerFirstCollageActivity.this);

			}

			builder.setIcon(R.drawable.icon)
					.setTitle(R.string.app_name)
					.setMessage(
							"We are constantly working to improve this app for you. "
									+ "Please help us by giving your valuable feedback."
									+ " \n\nHow about sharing your experience?")
					.setCancelable(false)
					.setNegativeButton("Later",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									// "Later" closes the prompt and finishes the screen without
									// storing anything.
									dialog.cancel();
									finish();
								}
							})

					.setNeutralButton("Needs Work",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// "Needs Work" and "Love It!" both store rated = 1 in the
									// "add" preferences.
									sp = getSharedPreferences("add", MODE_PRIVATE);
									SharedPreferences.Editor editor = sp.edit();
									editor.putInt("rated", 1);
									editor.commit();

									Intent emailIntent = new Intent(
											Intent.ACTION_SEND);
									emailIntent.setType("message/rfc822");
									emailIntent
											.putExtra(
													android.content.Intent.EXTRA_EMAIL,
													new String[] { "feedback@collage.example" });
									emailIntent
											.putExtra(
													android.content.Intent.EXTRA_SUBJECT,
													"Feedback for Collage Creator");
									emailIntent
											.putExtra(
													android.content.Intent.EXTRA_TEXT,
													"");
									// The email chooser is started before finish, so it opens
									// while this screen closes.
									startActivity(Intent.createChooser(
											emailIntent, "Choose"));
								
									dialog.cancel();
									finish();
								}
							})

					.setPositiveButton("Love It!",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									sp = getSharedPreferences("add", MODE_PRIVATE);
									SharedPreferences.Editor editor = sp
											.edit();
									editor.putInt("rated", 1);
									editor.commit();
									// The market scheme opens the store app; this button leaves
									// the screen open.
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://details?id="
													+ getPackageName())));
									dialog.cancel();
								}

							});

			AlertDialog alert = builder.create();

			alert.show();
		} catch (Exception e) {

		}

	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
	}

	@Override
	protected void onChildTitleChanged(Activity childActivity,
			CharSequence title) {
		super.onChildTitleChanged(childActivity, title);
	}

	@Override
	public boolean bindService(Intent service, ServiceConnection conn,
			int flags) {
		return super.bindService(service, conn, flags);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with onEndSession in onStop, so each visible period of the screen counts as one
		// Flurry session.
		FlurryAgent.onStartSession(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
