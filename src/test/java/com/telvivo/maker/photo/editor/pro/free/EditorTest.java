/*
 * Drives the collage editor through its controls against a fixed 2 x 2 collage. Before each test,
 * openEditor mounts the card, writes four 150 x 150 single-colour JPEGs into the cache folder and
 * starts ThirdBlankActivity with layout 5. It then builds the editor from the intent that screen
 * started. Tests click views found by id, pick gallery items and touch views, then check pictures,
 * layout margins, resource ids and files. Several controls keep their values in static fields of
 * MakerFourthCollageActivity, such as paintColor, paintStroke and curMode. These fields outlive a
 * single test, which is why some tests set paintColor themselves before they draw.
 */
package com.telvivo.maker.photo.editor.pro.free;

import static com.telvivo.maker.photo.editor.pro.free.AppFlow.dialog;
import static com.telvivo.maker.photo.editor.pro.free.AppFlow.idle;
import static com.telvivo.maker.photo.editor.pro.free.AppFlow.jpeg;
import static com.telvivo.maker.photo.editor.pro.free.AppFlow.press;
import static com.telvivo.maker.photo.editor.pro.free.AppFlow.start;
import static com.telvivo.maker.photo.editor.pro.free.AppFlow.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** The editor, opened by ThirdBlankActivity from a filled 2 x 2 layout. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	/**
	 * File i gets colour i, so each of the four cells can be told apart by its centre pixel.
	 */
	private static final int[] COLOURS = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };
	private File cache;
	private ActivityController<MakerFourthCollageActivity> controller;
	private MakerFourthCollageActivity editor;

	@Before
	public void openEditor() throws Exception {
		AppFlow.mountCard();
		// The cachePath extra is this folder's path with a trailing slash;
		// leavingAsksAndRemovesTheCacheFolder checks that the folder is removed.
		cache = new File(Environment.getExternalStorageDirectory(), "CollageCreatorNew_temp");
		for (int i = 0; i < 4; i++)
			jpeg(new File(cache, i + ".jpg"), 150, 150, COLOURS[i]);
		ThirdBlankActivity third = start(ThirdBlankActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ThirdBlankActivity.class).putExtra("layout_id", 5)
						.putExtra("total", 4).putExtra("cachePath", cache.getPath() + "/"));
		// ThirdBlankActivity only passes control on; it must already be finishing once it has
		// started the editor.
		assertTrue(third.isFinishing());
		// The controller is kept so that a test can later take the editor through pause, stop and
		// destroy.
		controller = Robolectric.buildActivity(MakerFourthCollageActivity.class,
				shadowOf(third).getNextStartedActivity()).setup();
		editor = controller.get();
		idle();
	}

	private Bitmap cellPicture(int i) {
		// Reads the cell's picture back through its drawable; the cast holds as long as the cell
		// shows a BitmapDrawable.
		return ((BitmapDrawable) editor.imageViewList.get(i).imageView.getDrawable()).getBitmap();
	}

	private View pick(int galleryId, int position) {
		Gallery gallery = (Gallery) editor.findViewById(galleryId);
		// getChildAt takes an index among the children on screen, so the first visible position is
		// subtracted. With position 5 and first visible 2, child 3 is clicked.
		View item = gallery.getChildAt(position - gallery.getFirstVisiblePosition());
		gallery.performItemClick(item, position, position);
		idle();
		return item;
	}

	private static int resourceOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void eachCellShowsItsPicture() {
		for (int i = 0; i < 4; i++)
			assertEquals(BitmapFactory.decodeFile(cache + "/" + i + ".jpg").getPixel(75, 75), cellPicture(i).getPixel(75, 75));
	}

	@Test
	public void effectReplacesTheSelectedCellsPictureAndMarksItsIcon() throws Exception {
		final Bitmap before = cellPicture(0);
		View normal = pick(R.id.gallery, 0);
		// The effect result arrives later, so the test waits until the cell holds a different
		// Bitmap object.
		AppFlow.waitFor(() -> cellPicture(0) != before);
		assertSame(editor.findViewById(R.id.myview), editor.selV.getParent());
		// Item 0 gives a new bitmap with the same centre colour as before.
		assertEquals(before.getPixel(75, 75), cellPicture(0).getPixel(75, 75));

		MakerMyRectangle second = editor.rectList.list.get(1);
		// Touching the centre of the second cell, in the whole square's coordinates, must move the
		// selection to index 1.
		touch(editor.selV, MotionEvent.ACTION_UP, second.transparent.centerX(), second.transparent.centerY());
		assertEquals(1, editor.selV.selected);
		final Bitmap original = cellPicture(1);
		View antique = pick(R.id.gallery, 5);
		AppFlow.waitFor(() -> cellPicture(1) != original);
		// Item 5, unlike item 0, has to change the centre colour.
		assertNotEquals(original.getPixel(75, 75), cellPicture(1).getPixel(75, 75));
		// The picked item now shows a selected icon, and the earlier pick is back to its normal
		// icon.
		assertEquals(R.drawable.stitch_selecticon_8, resourceOf((ImageView) antique.findViewById(R.id.galleryImage)));
		assertEquals(R.drawable.stitch_normalicon_nor, resourceOf((ImageView) normal.findViewById(R.id.galleryImage)));
	}

	@Test
	public void everyEffectButTheFirstChangesThePixelsInItsOwnWay() {
		Bitmap sample = Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888);
		// Three pixels with different channel mixes, so that two different effects are unlikely to
		// give the same output.
		sample.setPixels(new int[] { 0xff204080, 0xffc08040, 0xff70a0d0 }, 0, 3, 0, 0, 3, 1);
		MakerApplyEffectOnImage effects = new MakerApplyEffectOnImage(editor);
		Set<String> results = new HashSet<String>();
		for (int i = 0; i < 16; i++) {
			int[] out = new int[3];
			effects.applyEffect(i, sample.copy(Bitmap.Config.ARGB_8888, true)).getPixels(out, 0, 3, 0, 0, 3, 1);
			// Set.add returns false on a repeat, so any two effects with the same output fail
			// here.
			assertTrue("effect " + i, results.add(Arrays.toString(out)));
			if (i == 0)
				assertEquals("[-14663552, -4161472, -9396016]", Arrays.toString(out));
		}
	}

	@Test
	public void framesLieOverTheCollageAndZeroTakesThemOff() {
		// The style button swaps the bottom bar for the bar that holds frame, sticker and text.
		editor.findViewById(R.id.style).performClick();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.bottom_linear_back).getVisibility());
		editor.findViewById(R.id.frame).performClick();
		idle();
		pick(R.id.frame_gallery, 3);
		assertSame(editor.parent_of_sticker, editor.myframe.getParent());
		// Item 3 adds the frame view over the collage, showing stitch_frame9.
		assertEquals(R.drawable.stitch_frame9, resourceOf(editor.myframe));
		pick(R.id.frame_gallery, 0);
		// Item 0 takes the frame off again instead of showing a frame.
		assertNull(editor.myframe.getParent());
		assertEquals(0, ((ViewGroup) editor.parent_of_sticker).indexOfChild(editor.findViewById(R.id.frameView)));

		// Back from the style bar returns to the main bar rather than leaving the editor.
		editor.onBackPressed();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.bottom_linear).getVisibility());
		assertEquals(View.GONE, editor.findViewById(R.id.bottom_linear_back).getVisibility());
	}

	private ImageView openStickersAndPick(int position) {
		editor.findViewById(R.id.style).performClick();
		editor.findViewById(R.id.sticker).performClick();
		// The tutorial shows first; closing it reveals the sticker gallery.
		assertEquals(View.VISIBLE, editor.findViewById(R.id.sticker_tutorial).getVisibility());
		editor.findViewById(R.id.close_btn).performClick();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.sticker_gallery).getVisibility());
		idle();
		pick(R.id.sticker_gallery, position);
		// The first pick fills slot 0.
		return editor.stickers[0];
	}

	private void deleteSticker(ImageView sticker) {
		touch(sticker, MotionEvent.ACTION_DOWN, 0, 0);
		// Moves the main looper's clock 1100 ms ahead and runs what falls due, which here has to
		// include the hold check that raises the delete dialog.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		press(dialog("Delete this sticker?"), AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void stickerIsDraggedWithinTheCollageAndAHoldDeletesIt() {
		ImageView sticker = openStickersAndPick(2);
		assertSame(editor.parent_of_sticker, sticker.getParent());
		assertEquals(R.drawable.stitch_sticker9, resourceOf(sticker));

		touch(sticker, MotionEvent.ACTION_DOWN, 100, 100);
		touch(sticker, MotionEvent.ACTION_MOVE, 140, 130);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
		// From a down at 100,100 a move to 140,130 shifts the sticker by 40 and 30, starting from
		// margins of 0.
		assertEquals(40, lp.leftMargin);
		assertEquals(30, lp.topMargin);
		touch(sticker, MotionEvent.ACTION_MOVE, 2000, 90);
		idle();
		lp = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
		// At x = 2000 the left margin is held so that the sticker's right edge meets the screen's
		// width.
		assertEquals(MakerFourthCollageActivity.screenWidth - sticker.getWidth(), lp.leftMargin);
		// A move to y = 90 would push the top margin below zero, so it is held at 0.
		assertEquals(0, lp.topMargin);
		touch(sticker, MotionEvent.ACTION_UP, 2000, 90);

		deleteSticker(sticker);
		assertNull(((BitmapDrawable) sticker.getDrawable()).getBitmap());
	}

	@Test
	public void stickerSlotsHoldFiveThenPicksReplaceThemInTurn() {
		openStickersAndPick(0);
		// Seven picks in all go into five slots, so picks 5 and 6 replace slots 0 and 1 and slots
		// 2 to 4 keep picks 2 to 4.
		for (int p = 1; p < 7; p++)
			pick(R.id.sticker_gallery, p);
		List<Integer> slots = new ArrayList<Integer>();
		for (ImageView sticker : editor.stickers)
			slots.add(resourceOf(sticker));
		assertEquals(Arrays.asList(editor.sticker_array[5], editor.sticker_array[6], editor.sticker_array[2],
				editor.sticker_array[3], editor.sticker_array[4]), slots);
	}

	@Test
	public void aDeletedStickersSlotTakesTheNextPick() {
		ImageView first = openStickersAndPick(0);
		pick(R.id.sticker_gallery, 1);
		ImageView second = editor.stickers[1];
		deleteSticker(first);
		pick(R.id.sticker_gallery, 7);
		// The deleted sticker's slot 0 gets a new view, while slot 1 keeps its sticker.
		assertNotSame(first, editor.stickers[0]);
		assertEquals(editor.sticker_array[7], resourceOf(editor.stickers[0]));
		assertSame(second, editor.stickers[1]);
		pick(R.id.sticker_gallery, 8);
		// With slots 0 and 1 taken, the next pick goes to slot 2.
		assertEquals(editor.sticker_array[8], resourceOf(editor.stickers[2]));
		assertSame(second, editor.stickers[1]);
	}

	@Test
	public void textIsWrittenDraggedColouredSetInAFontAndSized() {
		editor.findViewById(R.id.style).performClick();
		editor.findViewById(R.id.text).performClick();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.text_smily_inner_layout).getVisibility());
		((EditText) editor.findViewById(R.id.edit_text)).setText("Hello");
		editor.findViewById(R.id.done_btn).performClick();
		idle();
		TextView text = (TextView) editor.findViewById(R.id.text_view);
		assertEquals("Hello", text.getText().toString());
		assertEquals(View.VISIBLE, text.getVisibility());
		// Once the text is done, the text view shows it and the bar of text tools appears.
		assertEquals(View.VISIBLE, editor.findViewById(R.id.textItem_linarView).getVisibility());

		touch(text, MotionEvent.ACTION_DOWN, 10, 10);
		touch(text, MotionEvent.ACTION_MOVE, 30, 25);
		// A drag from 10,10 to 30,25 gives margins of 20 and 15.
		assertEquals(20, ((RelativeLayout.LayoutParams) text.getLayoutParams()).leftMargin);
		assertEquals(15, ((RelativeLayout.LayoutParams) text.getLayoutParams()).topMargin);

		editor.findViewById(R.id.color_btn).performClick();
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		// Accepting the colour dialog without a change applies initialColor; the second check
		// makes sure this differs from black.
		assertEquals(MakerFourthCollageActivity.initialColor, text.getCurrentTextColor());
		assertNotEquals(Color.BLACK, text.getCurrentTextColor());

		Typeface before = text.getTypeface();
		editor.findViewById(R.id.font_btn).performClick();
		ListView fonts = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.id_list_view);
		// The font dialog lists 34 fonts, and picking item 2 must replace the typeface.
		assertEquals(34, fonts.getAdapter().getCount());
		fonts.performItemClick(null, 2, 2);
		assertNotSame(before, text.getTypeface());

		editor.findViewById(R.id.size_btn).performClick();
		SeekBar size = (SeekBar) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		size.setProgress(size.getMax());
		// The size dialog maps progress 0 to a text size of 20 and its maximum to 55.
		assertEquals(55, text.getTextSize(), 0.01);
		size.setProgress(0);
		assertEquals(20, text.getTextSize(), 0.01);
	}

	// A finger drawn across the paper, the screen showing each step.
	private static void stroke(MakerPaintingView paper, int y) {
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 100 },
				{ MotionEvent.ACTION_MOVE, 200 }, { MotionEvent.ACTION_UP, 200 } }) {
			touch(paper, step[0], step[1], y);
			// Drawing onto a throwaway 1 x 1 canvas runs the view's draw code between events, as a
			// screen refresh would.
			paper.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		}
	}

	@Test
	public void paintPicksAColourDrawsAndUndoes() {
		editor.findViewById(R.id.paint).performClick();
		// The paint button puts the static mode into DOODLE and shows the doodle tools.
		assertEquals(MakerFourthCollageActivity.Mode.DOODLE, MakerFourthCollageActivity.curMode);
		assertEquals(View.VISIBLE, editor.findViewById(R.id.doodleItems).getVisibility());
		MakerStitchColorPickerView palette = (MakerStitchColorPickerView) ((ViewGroup) editor
				.findViewById(R.id.colorpicker)).getChildAt(0);
		touch(palette, MotionEvent.ACTION_DOWN, 100, 10);
		// The colour picked is the palette picture's pixel under the touch, and the swatch takes
		// the same colour.
		assertEquals(palette.colorPhoto.getPixel(100, 10), MakerFourthCollageActivity.paintColor);
		MakerStitchColorChooserView swatch = (MakerStitchColorChooserView) ((ViewGroup) editor
				.findViewById(R.id.doodleItems)).getChildAt(0);
		assertEquals(MakerFourthCollageActivity.paintColor, swatch.color);

		MakerPaintingView paper = editor.paintView;
		stroke(paper, 50);
		// Alpha is forced on both sides, so only the colour channels are compared; 55,50 lies on
		// the stroke from x = 10 to 200 at y = 50.
		assertEquals(MakerFourthCollageActivity.paintColor | 0xff000000, paper.curBmp.getPixel(55, 50) | 0xff000000);
		editor.findViewById(R.id.undo).performClick();
		// After undo the point is fully transparent again.
		assertEquals(0, paper.curBmp.getPixel(55, 50));
	}

	@Test
	public void undoTakesOnlyTheLastStrokeAway() {
		editor.findViewById(R.id.paint).performClick();
		// Set directly, because the static colour may still hold a value from another test.
		MakerFourthCollageActivity.paintColor = Color.RED;
		MakerPaintingView paper = editor.paintView;
		stroke(paper, 40);
		stroke(paper, 120);
		paper.undo();
		// The first stroke at y = 40 survives while the second at y = 120 is gone.
		assertNotEquals(0, paper.curBmp.getPixel(55, 40));
		assertEquals(0, paper.curBmp.getPixel(55, 120));
	}

	@Test
	public void aSlowStrokeIsDrawnToo() {
		editor.findViewById(R.id.paint).performClick();
		MakerFourthCollageActivity.paintColor = Color.RED;
		MakerPaintingView paper = editor.paintView;
		touch(paper, MotionEvent.ACTION_DOWN, 10, 50);
		// 95 moves of 2 px each, with no draw in between, still have to leave the line at x = 100.
		for (int x = 12; x <= 200; x += 2)
			touch(paper, MotionEvent.ACTION_MOVE, x, 50);
		touch(paper, MotionEvent.ACTION_UP, 200, 50);
		assertNotEquals(0, paper.curBmp.getPixel(100, 50));
	}

	@Test
	public void strokeBarMapsItsWidthToAStrokeOfZeroToTwenty() {
		MakerMySeekBar bar = (MakerMySeekBar) ((ViewGroup) editor.findViewById(R.id.doodleItems)).getChildAt(1);
		// Each pair is a fraction of the bar's width and the expected stroke. Half the width gives
		// progress 50 and a stroke of 10; a touch at three widths is held at progress 100, so the
		// stroke stays 20.
		float[][] cases = { { 0, 0 }, { 0.5f, 10 }, { 1, 20 }, { 3, 20 } };
		for (float[] c : cases) {
			touch(bar, MotionEvent.ACTION_DOWN, c[0] * bar.availWidth, 5);
			assertEquals(c[1], MakerFourthCollageActivity.paintStroke, 0.01);
		}
	}

	@Test
	public void doneSavesTheCollageScansItAndOpensTheShareScreen() {
		editor.findViewById(R.id.done).performClick();
		Intent share = shadowOf(editor).getNextStartedActivity();
		assertEquals(MakerLastCollageActivity.class.getName(), share.getComponent().getClassName());
		// The SelectedUri extra holds a file path, which is read here as a File.
		File png = new File(share.getStringExtra("SelectedUri"));
		assertEquals(editor.getString(R.string.app_name), png.getParentFile().getName());
		Bitmap saved = BitmapFactory.decodeFile(png.getPath());
		// The saved PNG is as wide as the collage view, and its path was handed to the media
		// scanner.
		assertEquals(editor.findViewById(R.id.myview).getWidth(), saved.getWidth());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(png.getPath()));
		assertTrue(editor.isFinishing());
	}

	@Test
	public void doneWithoutACardStaysInTheEditor() {
		// With the card removed the save can't proceed: the editor shows a toast and stays open.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		editor.findViewById(R.id.done).performClick();
		assertEquals("Could not save to temporary location...\nPlease insert SD card", ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());
	}

	@Test
	public void leavingAsksAndRemovesTheCacheFolder() {
		editor.findViewById(R.id.newpic).performClick();
		// Both New and Back raise the same warning. The negative button keeps the editor open,
		// while the positive one finishes it.
		press(dialog("All changes will be lost, do u want to continue ?"), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(editor.isFinishing());
		editor.onBackPressed();
		press(dialog("All changes will be lost, do u want to continue ?"), AlertDialog.BUTTON_POSITIVE);
		assertTrue(editor.isFinishing());
		// The cache folder has to be gone only after destroy, not at finish.
		controller.pause().stop().destroy();
		assertFalse(cache.exists());
	}

	@Test
	public void scanPathsHoldTheFolderAndWhatItHolds() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "scan");
		File inner = new File(dir, "inner/b.png");
		// The pictures are only there to be files; their content and names don't matter to the
		// scan.
		jpeg(inner, 2, 2, Color.BLACK);
		jpeg(new File(dir, "a.png"), 2, 2, Color.BLACK);
		List<String> paths = new ArrayList<String>();
		MakerFourthCollageActivity.preparePathsForMediaScanning(dir.getPath(), paths, true);
		// With recursion the list holds the folder, both files and the inner folder, and the
		// folder itself comes first.
		assertEquals(new HashSet<String>(Arrays.asList(dir.getPath(), dir + "/a.png", dir + "/inner", inner.getPath())),
				new HashSet<String>(paths));
		assertEquals(dir.getPath(), paths.get(0));
		paths.clear();
		MakerFourthCollageActivity.preparePathsForMediaScanning(dir.getPath(), paths, false);
		// Without recursion, four paths drop to three.
		assertEquals(3, paths.size());
		paths.clear();
		MakerFourthCollageActivity.preparePathsForMediaScanning(dir + "/none", paths, true);
		// A folder that doesn't exist adds no paths at all.
		assertTrue(paths.isEmpty());
	}
}
