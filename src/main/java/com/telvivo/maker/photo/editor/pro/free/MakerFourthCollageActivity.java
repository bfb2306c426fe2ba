/*
 * Collage editing screen: it loads cropped photos stored as numbered JPEG files under a cache
 * path, places them in the rectangles that MakerCoreData builds for the chosen layout, and lets
 * the user add filters, frames, stickers in five reusable slots, text and freehand drawing on top.
 * onCreate builds things in a fixed order: the rectangle list and frame view first, then the
 * selection, colour and doodle views that need that list, then the image views that draw the
 * bitmaps, then the painting view. Every bottom-bar button goes through onClick, which switches
 * which gallery or tool panel is visible and keeps tool state in boolean flags shared between
 * calls. Filters run in an AsyncTask that reloads the selected photo from its cache file before
 * applying the effect. Done renders the whole composite into a PNG on external storage, asks the
 * media scanner to index it, opens MakerLastCollageActivity with that path and finishes; onDestroy
 * deletes the cache folder.
 */
package com.telvivo.maker.photo.editor.pro.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.collagecreator.CollageFontAdapter;
import com.adapter.collagecreator.CollageGeneralAdapter;
import com.telvivo.maker.photo.editor.pro.free.manager.CollageCollageCreatorAdmobAdManager;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Registers itself in setListners and initializeOtherThings as the click listener for the
 * bottom-bar buttons and the undo button, so onClick dispatches purely on the clicked view's id.
 */
public class MakerFourthCollageActivity extends Activity implements View.OnClickListener {
    /**
     * Folder and file name of the saved collage, both set in the done branch of onClick before
     * saving; addPictureToMediaStore reads them later from its scanner callback, so they must keep
     * the same values until that scan has started.
     */
    String LOCAL_PATH = null;
    String TEMP_FILE_NAME = null;
    boolean success = false;
    /**
     * Doodle stroke width, public and static so it is shared by every instance; the paint seek bar
     * sets it to progress * 0.2, so a progress of 100 gives back this starting value of 20.
     */
    public static float paintStroke = 20.0f;
    public static int paintColor;
    /**
     * Static, so values survive from a previous instance of the screen; onCreate and
     * startMyApplication both reset them to 1.0 and 0 before a new collage is built.
     */
    static float curScale = 1.0f;
    static int roundedRadius = 0;
    static int initialColor = Color.RED;
    /**
     * Last rendered composite, kept in a static field so it outlives this activity instance after
     * finish() in the done branch.
     */
    static Bitmap finalBitmap;
    /**
     * Five sticker slots; drawSticker fills them in order and then overwrites their images in
     * rotation once all five are used.
     */
    ImageView[] stickers = new ImageView[5];   
    boolean camera_selected = false, fb_selected = false;
    final int SELECT_FACEBOOK = 102, SELECT_GELLARY = 103;

    /**
     * wScreenWidth feeds MakerCoreData and the frame view, while screenWidth drives view sizes;
     * both come from the same display metrics in onCreate, so they hold the same pixel width.
     */
    static int wScreenWidth, imageSelected;
    private MakerStitchColorPickerView colorpicker;
    MakerPaintingView paintView;

    /**
     * padding is computed once in onCreate and used by every layout method to inset the square
     * collage area on all four sides.
     */
    public static int screenWidth, screenHeight, currentPaintId, padding;
    static int number;
    Context mContext;
    ImageView myframe;
    public RelativeLayout parent_of_sticker;
    ImageView iv;
    private MakerStitchColorChooserView ccv;
    ArrayList<MakerCollageImageView> imageViewList;
    public static int  dpi;

    /**
     * CHANGEIMAGE and CANCEL are declared here; within this class only DOODLE is ever assigned to
     * curMode, when the paint tool is opened.
     */
    public enum Mode {
        CHANGEIMAGE, DOODLE, CANCEL
    };
    private LinearLayout bottomLinearBack;
    MakerCollageFrameView curFrameView;
    public static Mode curMode;

    int[] sticker_array = { R.drawable.stitch_sticker7,
            R.drawable.stitch_sticker8, R.drawable.stitch_sticker9,
            R.drawable.stitch_sticker10, R.drawable.stitch_sticker11,R.drawable.stitch_sticker12,
            R.drawable.stitch_sticker13, R.drawable.stitch_sticker14, R.drawable.stitch_sticker15,
             R.drawable.stitch_sticker16,
            R.drawable.stitch_sticker17, R.drawable.stitch_sticker18,
            R.drawable.stitch_sticker19, R.drawable.stitch_sticker20,R.drawable.stitch_sticker21,
            R.drawable.stitch_sticker22, R.drawable.stitch_sticker23, R.drawable.stitch_sticker24,
             R.drawable.stitch_sticker25,
            R.drawable.stitch_sticker26, R.drawable.stitch_sticker27,
            R.drawable.stitch_sticker28, R.drawable.stitch_sticker29,R.drawable.stitch_sticker30,
            R.drawable.stitch_sticker31, R.drawable.stitch_sticker32, R.drawable.stitch_sticker33,
             R.drawable.stitch_sticker34,
            R.drawable.stitch_sticker35, R.drawable.stitch_sticker36,
            R.drawable.stitch_sticker37, R.drawable.stitch_sticker38,R.drawable.stitch_sticker39,
            R.drawable.stitch_sticker40, R.drawable.stitch_sticker41, R.drawable.stitch_sticker42,
             R.drawable.stitch_sticker43,
            R.drawable.stitch_sticker44, R.drawable.stitch_sticker45,
            R.drawable.stitch_sticker46, R.drawable.stitch_sticker47,R.drawable.stitch_sticker48,
            R.drawable.stitch_sticker49, R.drawable.stitch_sticker50};
    

    int totalFiles;
    private String cachePath;
    private RelativeLayout outer;
    int[] frame_array = { R.drawable.stitch_no_frame,R.drawable.stitch_frame7, R.drawable.stitch_frame8,
            R.drawable.stitch_frame9, R.drawable.stitch_frame10,
            R.drawable.stitch_frame11, R.drawable.stitch_frame12,
            R.drawable.stitch_frame13, R.drawable.stitch_frame14,
            R.drawable.stitch_frame15, R.drawable.stitch_frame16,
            R.drawable.stitch_frame17, R.drawable.stitch_frame18,
            R.drawable.stitch_frame19, R.drawable.stitch_frame20,
            R.drawable.stitch_frame21, R.drawable.stitch_frame22,
            R.drawable.stitch_frame23, R.drawable.stitch_frame24,
            R.drawable.stitch_frame25, R.drawable.stitch_frame26,
            R.drawable.stitch_frame27, R.drawable.stitch_frame28,
            R.drawable.stitch_frame29, R.drawable.stitch_frame30,
            R.drawable.stitch_frame31, R.drawable.stitch_frame32,
            R.drawable.stitch_frame33, R.drawable.stitch_frame34,
            R.drawable.stitch_frame35, R.drawable.stitch_frame36,
            R.drawable.stitch_frame37, R.drawable.stitch_frame38,
            R.drawable.stitch_frame39,R.drawable.stitch_frame40};
    /**
     * Single one-second timer shared by all stickers: ACTION_DOWN on a sticker starts it, lifting
     * the finger clears isPressed and moving more than 10 px cancels it, so only a press held
     * still for a full second reaches onFinish and shows the delete prompt.
     */
    final CountDownTimer Counter = new CountDownTimer(1000, 1000) {
        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {

            if (isPressed) {

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        MakerFourthCollageActivity.this);
                builder.setMessage("Delete this sticker?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                            int id) {
                                        ((ImageView) pressed_view)
                                                .setImageBitmap(null);
                                        removeCase = true;
                                        // Deleting only blanks the image; the slot index of the
                                        // pressed sticker is remembered so the next drawSticker
                                        // call reuses that slot.
                                        removeId = Arrays.asList(stickers).indexOf(pressed_view);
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

            } else {
                // Reached when the finger was lifted before the second elapsed; no prompt is
                // shown.
                cancel();
            }
        }
    };

