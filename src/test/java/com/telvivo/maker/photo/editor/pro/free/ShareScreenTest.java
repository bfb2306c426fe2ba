/*
 * Exercises the screen shown after a collage is made: enlarging it, sharing through Facebook,
 * WhatsApp, a Twitter client or a chooser, offline handling, the rating prompt on back, and ad
 * loading; the last test only checks that four other screens open. Setup writes a 100 by 100
 * picture into the app's folder, stores a bitmap in the static finalBitmap that the screen
 * displays, and starts the screen with the file's path as "SelectedUri". Shares are read through
 * chosen, and the rating state lives in the default preferences under "rated".
 */
package com.telvivo.maker.photo.editor.pro.free;

import static com.telvivo.maker.photo.editor.pro.free.AppFlow.idle;
import static com.telvivo.maker.photo.editor.pro.free.AppFlow.jpeg;
import static com.telvivo.maker.photo.editor.pro.free.AppFlow.press;
import static com.telvivo.maker.photo.editor.pro.free.AppFlow.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telvivo.maker.photo.editor.pro.free.manager.CollageCollageCreatorAdmobAdManager;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The share screen opened by the editor's done, the ads, and the screens that only open. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {

	/**
	 * Toast expected from every share action when no network is active.
	 */
	private static final String OFFLINE = "Please connect to Internet for further Action....";
	private MakerLastCollageActivity share;
	private File png;

	@Before
	public void openShareScreen() throws Exception {
		AppFlow.mountCard();
		png = jpeg(new File(Environment.getExternalStorageDirectory(), "Photo Collage Maker/c.png"), 100, 100, Color.CYAN);
		// The screen shows this static bitmap, while shares use the file path passed in the
		// intent.
		MakerFourthCollageActivity.finalBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
		share = start(MakerLastCollageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				MakerLastCollageActivity.class).putExtra("SelectedUri", png.getPath()));
	}

	/**
	 * Fails unless the next started activity is a chooser, and consumes it so the following call
	 * sees a newer start.
	 */
	private Intent chosen() {
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		return inner;
	}

	@Test
	public void showsTheCollageLargeOnATapUntilATapOrBack() {
		ImageView thumb = (ImageView) share.findViewById(R.id.final_image);
		// The very same bitmap instance must be on the thumbnail.
		assertSame(MakerFourthCollageActivity.finalBitmap, ((BitmapDrawable) thumb.getDrawable()).getBitmap());
		thumb.performClick();
		assertEquals(View.VISIBLE, share.findViewById(R.id.expanded_image).getVisibility());
		assertEquals(View.VISIBLE, share.findViewById(R.id.blackview).getVisibility());
		share.findViewById(R.id.expanded_image).performClick();
		assertEquals(View.GONE, share.findViewById(R.id.blackview).getVisibility());
		thumb.performClick();
		// Back while the picture is enlarged must only shrink it: the thumbnail is shown again and
		// no rating dialog appears.
		share.onBackPressed();
		assertEquals(View.VISIBLE, thumb.getVisibility());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void facebookAsksThenHandsThePictureToTheFacebookApp() {
		// Share handlers are called directly with a null view rather than through a button click.
		share.onFacebook(null);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Share on Facebook", shadowOf(ask).getTitle().toString());
		press(ask, AlertDialog.BUTTON_POSITIVE);
		Intent facebook = chosen();
		assertEquals("com.facebook.katana", facebook.getPackage());
		assertEquals(Uri.fromFile(png), facebook.getParcelableExtra(Intent.EXTRA_STREAM));
		// After handing the picture to the Facebook app the screen finishes.
		assertTrue(share.isFinishing());
	}

	@Test
	public void whatsappAndOthersGetThePictureAndItsWords() {
		share.onWhatsapp(null);
		Intent whatsapp = chosen();
		assertEquals("com.whatsapp", whatsapp.getPackage());
		assertEquals(Uri.fromFile(png), whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(whatsapp.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + share.getPackageName()));

		share.onOthers(null);
		Intent others = chosen();
		assertEquals(Uri.fromFile(png), others.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(others.getStringExtra(Intent.EXTRA_SUBJECT).contains(share.getString(R.string.app_name)));
	}

	@Test
	public void opensAndSharesWithoutTheCollageInMemory() {
		// With no collage in memory the screen must still open and share the file named in its
		// intent.
		MakerFourthCollageActivity.finalBitmap = null;
		share = start(MakerLastCollageActivity.class, share.getIntent());
		share.onWhatsapp(null);
		assertEquals(Uri.fromFile(png), chosen().getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void twitterGoesToTheFirstInstalledClientElseSaysSo() {
		share.onInsta(null);
		assertEquals("Twitter not Installed", ShadowToast.getTextOfLatestToast());
		// With no app for ACTION_SEND of images, only the toast appears and nothing starts.
		assertNull(shadowOf(share).getNextStartedActivity());

		ResolveInfo client = new ResolveInfo();
		client.activityInfo = new ActivityInfo();
		client.activityInfo.packageName = "com.twidroid";
		client.activityInfo.name = "Tweet";
		shadowOf(share.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), client);
		share.onInsta(null);
		Intent tweet = shadowOf(share).getNextStartedActivity();
		assertEquals("com.twidroid", tweet.getPackage());
		assertEquals(Uri.fromFile(png), tweet.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void offlineSharingAsksToConnect() {
		// A null active network is how the screen is made to count as offline.
		shadowOf((ConnectivityManager) share.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		share.onFacebook(null);
		assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
		// Reset so each following check sees only the toast from its own call.
		ShadowToast.reset();
		share.onWhatsapp(null);
		assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		share.onInsta(null);
		assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(share).getNextStartedActivity());
	}

	@Test
	public void startOverClosesAndMoreAppsOpensTheLink() {
		share.findViewById(R.id.moreapps).performClick();
		assertEquals(Uri.parse(share.getString(R.string.moreAppsLink)), shadowOf(share).getNextStartedActivity().getData());
		share.onStartOver(null);
		assertTrue(share.isFinishing());
	}

	private int rated() {
		return PreferenceManager.getDefaultSharedPreferences(share).getInt("rated", 0);
	}

	@Test
	public void backAsksForARatingUntilRated() {
		share.onBackPressed();
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(share.isFinishing());
		// Declining leaves the screen finishing and "rated" still 0.
		assertEquals(0, rated());

		MakerLastCollageActivity again = start(MakerLastCollageActivity.class, share.getIntent());
		again.onBackPressed();
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
		// The neutral button also stores rated = 1, and it starts a mail chooser addressed to the
		// feedback address.
		assertEquals(1, rated());
		Intent mail = shadowOf(again).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { again.getString(R.string.feedbackmail) }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(again.isFinishing());

		MakerLastCollageActivity rated = start(MakerLastCollageActivity.class, share.getIntent());
		// Reset so a null latest dialog proves that a rated user is not asked again.
		ShadowAlertDialog.reset();
		rated.onBackPressed();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(rated.isFinishing());
	}

	@Test
	public void rateFiveStarsStoresRatedAndOpensTheMarket() {
		share.onBackPressed();
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, rated());
		// Five stars stores rated = 1 and opens the store page for this package.
		assertEquals("market://details?id=" + share.getPackageName(),
				shadowOf(share).getNextStartedActivity().getData().toString());
	}

	@Test
	public void adsThatAreNotFilledLeaveTheScreensAsTheyAre() {
		idle();
		assertEquals(View.GONE, share.findViewById(R.id.moCustomeAdview).getVisibility());
		// An ad that is never filled leaves the custom ad view gone and the banner invisible.
		assertEquals(View.INVISIBLE, share.findViewById(R.id.adView).getVisibility());

		final int[] loads = { 0 };
		// Counts each load request on the banner while still passing it on.
		AdView banner = new AdView(share, null) {
			@Override
			public void loadAd(AdRequest request) {
				loads[0]++;
				super.loadAd(request);
			}
		};
		new CollageCollageCreatorAdmobAdManager(share).showBanner(banner);
		for (int i = 0; i < 10; i++)
			idle();
		// Ten main-looper passes are expected to produce exactly seven load requests, so any
		// change to how often the manager reloads changes this count.
		assertEquals(7, loads[0]);
	}

	@Test
	public void theRemainingScreensOpen() {
		for (Class<? extends Activity> screen : new Class[] { MakerMyCollageActivity.class, MakerRectangleActivity.class,
				MakerCoolActivity.class, MakerForthBlankActivity.class }) {
			Activity open = start(screen, null);
			// Each screen only has to stay open right after starting.
			assertFalse(open.isFinishing());
		}
		assertNotNull(start(MakerMyCollageActivity.class, null).findViewById(R.id.sd));
	}
}
