/*
 * Builds a collage layout from the "layout_id" intent extra and places one MakerMyView slot over
 * each rectangle so the user can fill the slots with pictures. Tapping a slot goes through
 * chooseImage, then showChooseImageDialog, then OpenGallery or opencamera, and ends in
 * onActivityResult. That method uses the request code as an index into rvList, stores the picked
 * URI on the slot's rectangle and starts BitmapLoader, which decodes, downsamples and rotates the
 * image on a background thread before the frame is redrawn. On "done", filled slots are cropped
 * and written as JPEGs into a cache folder, empty slots are dropped, and the next activity gets
 * the layout id, the slot count and the cache path. rvList, rectList and number must stay
 * index-aligned, because every step reads them together.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telvivo.maker.photo.editor.pro.free.manager.CollageCollageCreatorAdmobAdManager;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Serves as its own click listener for the two buttons wired in setViews.
 */
public class MakerApplyEfectActivity extends Activity implements View.OnClickListener
{	
	/**
	 * Built in onCreate from the screen width, layout id and padding; its generateList supplies
	 * the rectangles for the frame.
	 */
	private MakerCoreData layoutCore;
	/**
	 * Rectangles of the current layout, kept in the same order as rvList; checkRectangles removes
	 * entries from both at the same index.
	 */
	MakerCreateSingleRectangle rectList;
	private ProgressDialog progressDialog;
    private int total;
	/**
	 * Set once the camera intent has been launched, so onActivityResult reads the picture from
	 * IMAGE_PATH instead of the returned data; cleared on cancel or after use.
	 */
	boolean camera_selected = false;
	boolean saved = false;
	private MakerCollageCreatorAPp frameMagic;
	/**
	 * Static; set by openFacebook, and when set, onActivityResult reads the "bitmap" extra as a
	 * URL string instead of a gallery URI.
	 */
	public static boolean fb_selected = false;
	
	final int SELECT_FACEBOOK=102;
	final int SELECT_GELLARY=103;
	/**
	 * Screen density; DENSITY_XHIGH switches decoding to the exact rectangle size plus a rescale
	 * in decodeBitmap.
	 */
	public static int dpi;
	public static int imageSelected;
	
	
	/**
	 * Static and reset to 1 in onCreate and startMyApplication.
	 */
	public static float curScale=1.0f;
	public static int roundedRadius = 0;
	
	/**
	 * Frame inset in pixels, computed in onCreate; with a 720 px screen it is (720+260)*1.2/180 =
	 * 6.53, truncated to 6.
	 */
	public static int padding;
	
	
	int previous_pos=0;	
	static int initialColor=Color.RED;
	static Bitmap finalBitmap; 
		
    /**
     * Null until checkRectangles creates it; onClick, BitmapLoader and FetchFbPhoto treat a
     * non-null list like "all slots filled", and the CHANGEIMAGE branches index it by slot.
     */
    private ArrayList<Bitmap> croppedtempBitmapList;
	
	private AdView mAdView;
	private CollageCollageCreatorAdmobAdManager adManager;
	boolean firstTimecropped=true;
	int layout_id;
	boolean effectCheck=true;
	View previous=null;
	
	
	Context mContext;
	ArrayList<MakerMyView> rvList;
	
	/**
	 * Index in rvList of the slot last tapped; saved and restored with the instance state together
	 * with URI, the last picked image.
	 */
	private int ID;
	private Uri URI;
		
	ImageView myframe;
	ProgressDialog progress;
	
	int totalFiles;
	int st=0;
	
	ImageView iv;
	
	/**
	 * Screen width in pixels; the base for padding, the frame view and both layout passes.
	 */
	static int wScreenWidth;
	private Intent starterIntent;
	/**
	 * Cache folder that checkRectangles empties and refills with one JPEG per slot; passed on as
	 * "cachePath".
	 */
	final String LOCAL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CollageCreatorNew_temp/";
	/**
	 * Set to "<slot index>.jpg" for each file written by checkRectangles.
	 */
	String TEMP_FILE_NAME = null;
	/**
	 * Fixed camera output file, so each new shot overwrites the previous one; onActivityResult
	 * reads it back when camera_selected is set.
	 */
	private final String IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Photo Collage/photo_collage_new.png";
	 
	
		
