/*
 * Wraps the Facebook SDK session that is active at construction to post a status update or upload
 * a photo for the hosting activity. Each post method returns false at once when that session is
 * not open. Otherwise it queues an asynchronous request and returns true, and the outcome arrives
 * later through MakerOnPostListenerm.OnResult. A "statusCount" counter in the "FBPref" preferences
 * numbers each status post.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

import java.io.FileNotFoundException;
import java.io.IOException;

public class MakerFbHelperm
{
	private final String MESSAGE = " Wooh! I am Using Collage Creater, I like the color and its amazing.";
	private final String CAPTION = "Collage Creater";
	private final String DESCRIPTION = " Here is an CollageCreater. Designed Especially for Android phones.  Simply download your free CollageCreater and Enjoy!";
	private final String RAW_PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=";

	/**
	 * Captured once in the constructor, so a session opened afterwards is not seen by checkLogIn
	 * or the post methods.
	 */
	Session session;
	Activity activity;
	SharedPreferences preferece;
	String app_id;
	MakerOnPostListenerm opl;

	public MakerFbHelperm(Activity act, String app_id)
	{

		this.app_id = app_id;
		session = Session.getActiveSession();
		activity = act;
		this.preferece = activity.getSharedPreferences("FBPref", Activity.MODE_PRIVATE);

		// Seeds the counter so the first status post reads 0 and sends 1.
		if (!preferece.contains("statusCount"))
			preferece.edit().putInt("statusCount", 0).commit();
	}

	public boolean checkLogIn()
	{

		return session != null && session.isOpened();
	}

	public boolean postStatus(final MakerOnPostListenerm onPostListener)
	{
		this.opl = onPostListener;
		if (!checkLogIn())
			return false;

		// The counter is raised and saved before the request is sent. For example, a stored 2
		// becomes 3, and the message ends "amazing.3" followed by a newline and the store link.
		int a = preferece.getInt("statusCount", 0);
		a = a + 1;
		preferece.edit().putInt("statusCount", a).commit();

		String url = RAW_PLAY_STORE_LINK + activity.getPackageName();

		// executeAsync returns immediately, so true only means the request was queued.
		Request.newStatusUpdateRequest(session, MESSAGE + a + "\n" + url,
				new Request.Callback()
				{
					@Override
					public void onCompleted(Response response)
					{
						if (response.getError() == null)
							onPostListener.OnResult(true);
						else
						{
							Log.e("FBError", response.getError().toString());
							onPostListener.OnResult(false);
						}
					}
				}).executeAsync();

		return true;
	}

	public boolean postPictureWithUri(Uri path, final MakerOnPostListenerm onPostListener)
	{
		if (!checkLogIn())
			return false;

		Bitmap bitmap = null;
		try
		{
			bitmap = MediaStore.Images.Media.getBitmap(
					activity.getContentResolver(), path);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		Request request = Request.newUploadPhotoRequest(session, bitmap,
				new Request.Callback()
				{
					@Override
					public void onCompleted(Response response)
					{
						if (response.getError() == null)
							onPostListener.OnResult(true);
						else
						{
							Log.e("FBError", response.getError().toString());
							onPostListener.OnResult(false);
						}
					}
				});
		// Adds the text to the upload's own parameter bundle before it runs; unlike the status
		// post, it carries no counter.
		Bundle params = request.getParameters();
		String url = RAW_PLAY_STORE_LINK + activity.getPackageName();
		params.putString("message", MESSAGE + "\n" + url);
		request.executeAsync();

		return true;

	}

	public boolean checkPermission(String action)
	{

		// Asks the session active at call time, not the one stored at construction.
		return Session.getActiveSession().getPermissions().contains(action);

	}
	
	public void donothing() {

	}

	public void donothingextra() {

	}
	
}