    /**
     * Rectangles of the current layout; selV, the frame view and the image views are all built
     * from it, and an image's index in its list is the same index used for the cropped bitmap and
     * its cache file.
     */
    MakerCreateSingleRectangle rectList;

    Vector<Integer> lock_frame = new Vector<Integer>();
    Vector<Integer> lock_sticker = new Vector<Integer>();
    Vector<Integer> lock_effect = new Vector<Integer>();

    private TextView textView;
    private EditText edittext;
    String[] fonts = { "ARLRDBD.ttf", "Always In My Heart.ttf",
            "JOURNAL.ttf", "Anjelika Rose Hollow.ttf", "James_Fajardo.ttf",
            "Anjelika Rose Thin.ttf", "Joshe.ttf", "Anjelika Rose.ttf",
            "KGWaystoSayGoodbye.ttf", "Artbrush.ttf", "LearningCurve.ttf",
            "BRLNSB.ttf", "LearningCurveDashed.ttf", "BRLNSDB.ttf",
            "MyLuckyPenny.ttf", "BRLNSR.ttf", "Nighty Nights.ttf",
            "BurstMyBubble.ttf", "Quite Chocolatey.ttf", "CalendaryHands.ttf",
            "Stephens Heavy Writing.ttf", "TalkingToTheMoon.ttf",
            "ThrowMyHandsUpintheAir.ttf", "Cheese Cake.ttf",
            "ThrowMyHandsUpintheAirBold.ttf", "Cursive standard Bold.ttf",
            "always forever.ttf", "Cursive standard.ttf", "girlnextdoor.ttf",
            "handsean.ttf", "GaelleingFont.ttf", "seriously.ttf",
            "Georgia Belle Hollow.ttf", "sixteen.ttf" };
    String[] size_array = { "20", "22", "24", "24", "26", "28", "30", "32",
            "34", "36", "38", "40" };

    private AdView mAdView;

    private CollageCollageCreatorAdmobAdManager adManager;

    String[] fontforList = { "ARLRDBD", "Always In My Heart", "JOURNAL",
            "Anjelika Rose Hollow", "James_Fajardo", "Anjelika Rose Thin",
            "Joshe", "Anjelika Rose", "KGWaystoSayGoodbye", "Artbrush",
            "LearningCurve", "BRLNSB", "LearningCurveDashed", "BRLNSDB",
            "MyLuckyPenny", "BRLNSR", "Nighty Nights", "BurstMyBubble",
            "Quite Chocolatey", "CalendaryHands", "Stephens Heavy Writing",
            "TalkingToTheMoon", "ThrowMyHandsUpintheAir", "CheeseCake",
            "ThrowMyHandsUpintheAirBold", "Cursive standard Bold",
            "always forever", "Cursive standard", "girlnextdoor", "handsean",
            "GaelleingFont", "seriously", "Georgia Belle Hollow", "sixteen" };

    int[] selected_effects_array = { R.drawable.stitch_selecticon_nor,
            R.drawable.stitch_selecticon_2, R.drawable.stitch_selecticon_3,
            R.drawable.stitch_selecticon_6, R.drawable.stitch_selecticon_7,
            R.drawable.stitch_selecticon_8, R.drawable.stitch_selecticon_9,
            R.drawable.stitch_selecticon_10, R.drawable.stitch_selecticon_11,
            R.drawable.stitch_selecticon_15, R.drawable.stitch_selecticon_16,
            R.drawable.stitch_selecticon_17, R.drawable.stitch_selecticon_18,
            R.drawable.stitch_selecticon_19, R.drawable.stitch_selecticon_20,
            R.drawable.stitch_selecticon_21 };
    int effects_array[] = { R.drawable.stitch_normalicon_nor,
            R.drawable.stitch_normalicon_2, R.drawable.stitch_normalicon_3,
            R.drawable.stitch_normalicon_6, R.drawable.stitch_normalicon_7,
            R.drawable.stitch_normalicon_8, R.drawable.stitch_normalicon_9,
            R.drawable.stitch_normalicon_10, R.drawable.stitch_normalicon_11,
            R.drawable.stitch_normalicon_15, R.drawable.stitch_normalicon_16,
            R.drawable.stitch_normalicon_17, R.drawable.stitch_normalicon_18,
            R.drawable.stitch_normalicon_19, R.drawable.stitch_normalicon_20,
            R.drawable.stitch_normalicon_21 };

    /**
     * Text size in sp for the text overlay; sizeDialog keeps it between 20 and 55 and uses it to
     * restore the seek bar position when reopened.
     */
    private int sizeProgress = 30;

    private ArrayList<Bitmap> croppedtempBitmapList;
    /**
     * Running view id given to each new sticker; the drag handler looks the sticker up again by
     * this id, so each sticker needs its own value.
     */
    private int sticker_no = 1;
    private View pressed_view;
    /**
     * Set on every touch of a sticker and cleared on ACTION_UP; the countdown reads it when it
     * finishes to decide whether the finger is still down.
     */
    private boolean isPressed = true;
    int stickerCounter;
    /**
     * elseStickerCounter is the round-robin slot reused once all five slots are taken; removeId is
     * the slot freed by the delete prompt, valid only while removeCase is true.
     */
    private int elseStickerCounter, removeId;
    boolean removeCase;
    ImageView previous;
    /**
     * previous and previous_pos remember the last highlighted effect thumbnail so its normal icon
     * can be restored when another effect is picked.
     */
    int previous_pos;
    int st;
    /**
     * Cleared when the style or paint tool is opened and not set back anywhere in this class, so
     * after either of those the effects button only shows a toast.
     */
    private boolean effectCheck = true;
    ProgressDialog progress;
    int layout_id;
    private MakerApplyEffectOnImage applyEffect;
    private MakerCoreData layoutCore;
    /**
     * One-shot flags: the doodle view is prepared only on the first paint click, selV is added to
     * the layout only on the first effect pick, and the text editor opens directly only on the
     * first text click.
     */
    private boolean firstTimePaint = true, firstTimecropped = true,
            firsttimetext = true;
    /**
     * selV.selected is the index of the collage cell a filter applies to; ApplyLibraryEffect uses
     * it for the bitmap list, the cache file name and the image view list alike.
     */
    MakerSelectionView selV;
    ProgressDialog effectprogress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        effectprogress = new ProgressDialog(this);
        effectprogress.setMessage("applying effect...");
        effectprogress.setCancelable(false);
        // The layout must be set before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.activity_fourth_collage);

        applyEffect = new MakerApplyEffectOnImage(this);

        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        wScreenWidth = d.widthPixels;
        // densityDpi is stored in a public static field; nothing else in this class reads it.
        dpi = getResources().getDisplayMetrics().densityDpi;
        mContext = this;
        roundedRadius = 0;
        imageSelected = 0;
        curScale = 1.0f;
        setListners();

        textView = (TextView) findViewById(R.id.text_view);
        initAdmob();
        edittext = (EditText) findViewById(R.id.edit_text);
        textView.setTextSize(sizeProgress);
        textView.setTextColor(Color.BLACK);

