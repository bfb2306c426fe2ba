/*
 * Application subclass that starts Flurry analytics when the process is created and holds a file
 * Uri and a screen width, shared app-wide through its getters and setters.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.app.Application;
import android.net.Uri;

import com.flurry.android.FlurryAgent;

public class MakerCollageCreatorAPp extends Application {

	private Uri fileUri;

	private int screenWidth;

	public Uri getFileUri() {
		return fileUri;
	}

	public void setFileUri(
		Uri fileUri) {
		this.fileUri = fileUri;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(
		int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public void onCreate() {
		super.onCreate();
		// The Flurry key comes from string resources.
		FlurryAgent.init(this, getString(R.string.flurry_id));
	}

}
