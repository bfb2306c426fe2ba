/*
 * Shows the finished collage held in MakerFourthCollageActivity's static bitmap, lets a tap toggle
 * between the thumbnail and a full-screen view, and offers share actions that send the file at the
 * path passed in the launching intent. Each share builds an ACTION_SEND intent, or for Facebook
 * first tries the MakerFbHelperm post. Back navigation first collapses the zoomed view, then shows
 * a rating dialog instead of closing until the default preference "rated" is 1. Banner ads are set
 * up in onCreate, the +1 button is re-initialized in each onResume, and analytics sessions are
 * paired across onStart and onStop.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.telvivo.maker.photo.editor.pro.free.manager.CollageCollageCreatorAdmobAdManager;
import com.telvivo.maker.photo.editor.pro.free.manager.CollageCollageProMopubAdManager;
import com.facebook.Session;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.plus.PlusOneButton;
import com.mopub.mobileads.MoPubView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * This Activity is use for viewing the final bitmap and
 * and provide different option to share further.
 */
@SuppressLint("NewApi") public class MakerLastCollageActivity extends Activity implements View.OnClickListener, SlidingDrawer.OnDrawerOpenListener {

	private ImageView user_image;// shows final bitmap
	private ImageView expandedImageView; //Shows zoom image
	private ImageButton closecrouton;
	private TextView croutonText;	//show crouton at bottom
	private TextView croutonText2;
	
	private RelativeLayout blackView;

	/**
	 * Path of the saved collage, read from the BUNDLE_FILE_PATH_KEY extra; every file share wraps
	 * it in a File, so it must be non-null before any share button is used.
	 */
	private String filePath;
	/**
	 * True while the full-screen view is showing; read by onBackPressed and flipped only by
	 * zoomImageFromThumb.
	 */
	private boolean isExpanded = false;
	/**
	 * Text sent with the WhatsApp and Twitter shares, built once in onCreate from this package
	 * name.
	 */
	private String imageCaption;
	/**
	 * Same object as the static bitmap in MakerFourthCollageActivity, not a copy.
	 */
	Bitmap finalBitmap;
	private SlidingDrawer sd;
	ProgressDialog progress;
	Session session;
	/**
	 * Number of onCreate calls so far, persisted under "count" in the "one time" preferences.
	 */
	private int count;
	SharedPreferences sp;
	SharedPreferences.Editor editor;
	int rated;
	private ImageView moreapps;
	private final String GOOGLEPLUSPACKAGE = "com.google.android.apps.plus";

