/*
 * Static helpers for the Robolectric tests that stand in for a user and a device. start builds an
 * activity through its full setup, and next opens whatever screen another one started. touch,
 * press and dialog play a finger and dialog buttons, and jpeg writes solid-colour pictures to
 * disk. start, press and waitFor drain the main looper, so work posted by a click or a start is
 * done before the next assertion. mountCard has to run before any screen saves or scans, because
 * it mounts the card and registers a provider under the MediaStore authority.
 */
package com.telvivo.maker.photo.editor.pro.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

/** Drives the app's screens as a user would: starts, taps, touches and dialog buttons. */
final class AppFlow {

	private AppFlow() {
	}

	/**
	 * A device with its card in, and the card's media scanner, which the platform calls when an
	 * intent hands on a file:// Uri. This one answers a scanned file with its own Uri.
	 */
	static void mountCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Only call does any work here: it wraps its path argument as a file Uri under
		// EXTRA_STREAM. The other methods return null or 0, so a query against this provider finds
		// nothing.
		ContentProvider scanner = new ContentProvider() {
			@Override
			public Bundle call(String method, String path, Bundle extras) {
				Bundle out = new Bundle();
				out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
				return out;
			}

			public boolean onCreate() {
				return true;
			}

			public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
				return null;
			}

			public String getType(Uri uri) {
				return null;
			}

			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		};
		ProviderInfo info = new ProviderInfo();
		info.authority = MediaStore.AUTHORITY;
		// attachInfo gives the provider its context and authority, and runs its onCreate, before
		// the resolver hands calls to it.
		scanner.attachInfo(RuntimeEnvironment.getApplication(), info);
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, scanner);
	}

	static void idle() {
		// Runs every message already queued on the main looper, so UI work that was posted rather
		// than run inline takes effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the app's background tasks and their results on the main thread. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 300 rounds of a 10 ms sleep and one idle, about three seconds, before the
		// assertion fails with "timed out".
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup takes the activity through create, start, resume and visible before the looper is
		// drained.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** Starts the screen that the given one opened last, after checking that it is that screen. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Compares class names, because the started intent holds a component name rather than a
		// Class.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	static void touch(View view, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both now; the last argument is a meta state of 0. The event
		// is recycled once the view has handled it.
		MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static AlertDialog dialog(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The newest alert dialog must carry exactly this message text, which catches a wrong or
		// missing dialog early.
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	static void press(AlertDialog dialog, int which) {
		// Idling after the click lets the listener's posted work, such as a finish, take effect.
		dialog.getButton(which).performClick();
		idle();
	}

	static File jpeg(File file, int width, int height, int color) throws Exception {
		Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		// Creates any missing folders so that a path deep in the cache can be written; the file is
		// returned so calls can be nested.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		return file;
	}
}