        DisplayMetrics d1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d1);
        screenWidth = d1.widthPixels;
        screenHeight = d1.heightPixels;
        // Worked example: a 1080 px wide screen gives (1340 * 1.2) / 180 = 8.93, cast down to 8 px
        // of padding.
        padding = (int) (((screenWidth + 260) * 1.2f) / 180);

        ImageView topView = (ImageView) findViewById(R.id.header_view);
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        // Sizes the image view as a square as wide as the screen, the same square that stickers
        // are kept inside while dragged.
        RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(
                screenWidth, screenWidth);
        imageView.setLayoutParams(par);
        new MakerMakerTextviewListerner(textView, topView.getHeight(),
                imageView).applyListener();
        Intent intent = getIntent();
        // Defaults: layout 0, a single photo and no cache path when the extras are absent.
        layout_id = intent.getIntExtra("layout_id", 0);
        totalFiles = intent.getIntExtra("total", 1);
        cachePath = intent.getStringExtra("cachePath");
        croppedtempBitmapList = new ArrayList<Bitmap>();
        for (int m = 0; m < totalFiles; m++) {

            Log.i("check", "cachepath" + cachePath);
            // Cropped photos are expected as cachePath + index + ".jpg", for example a cache path
            // ending in "/" and index 2 gives ".../2.jpg"; BitmapFactory.decodeFile returns null
            // for a missing or unreadable file, and that null is added to the list.
            Bitmap mbp = BitmapFactory.decodeFile(cachePath + m + ".jpg");
            croppedtempBitmapList.add(mbp);

        }
        // Builds the layout rectangles for the chosen layout id, scaled to the screen width and
        // inset by padding.
        layoutCore = new MakerCoreData(wScreenWidth, layout_id, padding);
        startMyApplication(layoutCore.generateList());
        rectList = layoutCore.generateList();
        setmylist();

        MakerMyGallery effect_gallery = (MakerMyGallery) findViewById(R.id.gallery);
        effect_gallery.setAdapter(new CollageGeneralAdapter(this, 2));
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) effect_gallery
                .getLayoutParams();
        // A negative left margin pushes the gallery off to the left; with a 1080 px screen it is
        // -(540 + 180) = -720 px.
        mlp.setMargins(-(metrics.widthPixels / 2 + screenWidth / 6),
                mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);

        effect_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {

                Log.i("TESTING", "ONITEMCLICKED");
                doNormaleffect(position, view);

            }
        });

        // outer must be looked up before setViewsAfterCroppedBitmap, because getImageViewLayout
        // clears and fills this field's layout.
        outer = (RelativeLayout) findViewById(R.id.curImageViews);
        // Order matters: selV needs rectList, and setViewsAfterCroppedBitmap reads one bitmap per
        // rectangle, so there must be at least as many loaded photos as layout cells.
        initializeOtherThings();
        setViewsAfterCroppedBitmap();
        setOtherViews();

        if (croppedtempBitmapList != null) {
            findViewById(R.id.gallery).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.effects))
                    .setImageResource(R.drawable.effects_btn_onclick);

            Gallery frame_gallery = (Gallery) findViewById(R.id.frame_gallery);
            frame_gallery.setAdapter(new CollageGeneralAdapter(this, 0));
            ViewGroup.MarginLayoutParams mlp1 = (ViewGroup.MarginLayoutParams) frame_gallery
                    .getLayoutParams();
            // Only the left margin is computed here; top, right and bottom are copied from the
            // effect gallery's params, so all three galleries share those.
            mlp1.setMargins(-(metrics.widthPixels / 2 + wScreenWidth / 6),
                    mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);

            frame_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {

                    doNormalframe(position);

                }
            });

            Gallery sticker_gallery = (Gallery) findViewById(R.id.sticker_gallery);
            sticker_gallery.setAdapter(new CollageGeneralAdapter(this, 1));
            ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams) sticker_gallery
                    .getLayoutParams();
            mlp2.setMargins(-(metrics.widthPixels / 2 + wScreenWidth / 6),
                    mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);

            sticker_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {

                    doNormalwork(position);

                }
            });
        }

    }

    private void initAdmob() {
        adManager = new CollageCollageCreatorAdmobAdManager(this);
        adManager.showBanner((AdView) findViewById(R.id.adView));
        adManager.loadInterstitial();
    }

    @SuppressLint("NewApi")
    public void animateBottomToTop(View v) {
        // Animation only runs when the view is hidden, so tapping a button whose panel is already
        // showing leaves it in place; the view slides up 120 px into position over 400 ms.
        if (v.getVisibility() == View.INVISIBLE
                || v.getVisibility() == View.GONE) {
            Animation a = new TranslateAnimation(0, 0, 120, 0);
            a.setDuration(400);
            a.setInterpolator(new AccelerateDecelerateInterpolator());
            v.setAnimation(a);
            v.animate();
            v.setVisibility(View.VISIBLE);
        }
    }

    private void setmylist() {

        boolean b = false;
        if (b) {
            startActivity(new Intent(this,
                    MakerMyCollageActivity.class));
        }
    }

    private void setListners() {

        // This activity handles all these ids in onClick; the undo button is wired separately in
        // initializeOtherThings.
        findViewById(R.id.effects).setOnClickListener(this);
        findViewById(R.id.style).setOnClickListener(this);
        findViewById(R.id.newpic).setOnClickListener(this);
        findViewById(R.id.paint).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.text).setOnClickListener(this);
        findViewById(R.id.frame).setOnClickListener(this);
        findViewById(R.id.sticker).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);

        parent_of_sticker = (RelativeLayout) findViewById(R.id.myview);
    }

    /**
     * position indexes sticker_array directly, so the sticker gallery's items must be in the same
     * order as that array.
     */
    void doNormalwork(int position) {
        Log.i("check", "doNormalwork " + position);
        drawSticker(sticker_array[position]);

    }

    @Override
    public void onBackPressed() {

        // Back first closes the sticker tutorial if shown, then either leaves the secondary tool
        // bar or, when the main bar is already showing, asks before discarding the collage.
        if (findViewById(R.id.sticker_tutorial).getVisibility() == View.VISIBLE) {
            findViewById(R.id.sticker_tutorial).setVisibility(View.INVISIBLE);
        }
        bottomLinearBack = (LinearLayout) findViewById(R.id.bottom_linear_back);
        // The secondary bar is visible after the style button; back restores the main bar and
        // hides every gallery and text panel instead of leaving the screen.
        if (bottomLinearBack.getVisibility() == View.VISIBLE) {
            findViewById(R.id.bottom_linear).setVisibility(View.VISIBLE);
            findViewById(R.id.bottom_linear_back).setVisibility(View.GONE);

            findViewById(R.id.bottom_linear_back).setVisibility(View.GONE);
            findViewById(R.id.gallery).setVisibility(View.GONE);
            findViewById(R.id.frame_gallery).setVisibility(View.GONE);
            findViewById(R.id.sticker_gallery).setVisibility(View.GONE);
            findViewById(R.id.textItem_linarView).setVisibility(View.GONE);
            findViewById(R.id.text_smily_inner_layout)
                    .setVisibility(View.GONE);

        } else {
            // Confirmation before finishing, since nothing is saved unless done was pressed.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(
                    "All changes will be lost, do u want to continue ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int id) {
                                    MakerFourthCollageActivity.this.finish();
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

    }

    /**
     * Handles a tap in the effect gallery: highlights the tapped thumbnail, restores the previous
     * one, and starts the background filter for the selected cell.
     */
    void doNormaleffect(int position, View v) {
        Log.i("TESTING", "test countdown timer");

        ImageView itemImage = (ImageView) v
                .findViewById(R.id.galleryImage);

        // selV is created in initializeOtherThings but only added to the layout on the first
        // effect pick, so cell selection only appears once filters are used.
        if (firstTimecropped) {
            selV.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));

            ((RelativeLayout) findViewById(R.id.myview)).addView(selV);
            selV.setVisibility(View.VISIBLE);

            selV.visible = true;
            firstTimecropped = false;
        }

        Log.d("check", "selceted image : " + selV.selected);
        // Swaps the previously highlighted thumbnail back to its normal icon; effects_array and
        // selected_effects_array are parallel, so one position picks the matching normal and
        // highlighted icons.
        if (previous != null) {
            previous.setImageResource(effects_array[previous_pos]);
            previous.invalidate();
        }

        Log.d("check", "position : " + position);

        itemImage.setImageResource(selected_effects_array[position]);
        v.invalidate();

        previous = itemImage;
        previous_pos = position;

        // A new task per tap; the chosen position is passed on to applyEffect as the filter index.
        new ApplyLibraryEffect().execute(position);
    }

    /**
     * Replaces the current frame overlay: the old one is removed first so frames never stack, and
     * position 0 leaves the collage with no frame.
     */
    void doNormalframe(int position) {

        if (myframe != null) {
            parent_of_sticker.removeView(myframe);
            parent_of_sticker.invalidate();

        }
        // A fresh view is created even for position 0 without being added, so the next call's
        // removeView on it has nothing to remove.
        myframe = new ImageView(mContext);
        if (position != 0) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    screenWidth, screenWidth);
            myframe.setImageResource(frame_array[position]);
            // The frame is a screen-wide square added to the sticker layer, so it is drawn over
            // the photos and is included when the layer is rendered on done.
            lp.addRule(RelativeLayout.ALIGN_LEFT);
            parent_of_sticker.addView(myframe, lp);
        }

    }

    @Override
    public void onClick(View v) {

        // The preferences are only used by the sticker branch; every click first resets the four
        // main buttons to their normal artwork, and the matching branch then shows its own pressed
        // image.
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);

        ((ImageView) findViewById(R.id.newpic))
                .setImageResource(R.drawable.new_pic_btn_normal);
        ((ImageView) findViewById(R.id.effects))
                .setImageResource(R.drawable.effects_btn_normal);
        ((ImageView) findViewById(R.id.style))
                .setImageResource(R.drawable.style_btn_normal);

        ((ImageView) findViewById(R.id.paint))
                .setImageResource(R.drawable.paint_btn_normal);

        // New picture closes the open panels and asks for confirmation; confirming simply
        // finishes, returning to whatever screen started this one.
        if (v.getId() == R.id.newpic) {
            ((ImageView) findViewById(R.id.newpic))
                    .setImageResource(R.drawable.new_pic_btn_onclick);

            findViewById(R.id.gallery).setVisibility(View.GONE);
            findViewById(R.id.textItem_linarView).setVisibility(View.GONE);
            findViewById(R.id.colorpicker).setVisibility(View.GONE);
            findViewById(R.id.doodleItems).setVisibility(View.GONE);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(
                    "All changes will be lost, do u want to continue ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int id) {
                                    MakerFourthCollageActivity.this.finish();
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

        } else if (v.getId() == R.id.effects) {

            ((ImageView) findViewById(R.id.effects))
                    .setImageResource(R.drawable.effects_btn_onclick);

            // Effects are allowed only while effectCheck is still true, that is before style or
            // paint has been opened.
            if (effectCheck) {

                if (croppedtempBitmapList != null) {
                    animateBottomToTop(findViewById(R.id.gallery));
                } else {
                    Toast.makeText(this, "please select the images first",
                            Toast.LENGTH_SHORT).show();
                }
                findViewById(R.id.paintlinear).setVisibility(View.GONE);
                findViewById(R.id.doodleItems).setVisibility(View.GONE);
            } else {
                Toast.makeText(this, "You can't apply Effect now",
                        Toast.LENGTH_SHORT).show();
            }

        } else if (v.getId() == R.id.style) {
            ((ImageView) findViewById(R.id.style))
                    .setImageResource(R.drawable.style_btn_onclick);

            // Style hides the cell selection, switches to the secondary tool bar holding text,
            // frame and sticker tools, and blocks effects from then on.
            if (croppedtempBitmapList != null) {
                selV.setVisibility(View.GONE);
                selV.visible = false;

                MakerMyView.visibility = false;

                effectCheck = false;
                findViewById(R.id.bottom_linear).setVisibility(View.GONE);
                findViewById(R.id.bottom_linear_back).setVisibility(
                        View.VISIBLE);

                findViewById(R.id.gallery).setVisibility(View.GONE);
            } else {
                ((ImageView) findViewById(R.id.style))
                        .setImageResource(R.drawable.style_btn_normal);

                Toast.makeText(this, "please select the images first",
                        Toast.LENGTH_SHORT).show();
            }
            findViewById(R.id.frame_gallery).setVisibility(View.GONE);
            findViewById(R.id.sticker_gallery).setVisibility(View.GONE);
            findViewById(R.id.gallery).setVisibility(View.GONE);
            findViewById(R.id.paintlinear).setVisibility(View.GONE);
            findViewById(R.id.doodleItems).setVisibility(View.GONE);

        }
        else if (v.getId() == R.id.paint) {

            ((ImageView) findViewById(R.id.newpic))
                    .setImageResource(R.drawable.new_pic_btn_normal);
            ((ImageView) findViewById(R.id.effects))
                    .setImageResource(R.drawable.effects_btn_normal);
            ((ImageView) findViewById(R.id.style))
                    .setImageResource(R.drawable.style_btn_normal);

            ((ImageView) findViewById(R.id.paint))
                    .setImageResource(R.drawable.paint_btn_normal);

            // Paint hides cell selection and blocks effects; the painting view is prepared only on
            // its first use, then the paint panel, colour picker and doodle controls are shown.
            if (croppedtempBitmapList != null) {
                effectCheck = false;

                selV.setVisibility(View.GONE);
                selV.visible = false;
                if (firstTimePaint) {

                    DoodleModeStart();
                    firstTimePaint = false;
                }
                animateBottomToTop(findViewById(R.id.paintlinear));
                findViewById(R.id.colorpicker).setVisibility(View.VISIBLE);
                findViewById(R.id.doodleItems).setVisibility(View.VISIBLE);
                // curMode is public and static, so the doodle mode set here can be read from
                // outside this activity.
                curMode = Mode.DOODLE;
                showColorPicker();
            } else {

                ((ImageView) findViewById(R.id.paint))
                        .setImageResource(R.drawable.paint_btn_normal);

                Toast.makeText(this, "please select the images first",
                        Toast.LENGTH_SHORT).show();
            }
            findViewById(R.id.frame_gallery).setVisibility(View.GONE);
            findViewById(R.id.sticker_gallery).setVisibility(View.GONE);
            findViewById(R.id.gallery).setVisibility(View.GONE);
        }
        else if (v.getId() == R.id.undo) {
            // Undo is only reachable from the doodle controls, which are shown after paint, so
            // paintView has been prepared by then.
            paintView.undo();
        } else if (v.getId() == R.id.done) {

            // Done hides every panel and the selection outline first so they are not captured,
            // then renders the sticker layer, which holds the photos, frame, text and drawing
            // views, into one bitmap.
            if (croppedtempBitmapList != null) {
                ((ImageView) findViewById(R.id.done))
                        .setImageResource(R.drawable.done_btn_onclick);

                ((ImageView) findViewById(R.id.effects))
                        .setImageResource(R.drawable.effects_btn_normal);
                ((ImageView) findViewById(R.id.style))
                        .setImageResource(R.drawable.style_btn_normal);

                findViewById(R.id.textItem_linarView).setVisibility(View.GONE);
                findViewById(R.id.frame_gallery).setVisibility(View.GONE);
                findViewById(R.id.sticker_gallery).setVisibility(View.GONE);
                findViewById(R.id.gallery).setVisibility(View.GONE);
                selV.setVisibility(View.GONE);
                selV.visible = false;

                MakerMyView.visibility = false;

                final RelativeLayout main_relative = (RelativeLayout) findViewById(R.id.myview);
                // The render uses the view's own layout size; see getBitmapFromView.
                finalBitmap = getBitmapFromView(main_relative);

                if (finalBitmap != null) {
                    try {
                        try {
                            // The collage goes in a folder named after the app on external
                            // storage, with the current time in milliseconds making each PNG name
                            // unique.
                            LOCAL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/";
                            TEMP_FILE_NAME = "Photo Collage_" + System.currentTimeMillis() + ".png";

                            // Only a successful save triggers the media scan, the next screen, the
                            // interstitial ad and finish; a failed save shows a toast and keeps
                            // the user here.
                            success = saveBitmapToFile(LOCAL_PATH, TEMP_FILE_NAME, finalBitmap);
                            Log.i("TAG", "success file save : " + success);
                            if (success) {
                                addPictureToMediaStore();
                                Toast.makeText(MakerFourthCollageActivity.this, "Image is saved to " + getString(R.string.app_name) + " folder in the memory",
                                        Toast.LENGTH_LONG).show();
                            }
                            if (!success)
                                Toast.makeText(MakerFourthCollageActivity.this,
                                        "Could not save to temporary location...\n" + "Please insert SD card",
                                        Toast.LENGTH_SHORT).show();
                            else {
                                // The next screen receives the saved file's absolute path under
                                // the key SelectedUri.
                                Intent in = new Intent(MakerFourthCollageActivity.this, MakerLastCollageActivity.class);
                                in.putExtra("SelectedUri", LOCAL_PATH + TEMP_FILE_NAME);
                                startActivity(in);

                                // The interstitial is requested after startActivity and before
                                // finish, once per saved collage.
                                adManager.showInterstitial();

                                finish();
                                Log.d("check",
                                        "outside scan completed");
                            }

                        } catch (ActivityNotFoundException aex) {

                        }

                    } catch (Exception e) {

                    }

                }
            } else {

                Toast.makeText(this, "please select the images first",
                        Toast.LENGTH_SHORT).show();
            }

        } else if (v.getId() == R.id.back) {
            ((ImageView) findViewById(R.id.style))
                    .setImageResource(R.drawable.style_btn_normal);
            // Leaves the secondary tool bar and restores the main one, hiding every gallery and
            // the text tool bar.
            findViewById(R.id.bottom_linear).setVisibility(View.VISIBLE);
            findViewById(R.id.bottom_linear_back).setVisibility(View.GONE);
            findViewById(R.id.gallery).setVisibility(View.GONE);
            findViewById(R.id.frame_gallery).setVisibility(View.GONE);
            findViewById(R.id.sticker_gallery).setVisibility(View.GONE);
            findViewById(R.id.textItem_linarView).setVisibility(View.GONE);
        } else if (v.getId() == R.id.text) {

            ((ImageView) findViewById(R.id.text))
                    .setImageResource(R.drawable.text_button_onclick);
            ((ImageView) findViewById(R.id.frame))
                    .setImageResource(R.drawable.frames_btn_normal);
            findViewById(R.id.frame_gallery).setVisibility(View.GONE);

            findViewById(R.id.sticker_gallery).setVisibility(View.GONE);

            ((ImageView) findViewById(R.id.sticker))
                    .setImageResource(R.drawable.stickers_btn_normal);

            // The first text click opens the editing row directly with black 32 sp text; later
            // clicks open the text tool bar, whose edit button reopens the editor.
            if (firsttimetext) {
                findViewById(R.id.done_btn).setBackgroundResource(
                        R.drawable.ok_btn_normal);
                findViewById(R.id.text_smily_inner_layout)
                        .setVisibility(View.VISIBLE);
                EditText ed = (EditText) findViewById(R.id.edit_text);
                ed.setVisibility(View.VISIBLE);
                ed.invalidate();
                ed.setTextColor(Color.BLACK);
                ed.setTextSize(32);

                firsttimetext = false;
            } else {
                findViewById(R.id.textItem_linarView).setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.frame) {
            ((ImageView) findViewById(R.id.frame))
                    .setImageResource(R.drawable.frames_btn_normal);
            ((ImageView) findViewById(R.id.text))
                    .setImageResource(R.drawable.text_button_normal);
            ((ImageView) findViewById(R.id.sticker))
                    .setImageResource(R.drawable.stickers_btn_normal);

            findViewById(R.id.textItem_linarView).setVisibility(View.GONE);
            animateBottomToTop(findViewById(R.id.frame_gallery));

            findViewById(R.id.sticker_gallery).setVisibility(View.GONE);
        } else if (v.getId() == R.id.sticker) {

            // The key first_time is false until the tutorial has been shown once, so the first
            // sticker click only shows the tutorial and a later click, or its close button, opens
            // the sticker gallery.
            if (!prefs.getBoolean("first_time", false)) {
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    editor.putBoolean("first_time", true);
                }

                // commit writes synchronously, so the flag is stored before the tutorial appears.
                editor.commit();

                findViewById(R.id.sticker_tutorial)
                        .setVisibility(View.VISIBLE);
            } else {

                ((ImageView) findViewById(R.id.sticker))
                        .setImageResource(R.drawable.stickers_btn_onclick);
                ((ImageView) findViewById(R.id.frame))
                        .setImageResource(R.drawable.frames_btn_normal);
                ((ImageView) findViewById(R.id.text))
                        .setImageResource(R.drawable.text_button_normal);

                findViewById(R.id.textItem_linarView).setVisibility(View.GONE);
                findViewById(R.id.frame_gallery).setVisibility(View.GONE);

                animateBottomToTop(findViewById(R.id.sticker_gallery));
            }
        } else if (v.getId() == R.id.close_btn) {

            // Closing the tutorial goes straight to the sticker gallery, without the slide-in used
            // by the sticker button.
            findViewById(R.id.sticker_tutorial).setVisibility(View.GONE);

            ((ImageView) findViewById(R.id.sticker))
                    .setImageResource(R.drawable.stickers_btn_normal);
            ((ImageView) findViewById(R.id.frame))
                    .setImageResource(R.drawable.frames_btn_normal);
            ((ImageView) findViewById(R.id.text))
                    .setImageResource(R.drawable.text_button_normal);

            findViewById(R.id.textItem_linarView).setVisibility(View.GONE);
            findViewById(R.id.frame_gallery).setVisibility(View.GONE);
            findViewById(R.id.sticker_gallery).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Asks the media scanner to index the saved PNG by creating a connection client whose
     * initializer connects at once; the scan starts in onMediaScannerConnected and the connection
     * is closed in onScanCompleted.
     */
    private void addPictureToMediaStore() {
        // Connect to the media scanner and have it scan the saved file
        Log.i("check", "adding image to media store...");
        // Field initializers run before the instance initializer block, so con exists by the time
        // connect() is called.
        new MediaScannerConnection.MediaScannerConnectionClient() {
            MediaScannerConnection con = new MediaScannerConnection(
                    MakerFourthCollageActivity.this.getApplicationContext(), this);

            {
                con.connect();
                Log.i("check", "Connection to MediaStore created...");
            }

            // Builds the path from the fields at callback time, so they must still name the saved
            // file when the connection comes up.
            public void onMediaScannerConnected() {
                con.scanFile(LOCAL_PATH + TEMP_FILE_NAME, "image/png");
                Log.i("check", "mImageSavePath scanning started..."
                        + LOCAL_PATH + TEMP_FILE_NAME);
            }

            public void onScanCompleted(String path, Uri uri) {
                con.disconnect();
                Log.i("check", "scanning completed...");
            }
        };
    }

    /**
     * Writes the bitmap as a lossless PNG and returns true only when external storage is mounted
     * and compress reports success; any exception during writing also gives false.
     */
    boolean saveBitmapToFile(String path,
            String fileName, Bitmap bitmap) {
        boolean success = false;
        Log.i("TAG", "save bitmap to file : " + path
                + fileName);
        // When storage is not mounted nothing is written and success stays false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dir = new File(path);

            if (!dir.exists())
                dir.mkdirs();

            try {
                Log.i("TAG", "try ");
                FileOutputStream fileOutputStream = new FileOutputStream(
                        path + fileName);

                // Quality 100 is ignored for PNG, which is lossless; the file is flushed and
                // closed before the folder is scanned.
                success = bitmap
                        .compress(Bitmap.CompressFormat.PNG, 100,
                                fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();

                ArrayList<String> newFilesToScan = new ArrayList<String>();
                // Collects the save folder and everything under it, recursively, and passes the
                // whole list to the scanner with no MIME types and no callback.
                preparePathsForMediaScanning(dir.toString(), newFilesToScan,
                        true);
                final String[] newFilesToScanArr = newFilesToScan
                        .toArray(new String[newFilesToScan.size()]);
                MediaScannerConnection.scanFile(getApplicationContext(),
                        newFilesToScanArr, null, null);
            } catch (FileNotFoundException e) {
                Log.i("TAG", "FileNotFoundException");
                e.printStackTrace();
                success = false;
            } catch (IOException e) {
                Log.i("TAG", "IOException");
                e.printStackTrace();
                success = false;
            } catch (Exception e) {
                Log.i("TAG", "Exception");
                e.printStackTrace();
                success = false;
            }
        }
        return success;
    }

    /**
     * Fills pathsToFill with the folder itself and then each existing entry in it, depth first
     * when recursive is true; an empty path or a missing folder adds nothing, and a plain file
     * adds only its own path.
     */
    public static void preparePathsForMediaScanning(
            String folderPathToScan,
            Collection<String> pathsToFill,
            boolean recursive) {

        if (TextUtils.isEmpty(folderPathToScan)) {
            return;
        }

        final File folderToScan = new File(folderPathToScan);

        if (folderToScan.exists()) {

            // The folder's own path is added before its children, so a parent always precedes its
            // contents in the list.
            pathsToFill.add(folderPathToScan);

            if (folderToScan.isDirectory()) {

                final File[] childrenFiles = folderToScan.listFiles();

                // listFiles returns null when the folder cannot be read, so both null and an empty
                // listing stop here after the folder itself was added.
                if (childrenFiles == null || childrenFiles.length == 0) {
                    return;
                }

                String childFilePath;
                for (File childFile : childrenFiles) {
                    if (childFile.exists()) {
                        childFilePath = childFile.getAbsolutePath();
                        pathsToFill.add(childFilePath);
                        // Recursion reuses the same collection, so nested entries follow their
                        // parent folder in depth-first order.
                        if (recursive && childFile.isDirectory()) {
                            preparePathsForMediaScanning(childFilePath,
                                    pathsToFill, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the colour picker, the cell selection view and the doodle controls; selV needs
     * rectList, so this must run after the rectangle list is built in onCreate.
     */
    public void initializeOtherThings() {
        colorpicker = new MakerStitchColorPickerView(mContext, this);
        selV = new MakerSelectionView(mContext, screenWidth,
                screenWidth, rectList);
        ((LinearLayout) findViewById(R.id.colorpicker)).addView(colorpicker);
        findViewById(R.id.colorpicker)
                .setVisibility(View.GONE);
        // Doodle controls are sized in fifths of the screen width: on a 1080 px screen w = 216,
        // giving a 216 x 108 colour chooser, a 648 x 108 seek bar and a 216 x 108 undo button in
        // one row.
        int w = screenWidth / 5;

        LinearLayout ll1 = (LinearLayout) findViewById(R.id.doodleItems);
        ccv = new MakerStitchColorChooserView(mContext, this, w,
                w / 2);
        ll1.addView(ccv, 0);
        // The final 2 is the value that onMySeekBarChangeListener treats as the paint-stroke case.
        MakerMySeekBar seekBar1 = new MakerMySeekBar(mContext, this, w * 3,
                w / 2, 2);
        ll1.addView(seekBar1, 1);

        ImageView undo = (ImageView) findViewById(R.id.undo);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w / 2);
        undo.setLayoutParams(lp);
        undo.setOnClickListener(this);
        ll1.setVisibility(View.GONE);

    }

    /**
     * Needs paintView, which setOtherViews creates in onCreate; onClick calls this only on the
     * first paint click.
     */
    void DoodleModeStart() {
        paintView.visibility = true;
        paintView.prepareToDraw();
    }

    /**
     * Positions the colour picker at the frame view's X and Y before marking it visible.
     */
    void showColorPicker() {
        colorpicker.setCoordinates(curFrameView.X, curFrameView.Y);
        Log.i("sam color", "x" + curFrameView.X + curFrameView.Y);
        colorpicker.visible = true;

    }

    /**
     * Rebuilds the frame view from the given rectangles; the container is emptied first so only
     * one frame view exists, and scale and corner radius return to their defaults.
     */
    public void startMyApplication(MakerCreateSingleRectangle _rectList) {

        rectList = _rectList;

        roundedRadius = 0;
        curScale = 1.0f;

        curFrameView = new MakerCollageFrameView(wScreenWidth, this, rectList);
        RelativeLayout frameViewLayout = (RelativeLayout) findViewById(R.id.frameView);

        frameViewLayout.removeAllViews();
        curFrameView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        frameViewLayout.addView(curFrameView);
    }

    /**
     * Creates one image view per layout rectangle, positions them in outer and then draws cropped
     * bitmap j into view j, so cell and photo share the same index.
     */
    public void setViewsAfterCroppedBitmap() {
        curFrameView.visible = true;
        curFrameView.invalidate();
        imageViewList = new ArrayList<MakerCollageImageView>();

        // The number of cells comes from the layout, not from the number of loaded photos; the
        // drawing loop reads that many bitmaps.
        number = rectList.list.size();

        for (int i = 0; i < number; i++) {
            MakerMyRectangle mr = rectList.list.get(i);
            imageViewList.add(new MakerCollageImageView(new ImageView(this), mr, i));
        }
        getImageViewLayout(imageViewList, rectList);
        // Positioning happens before drawing, so every image view already has its cell size when
        // its bitmap is drawn.
        for (int j = 0; j < number; j++) {
            MakerCollageImageView miv;
            miv = imageViewList.get(j);
            miv.drawImage(croppedtempBitmapList.get(j));
        }

    }

    public void setOtherViews() {
        // A single painting view is created; getPaintViewLayout ignores its list argument and
        // places only this view.
        paintView = new MakerPaintingView(this, null, 0);
        getPaintViewLayout(null);
    }

    /**
     * The paint container is a square inset by padding on every side, e.g. 1080 - 2 * 8 = 1064 px,
     * while the painting view inside is given the full screen width.
     */
    public void getPaintViewLayout(ArrayList<MakerPaintingView> pvList) {

        RelativeLayout paintLayout = (RelativeLayout) findViewById(R.id.paintview);
        paintLayout.removeAllViews();
        int totalWidth = screenWidth - 2 * padding;
        RelativeLayout.LayoutParams outerParams = new RelativeLayout.LayoutParams(
                totalWidth, totalWidth);
        outerParams.setMargins(padding, padding, padding, padding);
        paintLayout.setLayoutParams(outerParams);

        paintView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,
                screenWidth));

        paintLayout.addView(paintView);

    }

    /**
     * Places each resizable view by its rectangle: left and top margins come from r.left and
     * r.top, right and bottom from the screen width minus r.right and r.bottom, e.g. r.right 500
     * on a 1080 px screen gives a right margin of 580.
     */
    public void getResizeViewLayout(ArrayList<MakerMyView> rvlist) {
        RelativeLayout outer = (RelativeLayout) findViewById(R.id.outer);
        outer.removeAllViews();
        int totalWidth = screenWidth - 2 * padding;
        RelativeLayout.LayoutParams outerParams = new RelativeLayout.LayoutParams(
                totalWidth, totalWidth);
        outerParams.setMargins(padding, padding, padding, padding);
        outer.setLayoutParams(outerParams);
        for (MakerMyView rv : rvlist) {
            MakerMyRectangle mr = rv.rect;
            RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams(
                    mr.getWidth(), mr.getHeight());
            innerParams.setMargins((int) mr.r.left, (int) mr.r.top,
                    (int) (screenWidth - mr.r.right),
                    (int) (screenWidth - mr.r.bottom));
            rv.setLayoutParams(innerParams);
            outer.addView(rv);
        }

    }

    /**
     * Same square inset container as the paint layout; each image view is sized to its rectangle
     * and placed only by left and top margins, so the right and bottom edges follow from the size.
     */
    void getImageViewLayout(ArrayList<MakerCollageImageView> ivList,
            MakerCreateSingleRectangle _rectList) {
        outer.removeAllViews();
        int totalWidth = screenWidth - 2 * padding;
        RelativeLayout.LayoutParams outerParams = new RelativeLayout.LayoutParams(
                totalWidth, totalWidth);
        outerParams.setMargins(padding, padding, padding, padding);
        outer.setLayoutParams(outerParams);
        for (MakerCollageImageView iv : ivList) {
            MakerMyRectangle mr = iv.rect;
            RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams(
                    mr.getWidth(), mr.getHeight());
            innerParams.setMargins((int) mr.r.left, (int) mr.r.top, 0, 0);
            iv.imageView.setLayoutParams(innerParams);
            outer.addView(iv.imageView);
        }

    }

    /**
     * Dispatches the text tool bar buttons by id: edit reopens the editing row, colour opens a
     * colour dialog, font opens the font list and size opens the size slider.
     */
    public void textClick(View view) {
        if (view.getId() == R.id.edit_btn) {

            findViewById(R.id.done_btn).setBackgroundResource(
                    R.drawable.ok_btn_normal);
            findViewById(R.id.text_smily_inner_layout)
                    .setVisibility(View.VISIBLE);

            EditText ed = (EditText) findViewById(R.id.edit_text);
            ed.setVisibility(View.VISIBLE);
            ed.setTextColor(Color.BLACK);
            ed.setTextSize(32);
            textView.setVisibility(View.VISIBLE);

        } else if (view.getId() == R.id.color_btn) {
            try {
                // The colour dialog starts from the static initialColor; the chosen colour goes to
                // MakerStitchColorChooser, and any exception while building the dialog is only
                // logged.
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(this,
                        initialColor, new MakerStitchColorChooser(this,
                                initialColor));
                dialog.show();
            } catch (Exception painte) {

                Log.i("check", "textClick " + painte);

            }

        } else if (view.getId() == R.id.font_btn) {

            openCustomFontDialog();
        } else if (view.getId() == R.id.size_btn) {

            sizeDialog();

        }

    }

    /**
     * Shows a full-screen translucent list of fonts; fonts and fontforList are parallel arrays, so
     * a row's position picks the asset file matching its displayed name.
     */
    void openCustomFontDialog() {

        ListView lv;
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.fourth_font_list_collage, null, false);
        lv = (ListView) view.findViewById(R.id.id_list_view);
        lv.setAdapter(new CollageFontAdapter(this, fonts, fontforList));
        lv.setTextFilterEnabled(true);
        lv.setCacheColorHint(0);
        lv.requestFocus(0);

        final Dialog listDialog = new Dialog(MakerFourthCollageActivity.this,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        listDialog.setTitle("Select Font");
        listDialog.setContentView(view);
        listDialog.setCancelable(true);
        // Top-left gravity pins the dialog window to the corner of the screen.
        listDialog.getWindow().getAttributes().gravity = Gravity.TOP
                | Gravity.LEFT;
        listDialog.show();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {

                // Loads the font from the root of the app's assets by file name on every pick;
                // createFromAsset throws if the file is missing.
                Typeface face = Typeface.createFromAsset(getAssets(),
                        "" + fonts[position]);
                textView.invalidate();

                // Either way the typeface is applied; a hidden text view is also made visible, so
                // picking a font alone shows the text overlay.
                if (textView.isShown()) {
                    textView.setTypeface(face);
                } else {
                    textView.setTypeface(face);
                    textView.setVisibility(View.VISIBLE);
                }
                listDialog.dismiss();
            }
        });

    }

    /**
     * The ok button copies the typed text into the overlay, swaps the editing row for the text
     * tool bar and hides the keyboard; the write button only asks for the keyboard.
     */
    public void smilyBarClick(View view) {
        if (view.getId() == R.id.done_btn) {
            findViewById(R.id.done_btn).setBackgroundResource(
                    R.drawable.ok_btn_normal);
            findViewById(R.id.text_smily_inner_layout)
                    .setVisibility(View.GONE);
            findViewById(R.id.textItem_linarView).setVisibility(View.VISIBLE);
            hideSoftKeyBoardOnTabClicked(view);
            // The overlay gets the editor's text only here, so typing without pressing ok does not
            // change it.
            textView.setText(((EditText) findViewById(R.id.edit_text))
                    .getText());
            textView.invalidate();
            textView.setVisibility(View.VISIBLE);

        } else if (view.getId() == R.id.writetext) {

            Log.i("TESTING", "write button clicked");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT is a soft request that the system may decline.
            imm.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT);
        }

    }

    /**
     * Slider for the overlay text size from 20 to 55 sp, applied live while dragging; the dialog's
     * only button just closes it.
     */
    @SuppressLint("NewApi")
    private void sizeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Adjust Text Size");

        final int minVal = 20;
        final int maxVal = 55;

        SeekBar sb = new SeekBar(this);
        // SeekBar starts at 0, so the range is shifted: max 55 - 20 = 35 steps.
        sb.setMax(maxVal - minVal);
        sb.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar));
        sb.setThumb(getResources().getDrawable(R.drawable.slider_circle));

        // Restores the current size, e.g. 30 sp puts the thumb at 10.
        sb.setProgress(sizeProgress - minVal);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {

                TextView tv = (TextView) findViewById(R.id.text_view);
                // Maps back to sp, e.g. progress 25 gives 45 sp, and stores it so the next dialog
                // opens at the same spot.
                sizeProgress = progress + minVal;
                tv.setTextSize(sizeProgress);
                tv.invalidate();

            }
        });

        builder.setView(sb);
        builder.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
        builder.create();
        builder.show();

    }

    private void hideSoftKeyBoardOnTabClicked(View v) {
        if (v != null && this != null) {
            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Forces a measure and layout at the size in the view's layout params, then draws it into a
     * new bitmap of that size; RGB_565 has no alpha, so any area no child paints comes out black.
     */
    Bitmap getBitmapFromView(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getLayoutParams().width,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(v
                .getLayoutParams().height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        // The bitmap uses the width and height just set by layout(), so the layout params must
        // hold real pixel sizes for the capture to have content.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        v.draw(c);

        return b;
    }

    /**
     * Adds a draggable, long-press-deletable sticker in the next free slot; with all five slots
     * used, the new image instead replaces an existing sticker's image in rotation, slot 0 to 4
     * and back to 0.
     */
    void drawSticker(int resourceID) {

        // While fewer than five slots are used, a new view is created; e.g. the sixth sticker goes
        // to the else branch and replaces slot 0, the seventh slot 1.
        if (stickerCounter < 5) {
            int next = stickerCounter + 1;
            if (removeCase) {
                // After a sticker is deleted, the next sticker is stored in its slot, removeId,
                // and the count of slots in use stays as it was.
                next = stickerCounter;
                stickerCounter = removeId;
                removeCase = false;
            }

            // A new view is created even when reusing a deleted slot; the old blanked view remains
            // in the layout.
            stickers[stickerCounter] = new ImageView(this);
            stickers[stickerCounter].setImageResource(resourceID);
            // The id must be unique among views in this window, because the drag handler finds the
            // sticker with findViewById(v.getId()).
            stickers[stickerCounter].setId(sticker_no);

            sticker_no++;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // New stickers appear at the top-left of the sticker layer until dragged.
            lp.addRule(RelativeLayout.ALIGN_LEFT);
            parent_of_sticker.addView(stickers[stickerCounter], lp);
            stickers[stickerCounter]
                    .setOnTouchListener(new View.OnTouchListener() {
                        float mLastTouchX, mLastTouchY, mPosX, mPosY;
                        int x1, y1;

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            Log.i("ontouch", "sticker toched  ...");
                            // Any touch marks this sticker as the one the delete prompt will act
                            // on.
                            pressed_view = v;
                            isPressed = true;

                            switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                Log.i("ontouch", "sticker toched down...");
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v
                                        .getLayoutParams();

                                // Raw screen coordinates are used so the offset stays correct
                                // while the view itself moves; the sticker's starting margins are
                                // saved alongside them.
                                final float x = event.getRawX();
                                final float y = event.getRawY();

                                mLastTouchX = x;
                                mLastTouchY = y;
                                x1 = lp.leftMargin;
                                y1 = lp.topMargin;

                                // Long press starts the delete countdown
                                Counter.start();

                                break;
                            case MotionEvent.ACTION_UP:
                                // Lifting the finger clears the flag, so a countdown that finishes
                                // afterwards shows no prompt.
                                isPressed = false;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                Log.i("ontouch", "sticker toched move...");

                                final ImageView img;
                                // Looks the sticker up by the id given in drawSticker and starts
                                // new params from its current ones.
                                img = (ImageView) findViewById(v.getId());
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                        img.getLayoutParams());

                                int x_cord = (int) event.getRawX();
                                int y_cord = (int) event.getRawY();
                                float dx = x_cord - mLastTouchX, dy = y_cord
                                        - mLastTouchY;
                                // A drag of more than 10 px on either axis is taken as a move, not
                                // a long press, and stops the delete countdown.
                                if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                                    Counter.cancel();
                                }

                                // New position is the starting margin plus the finger offset, e.g.
                                // leftMargin 100 and a move from x 300 to 360 gives 160.
                                mPosX = x1 + dx;
                                mPosY = y1 + dy;

                                // Keep the sticker inside the square collage area
                                if ((mPosX + (img.getWidth())) > screenWidth) {
                                    // E.g. on a 1080 px screen a 200 px wide sticker at 950 is
                                    // pulled back to 880; the lower bound of 0 is applied after,
                                    // so it wins for stickers wider than the screen.
                                    mPosX = screenWidth - img.getWidth();
                                }
                                if ((mPosY + (img.getHeight())) > screenWidth) {
                                    mPosY = screenWidth - img.getHeight();
                                }
                                if (mPosX <= 0)
                                    mPosX = 0;
                                if (mPosY <= 0)
                                    mPosY = 0;

                                params.leftMargin = (int) mPosX;
                                params.topMargin = (int) mPosY;

                                img.setLayoutParams(params);

                                break;
                            }

                            return true;
                        }
                    });

            // Without a removal this advances to the next slot; after a removal next holds the old
            // count, so the count is unchanged.
            stickerCounter = next;
        } else {
            // Round-robin reuse once all five slots exist: only the image changes, and the sticker
            // keeps its position and touch handler.
            stickers[elseStickerCounter].setImageResource(resourceID);
            elseStickerCounter++;
            if (elseStickerCounter > 4) {
                elseStickerCounter = 0;
            }
        }
    }

    /**
     * Shared callback for the custom seek bars, selected by the id each bar was built with: 0 sets
     * scale, 1 the corner radius, 2 the paint stroke.
     */
    public void onMySeekBarChangeListener(int id, float progress) {
        switch (id) {
        case 0:
            // Percent to factor, clamped to 0.3 to 1: progress 50 gives 0.5, 20 is raised to 0.3,
            // 150 is lowered to 1.
            curScale = progress / 100;
            if (curScale > 1)
                curScale = 1;
            else if (curScale < 0.3)
                curScale = 0.3f;
            break;
        case 1:
            // E.g. progress 10 gives a radius of 13.
            roundedRadius = (int) (progress * 1.3f);
            break;
        case 2:
            // E.g. progress 50 gives a stroke of 10.
            paintStroke = progress * 0.2f;
            break;
        }

    }

    /**
     * Copies the colour now held by the picker into the shared paintColor and shows it in the
     * colour chooser.
     */
    public void colorPickerViewListener() {
        paintColor = colorpicker.getColor();
        ccv.changeColor(paintColor);
    }

    /**
     * The cached cropped photos are deleted when the screen is destroyed, so nothing can reload
     * them after this point.
     */
    @Override
    protected void onDestroy() {
        clearCache();
        super.onDestroy();
        adManager.onDestroy();
        System.gc();
    }

    public void clearCache() {
        File folder = new File(cachePath);
        deleteRecursive(folder);
    }

    /**
     * Deletes children before the folder, because File.delete only removes an empty directory.
     */
    static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    /**
     * Returns a new mutable bitmap with the same width, height and config, whose pixels are
     * round-tripped through a memory-mapped temporary file; on success the argument is recycled,
     * so callers must use only the returned bitmap.
     */
    public static Bitmap convertToMutable(Bitmap imgIn) {
        try {
            // this is the file going to use temporally to save the bytes.
            // This file will not be a image, it will store the raw image data.
            File file = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "temp.tmp");

            // Open an RandomAccessFile
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");

            // get the width and height of the source bitmap.
            int width = imgIn.getWidth();
            int height = imgIn.getHeight();
            Bitmap.Config type = imgIn.getConfig();

            // Copy the byte to the file
            FileChannel channel = randomAccessFile.getChannel();
            // The mapping holds exactly one copy of the pixels, e.g. a 1000 x 800 ARGB_8888 bitmap
            // has 4000 row bytes, giving 3,200,000 bytes.
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, imgIn
                    .getRowBytes() * height);
            imgIn.copyPixelsToBuffer(map);
            // recycle the source bitmap, this will be no longer used.
            imgIn.recycle();
            System.gc();// try to force the bytes from the imgIn to be released

            // Create a new bitmap to load the bitmap again. Probably the memory
            // will be available.
            imgIn = Bitmap.createBitmap(width, height, type);
            ((Buffer) map).position(0);
            // load it back from temporary
            imgIn.copyPixelsFromBuffer(map);
            // close the temporary file and channel , then delete that also
            channel.close();
            randomAccessFile.close();

            // delete the temp file
            file.delete();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached after success and after a caught I/O error; in both cases imgIn is returned.
        return imgIn;
    }

    /**
     * A Flurry session is opened in onStart and closed in onStop, so it spans the time the screen
     * is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    /**
     * Runs one filter on the selected cell off the UI thread: the worker builds the filtered
     * bitmap and stores it in the list, and onPostExecute, back on the UI thread, redraws the
     * cell's view.
     */
    private class ApplyLibraryEffect extends
            AsyncTask<Integer, Void, MakerCollageImageView> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is shown on the UI thread before the work starts and dismissed
            // in onPostExecute.
            pd = ProgressDialog.show(MakerFourthCollageActivity.this, "",
                    "Applying Filter...");
            pd.setMessage("Applying...");
        }

        @Override
        protected MakerCollageImageView doInBackground(Integer... params) {

            // position is the tapped gallery index passed to execute.
            int position = params[0];

            // Reload the original cropped image so effects don't stack
            croppedtempBitmapList.set(selV.selected, BitmapFactory.decodeFile(cachePath + selV.selected + ".jpg"));
            // The freshly decoded bitmap is copied into a mutable one so the effect can work on
            // its pixels.
            final Bitmap mutBitmap= convertToMutable(croppedtempBitmapList.get(selV.selected));
           
            croppedtempBitmapList.set(
                    selV.selected, applyEffect.applyEffect(position, mutBitmap));
            // Returns the view for the selected cell; it is drawn in onPostExecute because views
            // may only be changed on the UI thread.
            MakerCollageImageView miv = imageViewList.get(selV.selected);
            return miv;
        }

        @Override
        protected void onPostExecute(MakerCollageImageView result) {
            // Only dismissed if still showing, so a dialog already closed is left alone.
            if (pd.isShowing())
                pd.dismiss();

            // selV.selected is read again here, so the bitmap drawn is the one stored at the index
            // selected now.
            result.drawImage(croppedtempBitmapList.get(selV.selected));
            outer.invalidate();
        }

    }

}