	/** Tag for Plus One button */
	private static final int PLUS_ONE_REQUEST_CODE = 0;
	/** Url to Sample App on Play Store */	
	private static final String URL = "https://market.android.com/details?id=";
	/** Plus One Button */
	private PlusOneButton mPlusOneSmallButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fifth_collage);
		        
        // Default preferences hold the "rated" flag checked on back press and the "crouton" choice
        // read in onClick.
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		session = Session.getActiveSession();
		
		
		// The counter lives in its own preference file, separate from sp. It grows by one on every
		// onCreate, so recreating the activity also adds to it, e.g. a stored 4 becomes 5.
		SharedPreferences statusPref = getSharedPreferences("one time",MODE_PRIVATE);
		SharedPreferences.Editor editor = statusPref.edit();
		count = statusPref.getInt("count",0);
		
		count++;
		
	

		setnewActiity();
		editor.putInt("count", count);
		editor.commit();
		imageCaption = "You can download this app: " + "https://play.google.com/store/apps/details?id=" + getPackageName();
		// customClicks below calls methods on user_image and expandedImageView, so they are
		// assigned, like filePath, even when MakerFourthCollageActivity.finalBitmap is gone (e.g.
		// after a restart). Only showing the bitmap waits for it.
		user_image = (ImageView) findViewById(R.id.final_image);
		Intent intent = getIntent();
		filePath = intent.getStringExtra(BUNDLE_FILE_PATH_KEY);
		expandedImageView = (ImageView) findViewById(R.id.expanded_image);
		// With no bitmap the views keep their layout defaults and no zoom hint is shown, but
		// sharing still works from filePath.
		if (MakerFourthCollageActivity.finalBitmap != null) {
			finalBitmap = MakerFourthCollageActivity.finalBitmap;
			user_image.setImageBitmap(finalBitmap);
			user_image.setScaleType(ImageView.ScaleType.FIT_XY);
			

			expandedImageView.setImageBitmap(finalBitmap);

			Toast.makeText(this, "Please click on the image to Zoom-in", Toast.LENGTH_LONG).show();
		}
		// Banners are started only after setContentView, since both managers are handed views
		// looked up from this layout.
		initMopubCustom();
		initAdmob();
		customClicks();
		
		// Initements google plus Button and changes its look and feel
		mPlusOneSmallButton = (PlusOneButton) findViewById(R.id.plus_one_small_button);
		
		// The drawer reports openings to this activity through onDrawerOpened.
		sd=(SlidingDrawer) findViewById(R.id.sd);
        sd.setOnDrawerOpenListener(this);
	}

	private void customClicks() {
		user_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				zoomImageFromThumb();
			}
		});
		expandedImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				zoomImageFromThumb();
			}
		});
		// blackView is assigned here rather than in onCreate, so zoomImageFromThumb works only
		// after customClicks has run.
		blackView=(RelativeLayout) findViewById(R.id.blackview);
		moreapps=(ImageView) findViewById(R.id.moreapps);
		moreapps.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Opens the store page named by the moreAppsLink string resource in whatever app
				// handles ACTION_VIEW for it.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.moreAppsLink)));
				startActivity(browserIntent);

				
			}
		});
	}

	/**
	 * Toggles between the thumbnail and the expanded image view,
	 * showing or hiding the black background accordingly.
	 */

	protected void zoomImageFromThumb() {

		// The thumbnail becomes INVISIBLE rather than GONE so it keeps its space and the layout
		// does not shift; the overlay and expanded view use GONE when hidden.
		if (!isExpanded) {
			isExpanded = true;
			user_image.setVisibility(View.INVISIBLE);
			expandedImageView.setVisibility(View.VISIBLE);
			blackView.setVisibility(View.VISIBLE);

		} else {
			isExpanded = false;
			user_image.setVisibility(View.VISIBLE);
			expandedImageView.setVisibility(View.GONE);
			blackView.setVisibility(View.GONE);

		}

	}

	
	private CollageCollageProMopubAdManager mopubAdManager;
	private CollageCollageCreatorAdmobAdManager adManager;
	
	private AdView mAdView;
	
	
	/** Initiating MopuCustom banner */
	private void initMopubCustom(){
		
		// The MoPub manager fills the moCustomeAdview banner, using the manager's custom constant
		// as the second argument.
		mopubAdManager = new CollageCollageProMopubAdManager(this);	
		mopubAdManager.showBanner((MoPubView) findViewById(R.id.moCustomeAdview), CollageCollageProMopubAdManager.custom);
		
	}
	
	/** Initiating admob */
	private void initAdmob(){
		// The AdMob manager kept here is the one released in onDestroy.
		adManager = new CollageCollageCreatorAdmobAdManager(this);
		adManager.showBanner((AdView) findViewById(R.id.adView));
	}
	
	@Override
	protected void onResume() {

		
		  // Runs on every resume, so the +1 button is re-initialized with the store URL for this
		  // package each time the screen returns.
		  mPlusOneSmallButton.initialize(URL + getPackageName(),
		  PLUS_ONE_REQUEST_CODE);
		  
		 
		
		super.onResume();
	}

	@Override
	protected void onPause() {

		

		super.onPause();
		
	}
	
	private void setnewActiity(){
		boolean isActivity ;
		isActivity = false;
		if(isActivity){
			Intent i = new Intent(this,MakerRectangleActivity.class);
			startActivity(i);
		}
		
	
	}

	@Override
	public void onDestroy() {
		
		
		super.onDestroy();
		// Releases the AdMob banner, then walks the view tree from the root layout to detach
		// drawable callbacks and empty every ViewGroup.
		adManager.onDestroy();
		unbindDrawables(findViewById(R.id.relate));
		
		System.gc();
	}
	
	/**
	 * Function for unbinding drawable of layout
	 * Used to avoid memory leakage
	 * 
	 * @param view can be the layout we want to unbind
	 */
	
	private void unbindDrawables(View view) {
	    // Clearing the background callback stops the drawable from keeping a reference to its
	    // view.
	    if (view.getBackground() != null) {
	        view.getBackground().setCallback(null);
	    }
	    // Children are visited depth-first before removeAllViews, so the loop's child count stays
	    // fixed while it runs.
	    if (view instanceof ViewGroup) {
	        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
	            unbindDrawables(((ViewGroup) view).getChildAt(i));
	        }
	        ((ViewGroup) view).removeAllViews();
	    }
	}
	
	/**
	 * Shares final image on Facebook.
	 * */
	public void onFacebook(View view) {
		// Facebook sharing goes through a confirmation dialog; offline, only a toast is shown.
		if (checkInternetConnection(this)) {
			facebookShare();
		} else {
			Toast.makeText(this, "Please connect to Internet for further Action....", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Shares final image on Whatsapp.
	 * */
	public void onWhatsapp(View view) {
		if (checkInternetConnection(this)) {
			// The intent is restricted to one package, so the chooser lists only that app, or
			// nothing if it is not installed.
			Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
			whatsappIntent.setType("text/plain");
			whatsappIntent.setPackage("com.whatsapp");
			whatsappIntent.setType("image/*");
			
	
				whatsappIntent.putExtra(android.content.Intent.EXTRA_TEXT, imageCaption);
			whatsappIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
			startActivity(Intent.createChooser(whatsappIntent, "Share with Whatsapp"));
		} else {
			Toast.makeText(this, "Please connect to Internet for further Action....", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Shares final image on Twitter.
	 * */
	public void onInsta(View view) {
		if (checkInternetConnection(this)) {
				// The returned intent already carries ACTION_SEND, an image type and a target
				// package; only the extras are added here.
				Intent twitterIntent = findTwitterClient();
				if (twitterIntent != null) {
					twitterIntent.putExtra(Intent.EXTRA_TEXT, imageCaption);
					twitterIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
					
					startActivity(twitterIntent);
				} else {
					Toast.makeText(this, "Twitter not Installed", 1000).show();
				}
		} else {
			Toast.makeText(this, "Please connect to Internet for further Action....", Toast.LENGTH_LONG).show();
		}
	}
	 /**
		 * To find installed Twitter Client
		 * @return twitterIntent which is already loaded with twitter action send or null if client is not installed
		 */
		public Intent findTwitterClient() {
		    // Package prefixes in priority order: the outer loop runs over this array, so an
		    // earlier entry wins even if a later one appears first in the resolver list.
		    final String[] twitterApps = {
		        "com.twitter.android",
		        "com.twidroid",
		        "com.handmark.tweetcaster",
		        "com.thedeck.android" };
		    Intent tweetIntent = new Intent(Intent.ACTION_SEND);
		    tweetIntent.setType("image/*");

		    final PackageManager packageManager = getPackageManager();
		    // Lists every activity able to receive an image ACTION_SEND; the search then picks one
		    // by package prefix.
		    List<ResolveInfo> list = packageManager.queryIntentActivities(
		            tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);

		    for (int i = 0; i < twitterApps.length; i++) {
		        for (ResolveInfo resolveInfo : list) {
		            String p = resolveInfo.activityInfo.packageName;
		            // Prefix match, so any installed package whose name starts with an entry
		            // counts as that client.
		            if (p != null && p.startsWith(twitterApps[i])) {
		                tweetIntent.setPackage(p);
		                return tweetIntent;
		            }
		        }
		    }

		    // Null when no listed prefix matches a resolved activity; onInsta then shows a "not
		    // installed" toast.
		    return null;
		}
		 
	/**
	 * Shares final image by other sharing options like Gmail,bluetooth,etc ...
	 * */
	public void onOthers(View view) {
		// Unlike the other shares this one does not check connectivity, since targets such as
		// Bluetooth work offline.
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("*/*");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
		// Uses the label resource of the application for the app name in the body and app_name in
		// the subject.
		String myString = "\n\nHey there, I made this wonderful image using " + getString(getApplicationInfo().labelRes)
				+ " on Android. You can download it here: https://play.google.com/store/apps/details?id=" + getPackageName();
		share.putExtra(Intent.EXTRA_SUBJECT, "Awesome Image created using " + getString(R.string.app_name));
		share.putExtra(Intent.EXTRA_TEXT, myString);
		startActivity(Intent.createChooser(share, "Choose"));
	}

	/**
	 * Check if there is any connectivity
	 * 
	 * @param context
	 * @return is Device Online or not.
	 */
	private boolean checkInternetConnection(Context context) {
		// get Connectivity Manager object to check connection
		try {
			// Online only when an active network exists and reports both available and connected;
			// a null network info or any exception yields false.
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if ((cm.getActiveNetworkInfo() != null) && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Ends the activity to start over
	 * 
	 * @param view
	 */
	public void onStartOver(View view) {
		finish();
	}
	@Override
	public void onBackPressed() {
		
		// A back press first only collapses the zoomed image; the next one reaches the rating
		// logic.
		if (isExpanded == true) {
			zoomImageFromThumb();
		} else {
			
			// A "rated" value of 0, also the default when the key is missing, shows the rating
			// dialog instead of finishing.
			if (sp.getInt("rated", 0) ==0) {
				
				showRateDialog();
				
			}

			else {
				
				finish();

			}
		}

	}

	/**
	 * Builds and shows the feedback dialog; "Later" and "Needs Work" finish the activity, "Rate 5
	 * Stars!" does not.
	 */
	public void showRateDialog() {

		try {
			AlertDialog.Builder builder;
			// Uses the Holo light panel theme from Honeycomb onward and the default dialog theme
			// on older releases.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Panel);
			} else {
				builder = new AlertDialog.Builder(this);
			}
			builder.setIcon(R.drawable.icon);
			builder.setTitle(R.string.app_name);
			builder.setMessage(
					"We are constantly working to improve this app for you. Please help us by giving your valuable feedback. \n\nHow about sharing your experience?")
					.setCancelable(false).setNegativeButton("Later", new DialogInterface.OnClickListener() {
						// "Later" does not store "rated", so the dialog appears again on the next
						// back press.
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							finish();
						}
					}).setNeutralButton("Needs Work", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Storing 1 stops the dialog from showing again, then a mail chooser
							// opens addressed to the feedbackmail resource.
							SharedPreferences.Editor editor = sp.edit();
							editor.putInt("rated", 1);
							editor.commit();
							
							Intent i = new Intent(Intent.ACTION_SEND);
							i.setType("message/rfc822");
							i.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.feedbackmail) });
							i.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + getString(R.string.app_name));
							i.putExtra(Intent.EXTRA_TEXT, "");
							startActivity(Intent.createChooser(i, "Choose"));
							dialog.cancel();
							finish();
						}
					}).setPositiveButton("Rate 5 Stars!", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Marks the app as rated and opens the market entry for this package;
							// the activity stays open underneath.
							SharedPreferences.Editor editor = sp.edit();
							editor.putInt("rated", 1);
							editor.commit();
							
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
							dialog.cancel();
						}
					});
			// If building or showing throws, the exception is swallowed and the activity stays
			// open without a dialog.
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
		}
	}

	public static final String BUNDLE_FILE_PATH_KEY = "SelectedUri";
	
	
	/**
	 * Save collage in your specified directory.
	 * 
	 * @param filePath
	 * @param fileName
	 *            - name of file
	 * @param myBitmap
	 */
	boolean saveBitmapToFile(String filePath, String fileName, Bitmap myBitmap) {

		// Stays false unless storage is mounted and compress reports success.
		boolean flag = false;

		/* Checks if external storage is available for read and write */
		String state = Environment.getExternalStorageState();
		// Only a MEDIA_MOUNTED state allows writing; any other state returns false without
		// touching the disk.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File directory = new File(filePath);
			if (!directory.exists()) {
				directory.mkdirs();
			}
			try {
				// The name is appended to the path directly, so filePath needs a trailing
				// separator, e.g. "/sdcard/Collage/" + "a.png".
				FileOutputStream out = new FileOutputStream(filePath + fileName);
				try {
					// PNG is lossless, so the quality value of 100 has no effect; the result is
					// compress's own success flag.
					flag = myBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.flush();
				} finally {
					out.close();
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				flag = false;
			} catch (IOException e) {
				e.printStackTrace();
				flag = false;
			} catch (Exception e) {
				e.printStackTrace();
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * Asks for confirmation, then tries a direct Facebook post of the file and falls back to the
	 * Facebook app's share intent.
	 */
	public void facebookShare() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Share on Facebook");
		alertDialogBuilder.setMessage("Do you want to share this picture on facebook").setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						// Connectivity is checked again because it may change while the dialog is
						// open.
						if (checkInternetConnection(MakerLastCollageActivity.this)) {
							MakerFbHelperm fbh = new MakerFbHelperm(MakerLastCollageActivity.this, getString(R.string.fb_app_id));
							// The listener ignores the post result; only the boolean returned
							// right away decides whether the fallback runs.
							boolean b = fbh.postPictureWithUri(Uri.fromFile(new File(filePath)), new MakerOnPostListenerm() {
								@Override
								public void OnResult(boolean resul) {

								}
							});
							// A false return from the helper means no post was started, so the
							// image is handed to the Facebook app through a chooser instead.
							if (!b) {
								Intent facebookIntent = new Intent(android.content.Intent.ACTION_SEND);
								facebookIntent.setType("image/jpeg");
								facebookIntent.setPackage("com.facebook.katana");
								facebookIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
								startActivity(Intent.createChooser(facebookIntent, "Share Image"));
							}
							// The activity finishes after either path while online; offline, it
							// stays and only a toast is shown.
							finish();
						} else {
							Toast.makeText(MakerLastCollageActivity.this, "Please connect to internet first", Toast.LENGTH_SHORT).show();
						}
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

	private boolean isPackageExists(String target) {

		// Linear scan over all installed applications for an exact package-name match, stopping at
		// the first hit.
		Boolean appInstalled = false;
		PackageManager pm = getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		for (ApplicationInfo packageInfo : packages) {
			if (packageInfo.packageName.equals(target)) {
				appInstalled = true;
				break;
			}
		}
		return appInstalled;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starting and ending the session in onStart and onStop keeps analytics sessions paired
		// with visibility.
		FlurryAgent.onStartSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@SuppressWarnings("unused")
	@Override
	public void onClick(View v) {
		Log.i("TESTING","onclick");
		// The editor is created for every click but committed only in the feedback and rate cases.
		SharedPreferences.Editor editor = sp.edit();
		switch (v.getId()) {

		case R.id.croutonText:
		case R.id.croutonTextNext:
			// Defaults to 1 when unset, and 1 falls to the default branch, so a click then does
			// nothing.
			int crouton = sp.getInt("crouton", 1);
			Log.i("TESTING","crouton = "+crouton);
			switch (crouton) {
			// Choosing feedback resets "rated" to 0, so the rating dialog appears again on the
			// next back press.
			case 0://Feedback;
				editor.putInt("rated", 0);
				editor.commit();
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("message/rfc822");
				i.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.feedbackmail) });
				i.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + getString(R.string.app_name));
				i.putExtra(Intent.EXTRA_TEXT, "");
				startActivity(Intent.createChooser(i, "Choose"));
				break;
			// Same effect as the dialog's rate button: "rated" becomes 1 and the market page
			// opens.
			case 2://Rate this app
				editor.putInt("rated", 1);
				editor.commit();
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				break;
			// Posts a status rather than the image, through croutonShareFb.
			case 3://Share on FB
				croutonShareFb();
				break;
			default:
				break;
			}
			break;
		}

	}

	/**
	 * Posts a status through MakerFbHelperm; if the helper returns false, opens the Facebook app's
	 * text share instead, then finishes while online.
	 */
	public void croutonShareFb() {
		if (checkInternetConnection(this)) {
			MakerFbHelperm fbh = new MakerFbHelperm(this, getString(R.string.fb_app_id));
			boolean b = fbh.postStatus(new MakerOnPostListenerm() {
				@Override
				public void OnResult(boolean resul) {

				}
			});
			// Unlike facebookShare, the fallback intent carries no extras, only a plain-text type
			// and the target package.
			if (!b) {

				Intent facebookIntent = new Intent(android.content.Intent.ACTION_SEND);
				facebookIntent.setType("text/plain");
				facebookIntent.setPackage("com.facebook.katana");
				startActivity(Intent.createChooser(facebookIntent, "Share Image"));

			}
			finish();
		} else {
			Toast.makeText(this, "Please connect to internet first", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Logged in means the Facebook session taken in onCreate exists and is open; a null session
	 * counts as logged out.
	 */
	public boolean checkLogIn() {
		if (session == null || !session.isOpened()) 
			return false;
		else
			return true;
	}

	@Override
	public void onDrawerOpened() {
		
	}
	
}