	MakerCollageFrameView curFrameView;
	MakerSelectionView selV;
	ArrayList<MakerCollageImageView> imageViewList;
	MakerPaintingView paintView;
	/**
	 * Slot count shared by the loops over rvList; set from rectList size and decremented by
	 * checkRectangles when it drops a slot.
	 */
	static int number;
	/**
	 * Static; chooseImage, OpenGallery, opencamera and openFacebook compare it with CHANGEIMAGE.
	 */
	static Mode curMode;
	
	
	
	
	
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// The content view must be set before any findViewById call below.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_third_collage);
		createmyviews();
		DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        int w = d.widthPixels;
        // The application object gets the screen width before any view is built.
        MakerCollageCreatorAPp collageCreator = (MakerCollageCreatorAPp) getApplication();
        collageCreator.setScreenWidth(w);
        Log.i("sdcard",Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)+"");
        // AlertDialog.show does not block, so setup continues; both buttons only finish the
        // activity later.
        if(!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("SD Card Not Found !!")
					.setCancelable(false)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
									MakerApplyEfectActivity.this.finish();
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
									MakerApplyEfectActivity.this.finish();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
           }
         initAdmob();
        progressDialog=new ProgressDialog(this);
     	progressDialog.setMessage("Please Wait Collage Creating....");
     	progressDialog.setCancelable(false);
     	DisplayMetrics metrics = getResources().getDisplayMetrics();
    	 dpi = metrics.densityDpi;
    	 // Kept so the "new picture" button can restart this activity with the same extras.
    	 starterIntent=getIntent();
    
         mContext=this;
         roundedRadius=0;
         imageSelected=0;
         curScale=1.0f;
       	 DisplayMetrics d2 = new DisplayMetrics();
         getWindowManager().getDefaultDisplay().getMetrics(d2);
         wScreenWidth=d2.widthPixels;
         
         frameMagic=(MakerCollageCreatorAPp)getApplication();
         setViews();
         padding=(int)((wScreenWidth+260)*1.2f/180);
         
         // Falls back to layout 0 when the extra is missing.
         layout_id=getIntent().getIntExtra("layout_id", 0);
         layoutCore=new MakerCoreData(wScreenWidth,layout_id,padding);
         
         
         
         // Attaches the frame view and then one resize view per rectangle; padding and
         // wScreenWidth must already be set.
         startMyApplication(layoutCore.generateList());
         Toast.makeText(getApplicationContext(), "Click Over Empty Area To Add An Image", Toast.LENGTH_SHORT).show();
         
         
	}
	
	private void initAdmob() {
		adManager = new CollageCollageCreatorAdmobAdManager(this);
		// Shows a banner in the adView of the layout; adManager is released again in onDestroy.
		adManager.showBanner((AdView) findViewById(R.id.adView));
	}

	private void createmyviews() {
		
	}

	/**
	 * Both buttons route to onClick below, which tells them apart by view id.
	 */
	private void setViews() 
	{
		findViewById(R.id.newpic).setOnClickListener(this);
			findViewById(R.id.done).setOnClickListener(this);
	}
	
	@Override
	public void onClick(final View v) 
	{
		
		if(v.getId()==R.id.newpic)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("All changes will be lost, do u want to continue ?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Starts a fresh copy with the original intent, then finishes
									// this one, so every chosen image is discarded.
									startActivity(starterIntent);
									MakerApplyEfectActivity.this.finish();
								}
							})

					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
			
		}
		else if(v.getId()==R.id.done)
		{
		
			// Proceeds when every slot holds a bitmap, or once croppedtempBitmapList exists.
			if (checkImages()|| croppedtempBitmapList != null) {
				// Read before checkRectangles runs, so it counts the slots as they were before any
				// empty one is removed.
				total = rvList.size();
				 progressDialog.show();
				try {
					
					// Writes the cropped JPEGs, then recycles the bitmaps in
					// croppedtempBitmapList; an exception is only logged and the next activity
					// still starts.
					checkRectangles();
		            for(int i=0;i<croppedtempBitmapList.size();i++){
				      Bitmap tb = croppedtempBitmapList.get(i);   
		            	tb.recycle();
		            	
		            }
				} catch (Exception e) {
                         Log.e("tag", e.getMessage());
				}
				// The next activity reads the layout id, slot count and cache folder from these
				// extras.
				Intent intent = new Intent(this,ThirdBlankActivity.class);
				intent.putExtra("layout_id", layout_id);
				intent.putExtra("total", total);
				intent.putExtra("cachePath", LOCAL_PATH);
				startActivity(intent);
				MakerApplyEfectActivity.this.finish();
			} else {
				try {
					Toast.makeText(this,"please select the images first", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {	}
			}
		}
		
		
	
		
	}


	
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// Dismissed first so the dialog does not outlive the activity window.
		if(progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
		super.onDestroy();
		adManager.onDestroy();
		// Releases drawable callbacks and children under the root layout before the activity goes
		// away.
		unbindDrawables(findViewById(R.id.relate));
	    System.gc();
		
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	
	@Override
	protected void onPause() {
		 
		super.onPause();
		Log.i("check","onPause ");
	} 
	

	/* (non-Javadoc)
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// ID and URI survive recreation, such as while the camera or gallery is in front.
		outState.putInt("rvId", ID);
		outState.putParcelable("imageUri", URI);
		super.onSaveInstanceState(outState);
		Log.i("check","onSaveInstanceState ");
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onRestoreInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		
		Log.i("check","onRestoreInstanceState ");
		super.onRestoreInstanceState(savedInstanceState);
		ID = savedInstanceState.getInt("rvId");
		URI = savedInstanceState.getParcelable("imageUri");
	}

	/**
	 * Walks the tree depth first: it clears each background callback, visits the children, and
	 * only then removes them, since removing first would leave getChildCount at zero.
	 */
	private void unbindDrawables(View view) 
	{
		
		if (view.getBackground() != null)
		{
	    view.getBackground().setCallback(null);
	  	}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) 
			{
				unbindDrawables(((ViewGroup) view).getChildAt(i));
		    }
		((ViewGroup) view).removeAllViews();
		}
		
	}

	/**
	 * Deletes the cache folder itself, not only its files; saveBitmapToFile creates it again on
	 * the next write.
	 */
	public void clearCache()
	{
		File folder = new File(LOCAL_PATH);
		deleteRecursive(folder);
	}
	
	
	
	
	
	


	/**
	 * Deletes children before their parent because a non-empty directory cannot be deleted; the
	 * results of delete are ignored.
	 */
	static void deleteRecursive(File fileOrDirectory) 
	{
		if (fileOrDirectory.isDirectory())
	    {
	    	for (File child : fileOrDirectory.listFiles())
	    	{
	        deleteRecursive(child);
	        
	    	}
	    }
		fileOrDirectory.delete();
	   
	}
	
	
	/**
	 * Returns true only when storage is mounted and compress succeeds; path must end with a
	 * separator because the file name is appended directly, and mkdir creates only the last level.
	 */
	boolean saveBitmapToFile(String path, String fileName, Bitmap bitmap) 
	{
        boolean saved=false;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
        {
            File directory = new File(path);
            if(!directory.exists())
            	directory.mkdir();	
			
            try 
            {
            	FileOutputStream out = new FileOutputStream(path+fileName);
			    // JPEG at quality 100; saved takes the compress result, and any exception below
			    // sets it back to false.
			    saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
	            out.flush();
	            out.close();
            } 
            catch (FileNotFoundException e) 
            {
				e.printStackTrace();
				saved = false;
			} 
            catch (IOException e) 
            {
				e.printStackTrace();
				saved = false;
			}
            catch(Exception e)
            {
            	e.printStackTrace();
            	saved = false;
            }
        }
		return saved;
        
    }

	
	/**
	 * True when every slot has a bitmap; also true for an empty rvList.
	 */
	private boolean checkImages() 
	{
		boolean flag = true;
		for (MakerMyView myView : rvList) {
			if (myView.tempBitmap == null) {
				flag = false;
				break;
			}
		}
		return flag;
	}
	
	
	/**
	 * Replaces whatever sat in the frameView container with a new frame view for these rectangles,
	 * then builds the slot views.
	 */
	public void startMyApplication(MakerCreateSingleRectangle _rectList)
	{
		this.rectList=_rectList;
		
		roundedRadius=0;
		curScale=1.0f;
			
		curFrameView=new MakerCollageFrameView(wScreenWidth,this,rectList);
		
		RelativeLayout rl=(RelativeLayout)findViewById(R.id.frameView);
		rl.removeAllViews();
		curFrameView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
		rl.addView(curFrameView);
		setResizeViews(rectList);
	}
	
	/**
	 * Creates one MakerMyView per rectangle, passing its index, and sets number to the rectangle
	 * count.
	 */
	public void setResizeViews(MakerCreateSingleRectangle rl)
	{
		rectList=rl;
		
		rvList=new ArrayList<MakerMyView>();
		number=rectList.list.size();
		for(int i=0;i<number;i++)
		{
			MakerMyRectangle mr=rectList.list.get(i);
			rvList.add(new MakerMyView(getApplicationContext(),this,mr,i));
		}
		getResizeViewLayout(rvList);
		
	}
	
	
	/**
	 * Replaces each loaded bitmap with its cropped version; empty slots are skipped.
	 */
	private void resizeBitmap() {
		for (int i = 0; i < rvList.size(); i++) {
			MakerMyView mv = rvList.get(i);
			if (mv.tempBitmap != null) {

				mv.tempBitmap = mv.cropBitmap();
			}
			Log.d("check", "MyVIew : " + mv.getWidth() + " : " + mv.getHeight());
		}
	}
	
	
	/**
	 * Drops empty slots and writes files for the filled ones.
	 */
	void checkRectangles() 
	{
		clearCache();
		croppedtempBitmapList = new ArrayList<Bitmap>();

		for (int i = 0; i < number; i++)//check number of empty rectangles
		{
			// After a removal, i-- and number-- keep the loop on the element that shifted into
			// this index.
			if (rvList.get(i).tempBitmap == null) {
				MakerMyView.visibility = false;
				rectList.list.remove(i);
				rvList.remove(i);
				i--;
				number--;
			} else {
				// Rewrites the file of every filled slot, named by its current index, each time a
				// filled slot is met. With slots [A, empty, C], visiting A writes 0.jpg and 2.jpg,
				// and once the empty slot is removed, visiting C (now at index 1) writes 0.jpg and
				// 1.jpg.
				for (int j = 0; j < rvList.size(); j++) //for filling rectangle list bitmaps
				{
					MakerMyView mv = rvList.get(j);
					TEMP_FILE_NAME = j + ".jpg";
					if (mv.tempBitmap != null) {
						saved = saveBitmapToFile(LOCAL_PATH, TEMP_FILE_NAME,rvList.get(j).cropBitmap());
					}
				}
			}
		}
	}
	
	
	/**
	 * Needs croppedtempBitmapList to hold at least number bitmaps, one per rectangle in order.
	 */
	public void setViewsAfterCroppedBitmap() {
		curFrameView.visible = true;
		
		curFrameView.invalidate();
		
		imageViewList = new ArrayList<MakerCollageImageView>();
		number = rectList.list.size();
		for (int i = 0; i < number; i++) {
			MakerMyRectangle mr = rectList.list.get(i);
			imageViewList.add(new MakerCollageImageView(new ImageView(this), mr,i));
		}
		getImageViewLayout(imageViewList, rectList);
  for(int i=0;i<number;i++){
		    MakerCollageImageView miv=imageViewList.get(i);
			miv.drawImage(croppedtempBitmapList.get(i));
		}
	    
		
		
	}
	
	

	/**
	 * Marks the frame as visible, then builds one image view per rectangle and lays them out in
	 * curImageViews.
	 */
	public void setOtherViews()
	{
		curFrameView.visible=true;
		curFrameView.vis=true;
		curFrameView.invalidate();
		
		imageViewList=new ArrayList<MakerCollageImageView>();
		number=rectList.list.size();
		for(int i=0;i<number;i++)
		{
			MakerMyRectangle mr=rectList.list.get(i);
			imageViewList.add(new MakerCollageImageView(new ImageView(this),mr,i));
		}
		getImageViewLayout(imageViewList,rectList);
		
		
		
		getImageViewLayout(imageViewList,rectList);
	}
	
	
	
	/**
	 * Sizes the outer container as a square of screen width minus both paddings, for example 720 -
	 * 2*6 = 708, and positions each slot by its rectangle's left and top.
	 */
	public void getResizeViewLayout(ArrayList<MakerMyView> rvlist)
	{
		RelativeLayout outer=(RelativeLayout)findViewById(R.id.outer);
		outer.removeAllViews();
		int totalWidth=wScreenWidth-padding*2;
		
		RelativeLayout.LayoutParams outerParams=new RelativeLayout.LayoutParams(totalWidth,totalWidth);
		outerParams.setMargins(padding, padding, padding, padding);
		outer.setLayoutParams(outerParams);
		for(MakerMyView rv:rvlist)
		{
			MakerMyRectangle mr=rv.rect;
			RelativeLayout.LayoutParams innerParams=new RelativeLayout.LayoutParams(mr.getWidth(),mr.getHeight());
			
			// Right and bottom margins are measured from the full screen width, not from the
			// container width.
			innerParams.setMargins((int)(mr.r.left), (int)(mr.r.top), (int)(wScreenWidth-mr.r.right),(int)(wScreenWidth-mr.r.bottom));
			
			rv.setLayoutParams(innerParams);
			outer.addView(rv);
		}
		
	}
	
	/**
	 * Same square container as getResizeViewLayout, but for image views with only left and top
	 * margins.
	 */
	void getImageViewLayout(ArrayList<MakerCollageImageView> ivList,MakerCreateSingleRectangle _rectList)
	{
		RelativeLayout outer=(RelativeLayout)findViewById(R.id.curImageViews);
		outer.removeAllViews();
		int totalWidth=wScreenWidth-padding*2;
		
		RelativeLayout.LayoutParams outerParams=new RelativeLayout.LayoutParams(totalWidth,totalWidth);
		outerParams.setMargins(padding, padding, padding, padding);
		outer.setLayoutParams(outerParams);
		for(MakerCollageImageView iv:ivList)
		{
			MakerMyRectangle mr=iv.rect;
			RelativeLayout.LayoutParams innerParams=new RelativeLayout.LayoutParams(mr.getWidth(),mr.getHeight());
			
			innerParams.setMargins((int)(mr.r.left), (int)(mr.r.top), 0,0);
			
			iv.imageView.setLayoutParams(innerParams);
			outer.addView(iv.imageView);
		}
	}
	
	
	
	/**
	 * An empty slot outside CHANGEIMAGE opens the source dialog at once; otherwise the user
	 * confirms first, and "Yes" recycles and clears the old bitmap before the dialog opens.
	 */
	public synchronized void chooseImage(final MakerMyView rv) 
	{
			final int rv_id = rvList.indexOf(rv);
			ID = rv_id;
			if (rv.tempBitmap == null && curMode != Mode.CHANGEIMAGE) {
				showChooseImageDialog(MakerApplyEfectActivity.this, rv);
			}
            
			else {

				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setMessage("Do you Really Want to change the image?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								// Looks the slot up again by its index at click time instead of
								// using the captured view.
								MakerMyView rvn = rvList.get(rv_id);
								if (rvn.tempBitmap != null) {
									rvn.tempBitmap.recycle();
									if (rvn.tempBitmap.isRecycled())
										Log.d("check", "space emptied");
									rvn.tempBitmap = null;
								}
								showChooseImageDialog(MakerApplyEfectActivity.this, rvn);
								dialog.cancel();
							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								MakerMyView rvn = rvList.get(rv_id);
								// Declining leaves the image in place and clears the slot's
								// choosingImage flag.
								rvn.choosingImage = false;
								dialog.cancel();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
	}
		
	
	
	/**
	 * In CHANGEIMAGE mode, redraws every other filled slot into its cropped bitmap and clears its
	 * choosingImage flag before the gallery picker opens.
	 */
	void OpenGallery(MakerMyView rv) 
	{
		if (curMode == Mode.CHANGEIMAGE) {
			for (int i = 0; i < number; i++) {
				MakerMyView rvN = rvList.get(i);
				if (rvN != rv && rvN.tempBitmap != null) {
					Bitmap temp = croppedtempBitmapList.get(i);
					Canvas c = new Canvas(temp);
					rvN.drawImage(c);
					rvN.choosingImage = false;
				}
			}
		}

		Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// The slot's id is the request code, which onActivityResult uses to find the slot again.
		startActivityForResult(intent, rv.id);
	}
	
	
	
		
	@Override
	public void onActivityResult(int reqCode, int resCode, Intent data) {
		if (resCode != RESULT_OK) {
			Log.i("check", "inside on activity for result gallary");
			// The request code is used as an index into rvList, so it only counts as a slot while
			// it is below number. A cancelled pick clears that slot's choosingImage flag, and
			// camera_selected, so the next result is not taken for a camera shot.
			camera_selected = false;
			if (reqCode < number)
				rvList.get(reqCode).choosingImage = false;
		}

		else if (reqCode < number) {
			// When the "bitmap" extra is not a valid URL, img_value stays null, the fetch fails in
			// the background, and the "no photo" toast is shown.
			if (fb_selected) {
				fb_selected = false;
				if (data != null) {
					URL img_value = null;
					MakerMyView rv = rvList.get(reqCode);
					try {

						img_value = new URL((String) data.getExtras().get(
								"bitmap"));
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}

					new FetchFbPhoto(img_value, rv).execute();
				}
			} else {
				Log.i("check", "inside on activity");
				Uri fileUri = Uri.fromFile(new File(IMAGE_PATH));
				MakerMyView rv = rvList.get(reqCode);

				// The camera wrote to IMAGE_PATH through EXTRA_OUTPUT, so the result data is not
				// read in this branch.
				if (camera_selected) {
					if (fileUri != null) {
						URI = fileUri;
						rv.rect.setImageUri(fileUri);
					} else {
						Toast.makeText(this, "SD card Not Mounted",
								Toast.LENGTH_SHORT).show();
					}
					camera_selected = false;
				} else {
					// If data is null, the exception is only logged and the slot keeps whatever
					// URI it had when loadImage runs.
					try {
						if (data.getData() != null) {
							URI = data.getData();
							rv.rect.setImageUri(data.getData());

						} else {
							Toast.makeText(this, "SD card Not Mounted",
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {

						Log.i("check", "camera:" + e);
					}
				}
				
				// Runs for both the camera and the gallery results.
				loadImage(rv);
			}

		}
	}
		
		
		
	/**
	 * Follows the same CHANGEIMAGE redraw as OpenGallery, then ensures the output folder exists
	 * before the camera is pointed at IMAGE_PATH.
	 */
	private void opencamera(MakerMyView rv) {
		if (curMode == Mode.CHANGEIMAGE) {
			for (int i = 0; i < number; i++) {
				MakerMyView rvN = rvList.get(i);
				if (rvN != rv && rvN.tempBitmap != null) {
					Bitmap temp = croppedtempBitmapList.get(i);
					Canvas c = new Canvas(temp);
					rvN.drawImage(c);
					rvN.choosingImage = false;
				}
			}
		}
		createDirectory();
         Intent iSelectCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
             File file = new File(IMAGE_PATH);

					Uri fileUri = Uri.fromFile(file);
					iSelectCamera.putExtra(MediaStore.EXTRA_OUTPUT,fileUri);
					startActivityForResult(iSelectCamera, rv.id);
					// Set after the launch and before any result arrives, so onActivityResult sees
					// it.
					camera_selected = true;
					Log.d("check", "fileUri : " + fileUri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

	

	
/**
 * The local LOCAL_PATH hides the cache field and names the folder that holds IMAGE_PATH; mkdir
 * creates only that one level.
 */
private void createDirectory() {
		
		final String LOCAL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Photo Collage/"; 
		
		 if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
         {
             File folder = new File(LOCAL_PATH);
             if(!folder.exists())
            	 folder.mkdir();	
         }
	}
	
	
	/**
	 * Each call starts its own task, and the task shows its own progress dialog.
	 */
	public synchronized void loadImage(MakerMyView rv) 
	{
        BitmapLoader bl = new BitmapLoader();
        bl.execute(new MakerMyView[] { rv });
	}
	
	
	/**
	 * Decodes the image of the first non-null view passed in and hands the result to that view on
	 * the UI thread.
	 */
	public class BitmapLoader extends AsyncTask<MakerMyView, Void, Bitmap> {

		private ProgressDialog progressDialog;
		MakerMyView myView = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(MakerApplyEfectActivity.this,"","PLease Wait..");
		}

		@Override
		protected Bitmap doInBackground(MakerMyView... rvlist) 
		{
			if (rvlist.length != 0)
			{
				Bitmap temp = null;
				for (MakerMyView rv : rvlist) 
				{
					if (rv != null) 
					{	
						myView = rv;
						// Uses the larger side as a square bound outside XHIGH; a 300x200
						// rectangle decodes with a 300x300 request.
						int req = (int) Math.max(rv.rect.r.height(),rv.rect.r.width());
						if (dpi == DisplayMetrics.DENSITY_XHIGH) {
							temp = decodeBitmap(rv.rect.imageUri,	(int) rv.rect.r.width(), (int) rv.rect.r.height());
						} else {

							temp = decodeBitmap(rv.rect.imageUri, req, req);
						}
						if (temp != null) 
						{
							temp = rotateImage(temp, rv.rect.imageUri);
							return temp;
						} 
					else {
							// A failed decode frees the slot for another pick.
							rv.choosingImage = false;
							return temp;
						}
					}
				}
				return temp;
			} else 
			{
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap result) 
		{
			try 
			{
				if (result != null) 
				{
					// A null result leaves the slot's previous bitmap untouched.
					myView.tempBitmap = result;
			        myView.setImageBitmap();
				}
				this.finalize();
				Log.d("AsyncTask", "onPostExecute: finalized");
			} catch (Throwable e) {
				Log.e("AsyncTask", "onPostExecute: finalizing: error: "	+ e.toString());
			}
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Rebuilds the image views and gives the frame the updated slots; vis is turned off
			// only once all slots are filled or the cropped list exists.
			setOtherViews();
			curFrameView.setRect(rvList);
			if (checkImages() || croppedtempBitmapList != null) {
				curFrameView.vis = false;
				curFrameView.invalidate();
			}
		}

	}
	
	
		
	/**
	 * Returns a rotated copy and recycles the input when the angle is not zero, returns the input
	 * unchanged at zero, and returns null for a null or recycled input.
	 */
	public Bitmap rotateImage(Bitmap bmp, Uri uri) {
		if (bmp != null && !bmp.isRecycled()) {
			float angle = 0;

			angle = rot(this, uri);
			if (angle != 0) {
				Matrix m = new Matrix();
				m.preRotate(angle);
				Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
						bmp.getHeight(), m, true);
				if (bmp != null) {
					bmp.recycle();
					System.gc();
				}
				if (bitmap.isRecycled()) {
					bitmap = null;
				}
				return bitmap;
			} else {
				return bmp;
			}

		} else {
			return null;
		}
	}

	/**
	 * Content URIs read the MediaStore ORIENTATION column, already in degrees; file URIs read the
	 * EXIF tag; any other scheme gives 0.
	 */
	public static float rot(Context context, Uri uri) {
		float rotation = 0;
		if (uri.getScheme().equals("content")) {
			String[] projection = { MediaStore.Images.ImageColumns.ORIENTATION };
			Cursor c = context.getContentResolver().query(uri, projection,
					null, null, null);
			if (c != null && c.moveToFirst()) {
				rotation = c.getInt(0);
			}
			if (c != null)
				c.close();
			return rotation;
		} else if (uri.getScheme().equals("file")) {
			try {
				ExifInterface exif = new ExifInterface(uri.getPath());
				int rotate = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
			                    ExifInterface.ORIENTATION_NORMAL);
				rotation = exifOrientationToDegrees(rotate);
				return rotation;
			} catch (IOException e) {
				Log.e("check", "Error checking exif", e);
				return 0;
			}

		}
		return 0;
	}

	/**
	 * Only the three plain rotations map to degrees; every other EXIF value, flips included, gives
	 * 0.
	 */
	private static float exifOrientationToDegrees(int exifOrientation) {
		if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
			return 90;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
			return 180;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
			return 270;
		}
		return 0;
	}
	
	
	
	/**
	 * Decodes in two passes: the first reads only the bounds to pick inSampleSize, and the second
	 * decodes on a new stream, because the first one has been consumed.
	 */
	public final Bitmap decodeBitmap(Uri uri, int reqWidth, int reqHeight) {
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inJustDecodeBounds = true;
		op.inPurgeable = true;
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in,null, op);
			in.close();
			op.inSampleSize = calculateSize(op, reqWidth, reqHeight);

			op.inJustDecodeBounds = false;
			op.inPurgeable = true;

			in = getContentResolver().openInputStream(uri);
			Bitmap bitmap1 = BitmapFactory.decodeStream(in, null, op);
			in.close();
			// On XHIGH with downsampling, scales so the image covers the request while keeping its
			// aspect ratio. A 500x250 image (ratio 2.0) requested at 300x200 (ratio 1.5) becomes
			// 200*2.0 = 400 wide by 200 high.
			if (dpi == DisplayMetrics.DENSITY_XHIGH) {
				float reqAR = (float) reqWidth / (float) reqHeight;
				float currAR = (float) bitmap1.getWidth() / (float) bitmap1.getHeight();

				if (op.inSampleSize > 1)
				{
					if (currAR == reqAR)
					{
						bitmap1 = Bitmap.createScaledBitmap(bitmap1, reqWidth,reqHeight, false);
					} else if (currAR > reqAR) 
					{
						bitmap1 = Bitmap.createScaledBitmap(bitmap1,(int) (reqHeight * currAR), reqHeight, false);
					} else if (currAR < reqAR)
					{
						bitmap1 = Bitmap.createScaledBitmap(bitmap1, reqWidth, (int) (reqWidth / currAR), false);
					}
					return bitmap1;
				}
			}
			return bitmap1;
		} catch (FileNotFoundException e) {
			// A missing file shows a toast and returns null; every other failure returns null
			// after a stack trace.
			try {
				Toast.makeText(getApplicationContext(),"The file doesnot exist on phone. Please download it and then try",Toast.LENGTH_SHORT).show();
			} 
			catch (Exception ee)
			{
				
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return null;
	}
			
	
	
	/**
	 * Picks the sample size from the shorter side, rounded. A 4000x3000 image with a 300x300
	 * request gives round(3000/300) = 10. The result is 1 when both sides fit, and it can be 0
	 * when the shorter side is under half the request; BitmapFactory treats values below 1 as 1.
	 */
	public static final int calculateSize(BitmapFactory.Options op,int reqW, int reqH) {
		// Raw height and width of image
		final int width = op.outWidth;
		final int height = op.outHeight;
		int sampling = 1;
		if (height > reqH || width > reqW) {
			if (width > height)
			{
				sampling = Math.round((float) height / (float) reqH);
				} else {
				sampling = Math.round((float) width / (float) reqW);
			}
		}
		return sampling;
	}


   /**
    * Returns the same angle as rot for the same URI.
    */
   public static float checkRotationAngleForImage(Context context, Uri uri) {
		float rotation = 0;
		if (uri.getScheme().equals("content")) {
			String[] projection = { MediaStore.Images.ImageColumns.ORIENTATION };
			Cursor c = context.getContentResolver().query(uri, projection,	null, null, null);
			if (c != null && c.moveToFirst()) {
				rotation = c.getInt(0);
			}
			if (c != null)
				c.close();
			return rotation;
		} else if (uri.getScheme().equals("file")) {
			try {
				ExifInterface exif = new ExifInterface(uri.getPath());
				int rotate = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
				rotation = exifOrientationToDegrees(rotate);
				return rotation;
			} 
		catch (IOException e) 
			{
				Log.e("check", "Error checking exif", e);
				return 0;
			}
		}
			return 0;
	}  
		
	/**
	 * The layout params must hold concrete pixel sizes, since they are used as EXACTLY measure
	 * specs; RGB_565 drops any transparency.
	 */
	Bitmap getBitmapFromView(View v) 
	{
		v.measure(View.MeasureSpec.makeMeasureSpec(v.getLayoutParams().width,View.MeasureSpec.EXACTLY),View.MeasureSpec.makeMeasureSpec(v.getLayoutParams().height,View.MeasureSpec.EXACTLY));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),Bitmap.Config.RGB_565);
		Canvas c = new Canvas(b);
		v.draw(c);
		return b;
	}

	
	/**
	 * Downloads and decodes the image at img_value on a background thread; any failure gives a
	 * null result, which shows the "no photo" toast.
	 */
	class FetchFbPhoto extends AsyncTask<Void, Void, Bitmap> {
		URL img_value = null;
		ProgressDialog progressDialog;
		private MakerMyView myView;

		FetchFbPhoto(URL url, MakerMyView rv) {
			this.img_value = url;
			myView = rv;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(MakerApplyEfectActivity.this, "","Please Wait fb...");
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			Bitmap yourSelectedImage = null;
			try {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inPurgeable = true;
				yourSelectedImage = BitmapFactory.decodeStream(img_value.openConnection().getInputStream(), null, opts);
			} 
			catch (Exception e) 
			{
			}
			return yourSelectedImage;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// The success path matches BitmapLoader.onPostExecute: it fills the slot, rebuilds the
			// image views and updates the frame.
			if (result != null) {
				try {
					myView.tempBitmap = result;
					myView.setImageBitmap();
				} catch (Throwable e) {
					Log.e("AsyncTask","onPostExecute: finalizing: error: "+ e.toString());
				}
				setOtherViews();
				curFrameView.setRect(rvList);
				if (checkImages() == true || croppedtempBitmapList != null) {
					curFrameView.vis = false;
					curFrameView.invalidate();
				}
			} 
			else 
			{
				Toast.makeText(MakerApplyEfectActivity.this,"This Album has no Photo", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Only CHANGEIMAGE is checked in this class.
	 */
	enum Mode
	{
		CHANGEIMAGE,DOODLE,CANCEL
	}
	/**
	 * Does not call super, so Back finishes the activity only through the "Yes" button.
	 */
	public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this);
        builder.setMessage(
                "All changes will be lost, do u want to continue ?")
                .setCancelable(false)
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                       MakerApplyEfectActivity.this.finish();
                    }
                })
 
                .setNegativeButton("No",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
         
    }
			
	/**
	 * Custom picker for one slot. Back cancels it and clears the slot's choosingImage flag, while
	 * the two buttons dismiss it, which does not trigger the cancel listener.
	 */
	private void showChooseImageDialog(Context context,final MakerMyView rv) {

		 
		  LayoutInflater inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		  ViewGroup purchaseView = (ViewGroup) inflater.inflate(R.layout.third_activity_dialog_collage,null);
		  final Dialog dialog = new Dialog(MakerApplyEfectActivity.this);
		  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		  // transparent window background
		  dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		    
		    
		    	dialog.setContentView(purchaseView);
		    	
		    
				           
					
				dialog.show();
				// Touches outside the dialog do not cancel it, so only Back or a button closes it.
				dialog.setCanceledOnTouchOutside(false);
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					public void onCancel(DialogInterface dialog) {
					
						rv.choosingImage = false;
						Log.i("TESTING", "Dialog cancled");
					}
				});
				
				ImageView fromcamera=(ImageView)purchaseView.findViewById(R.id.from_camera);
				ImageView fromgallary=(ImageView)purchaseView.findViewById(R.id.from_gallary);
				
				fromgallary.setOnClickListener(new View.OnClickListener() {
										
					public void onClick(View v) {
						
						OpenGallery(rv);
						
						dialog.dismiss();
						
					}
				});
				fromcamera.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						opencamera(rv);
						
						dialog.dismiss();
					}
				});	
	}
		
	/**
	 * True only when an active network exists, is available and is connected; any exception gives
	 * false.
	 */
	private boolean checkInternetConnection(Context context) {
		boolean flag = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager.getActiveNetworkInfo() != null
					&& connectivityManager.getActiveNetworkInfo().isAvailable()
					&& connectivityManager.getActiveNetworkInfo().isConnected()) {
				flag = true;
			}

		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}
	
	
	/**
	 * Redraws the other filled slots as OpenGallery does, then sets fb_selected so the next result
	 * in onActivityResult is read as a URL.
	 */
	private void openFacebook(MakerMyView rv) {
		 
		if (curMode == Mode.CHANGEIMAGE) {
			for (int i = 0; i < number; i++) {
				MakerMyView rvN = rvList.get(i);
				if (rvN != rv && rvN.tempBitmap != null) {
					Bitmap temp = croppedtempBitmapList.get(i);
					Canvas c = new Canvas(temp);
					rvN.drawImage(c);
					rvN.choosingImage = false;
	}
			}
		}
		fb_selected =true;
    
	}
	
	/*
	 *  (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Paired with onEndSession in onStop, so each visible period is one analytics session.
		FlurryAgent.onStartSession(this);	
		
		
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this); 
		
	}
	
	}
