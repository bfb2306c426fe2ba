/*
 * Drives the screen that shows a photo layout's cells and checks how a picture is chosen, loaded,
 * turned, cropped and handed on to the editor. Setup mounts the simulated card, opens the screen
 * with layout 6 and writes a 400 by 200 blue JPEG to the card. Most tests go through tapAndPick,
 * which taps a cell and clicks a source button in the latest dialog, and fill, which answers that
 * pick with a file and waits until the cell holds a bitmap. frameAtCentre redraws the frame view
 * and reads its background at a cell's centre, where dark grey means the cell is still empty.
 */
package com.telvivo.maker.photo.editor.pro.free;

import static com.telvivo.maker.photo.editor.pro.free.AppFlow.dialog;
import static com.telvivo.maker.photo.editor.pro.free.AppFlow.jpeg;
import static com.telvivo.maker.photo.editor.pro.free.AppFlow.next;
import static com.telvivo.maker.photo.editor.pro.free.AppFlow.press;
import static com.telvivo.maker.photo.editor.pro.free.AppFlow.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Filling the cells of a layout in MakerApplyEfectActivity. */
@RunWith(RobolectricTestRunner.class)
public class FillCellsTest {

	/**
	 * Screen under test, opened again before every test so no cell keeps a picture from an earlier
	 * test.
	 */
	private MakerApplyEfectActivity cells;
	/**
	 * Wider than tall on purpose: a 90-degree EXIF turn shows up as a loaded bitmap taller than it
	 * is wide.
	 */
	private File picture;

	@Before
	public void openLayout() throws Exception {
		// The card must be mounted first, because the screen is expected to close when no card is
		// mounted (see withoutACardTheScreenCloses).
		AppFlow.mountCard();
		// Layout 6 is expected to have three cells, which doneNeedsEveryCell... relies on through
		// its "total" of 3.
		cells = start(MakerApplyEfectActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MakerApplyEfectActivity.class).putExtra("layout_id", 6));
		picture = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg"), 400, 200, Color.BLUE);
	}

	/**
	 * Returns the next activity the screen started for a result, or null if it started none. The
	 * shadow hands each started intent out only once, so later calls see only newer starts.
	 */
	private ShadowActivity.IntentForResult tapAndPick(MakerMyView cell, int source) {
		// Only a release at (5,5) is sent; the cell is expected to act on ACTION_UP alone.
		AppFlow.touch(cell, MotionEvent.ACTION_UP, 5, 5);
		Dialog choose = ShadowDialog.getLatestDialog();
		choose.findViewById(source).performClick();
		return shadowOf(cells).getNextStartedActivityForResult();
	}

	/**
	 * The cell must be empty, otherwise the tap opens the change prompt instead of the source
	 * dialog and the dialog lookup in tapAndPick finds the wrong view.
	 */
	private void fill(final MakerMyView cell, File file) throws Exception {
		ShadowActivity.IntentForResult pick = tapAndPick(cell, R.id.from_gallary);
		shadowOf(cells).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		// The picture is loaded asynchronously, so the test polls until tempBitmap is set rather
		// than asserting at once.
		AppFlow.waitFor(() -> cell.tempBitmap != null);
	}

	// The frame's own picture, drawn anew, at the centre of a cell.
	private int frameAtCentre(int i) {
		// Drawing onto a throwaway 10 by 10 canvas makes the frame view rebuild curBackground; the
		// canvas itself is discarded.
		cells.curFrameView.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
		MakerMyRectangle mr = cells.rectList.list.get(i);
		// The centre of the cell's transparent rectangle is truncated to whole pixels before the
		// read.
		return cells.curFrameView.curBackground.getPixel((int) mr.transparent.centerX(), (int) mr.transparent.centerY());
	}

	@Test
	public void showsTheLayoutsCellsEachWithAPlusSign() {
		// Rebuilds layout 6 from the same static width and padding the screen uses, so the
		// expected rectangles match those it laid out.
		MakerCreateSingleRectangle expected = new MakerCoreData(MakerApplyEfectActivity.wScreenWidth, 6,
				MakerApplyEfectActivity.padding).generateList();
		assertEquals(expected.list.size(), cells.rvList.size());
		for (int i = 0; i < expected.list.size(); i++) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cells.rvList.get(i).getLayoutParams();
			// Rectangle edges are floats; the margins hold them truncated, for example 12.8
			// becomes 12.
			assertEquals((int) expected.list.get(i).r.left, lp.leftMargin);
			assertEquals((int) expected.list.get(i).r.top, lp.topMargin);
			// Dark grey at the centre is the empty-cell look.
			assertEquals(Color.DKGRAY, frameAtCentre(i));
		}
	}

	@Test
	public void galleryPickIsTurnedByItsExifAndShownInTheCell() throws Exception {
		ExifInterface exif = new ExifInterface(picture.getPath());
		// ROTATE_90 on the 400 by 200 picture should give a 200 by 400 bitmap, hence the
		// height-over-width check below.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		MakerMyView cell = cells.rvList.get(1);
		ShadowActivity.IntentForResult pick = tapAndPick(cell, R.id.from_gallary);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Request code 1 is the gallery pick.
		assertEquals(1, pick.requestCode);

		shadowOf(cells).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		AppFlow.waitFor(() -> cell.tempBitmap != null);
		assertTrue(cell.tempBitmap.getHeight() > cell.tempBitmap.getWidth());
		// Only cell 1 was filled, so cell 0 must still read dark grey while cell 1's centre must
		// not.
		assertEquals(Color.DKGRAY, frameAtCentre(0));
		assertFalse(Color.DKGRAY == frameAtCentre(1));
	}

	@Test
	public void cancelledPickLetsTheCellBeTappedAgain() {
		MakerMyView cell = cells.rvList.get(0);
		ShadowActivity.IntentForResult pick = tapAndPick(cell, R.id.from_gallary);
		// choosingImage is set while a pick is outstanding; the second tapAndPick below only
		// yields an intent if cancelling cleared it.
		assertTrue(cell.choosingImage);
		shadowOf(cells).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertFalse(cell.choosingImage);
		assertNotNull(tapAndPick(cell, R.id.from_gallary));
	}

	@Test
	public void cameraPictureIsLoadedIntoTheCell() throws Exception {
		final MakerMyView cell = cells.rvList.get(2);
		ShadowActivity.IntentForResult shoot = tapAndPick(cell, R.id.from_camera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.intent.getAction());
		Uri output = shoot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File shot = new File(output.getPath());
		assertEquals("Photo Collage", shot.getParentFile().getName());

		jpeg(shot, 300, 300, Color.GREEN);
		// RESULT_OK with no data: the screen has to read the picture from the EXTRA_OUTPUT file
		// written above, not from the result intent.
		shadowOf(cells).receiveResult(shoot.intent, Activity.RESULT_OK, null);
		AppFlow.waitFor(() -> cell.tempBitmap != null);
	}

	@Test
	public void galleryPickAfterACancelledShotShowsThePickedPicture() throws Exception {
		MakerMyView cell = cells.rvList.get(0);
		ShadowActivity.IntentForResult shoot = tapAndPick(cell, R.id.from_camera);
		// A green picture is left at the camera output path even though the shot is then
		// cancelled.
		jpeg(new File(((Uri) shoot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 300, 300, Color.GREEN);
		shadowOf(cells).receiveResult(shoot.intent, Activity.RESULT_CANCELED, null);

		File red = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/red.jpg"), 300, 300, Color.RED);
		// The later gallery pick must win: the centre should be red, not the green left behind by
		// the cancelled shot.
		fill(cell, red);
		int centre = cell.tempBitmap.getPixel(cell.tempBitmap.getWidth() / 2, cell.tempBitmap.getHeight() / 2);
		// Thresholds rather than exact equality allow for JPEG loss.
		assertTrue(Color.red(centre) > 200 && Color.green(centre) < 50);
	}

	@Test
	public void aFacebookPhotoThatFailsToLoadClosesItsWaitDialog() throws Exception {
		// The static flag sends request 0 down the path that reads a file URI from the "bitmap"
		// extra.
		MakerApplyEfectActivity.fb_selected = true;
		// The URI names a file that does not exist, so loading fails.
		cells.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("bitmap", "file:///missing.jpg"));
		// Captured straight after the call, while the wait dialog is the latest one shown.
		Dialog wait = ShadowDialog.getLatestDialog();
		AppFlow.waitFor(() -> "This Album has no Photo".equals(ShadowToast.getTextOfLatestToast()));
		// The failure must both show the toast and dismiss the wait dialog.
		assertFalse(wait.isShowing());
	}

	@Test
	public void tappingAFilledCellAsksBeforeChangingIt() throws Exception {
		MakerMyView cell = cells.rvList.get(0);
		fill(cell, picture);
		AppFlow.touch(cell, MotionEvent.ACTION_UP, 5, 5);
		// Declining keeps the picture and leaves the cell not choosing.
		press(dialog("Do you Really Want to change the image?"), AlertDialog.BUTTON_NEGATIVE);
		assertNotNull(cell.tempBitmap);
		assertFalse(cell.choosingImage);

		AppFlow.touch(cell, MotionEvent.ACTION_UP, 5, 5);
		press(dialog("Do you Really Want to change the image?"), AlertDialog.BUTTON_POSITIVE);
		// Accepting clears the bitmap and opens the source dialog again.
		assertNull(cell.tempBitmap);
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.from_gallary));
	}

	@Test
	public void doneNeedsEveryCellThenSavesTheCropsAndOpensTheEditor() throws Exception {
		// With no cell filled, done only shows a toast and starts nothing.
		cells.findViewById(R.id.done).performClick();
		assertEquals("please select the images first", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(cells).getNextStartedActivity());

		for (MakerMyView cell : cells.rvList)
			fill(cell, picture);
		cells.findViewById(R.id.done).performClick();
		Intent editor = shadowOf(cells).getNextStartedActivity();
		assertEquals(ThirdBlankActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(6, editor.getIntExtra("layout_id", -1));
		// Three crops, one for each cell of layout 6.
		assertEquals(3, editor.getIntExtra("total", -1));
		String cache = editor.getStringExtra("cachePath");
		for (int i = 0; i < 3; i++) {
			// Crops are saved as cachePath plus index plus ".jpg", for example index 0 gives
			// cachePath + "0.jpg", each as wide as its cell rectangle.
			Bitmap saved = BitmapFactory.decodeFile(cache + i + ".jpg");
			assertEquals(cells.rectList.list.get(i).getWidth(), saved.getWidth());
		}
		assertTrue(cells.isFinishing());
	}

	@Test
	public void newPictureRestartsTheLayoutAndBackCloses() {
		cells.findViewById(R.id.newpic).performClick();
		// After confirming, the screen restarts itself with the same layout id and finishes.
		press(dialog("All changes will be lost, do u want to continue ?"), AlertDialog.BUTTON_POSITIVE);
		assertEquals(6, shadowOf(cells).getNextStartedActivity().getIntExtra("layout_id", -1));
		assertTrue(cells.isFinishing());

		// Started with no intent and so no layout id; back still asks the same question before
		// finishing.
		MakerApplyEfectActivity other = start(MakerApplyEfectActivity.class, null);
		other.onBackPressed();
		press(dialog("All changes will be lost, do u want to continue ?"), AlertDialog.BUTTON_POSITIVE);
		assertTrue(other.isFinishing());
	}

	@Test
	public void withoutACardTheScreenCloses() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		MakerApplyEfectActivity noCard = start(MakerApplyEfectActivity.class, null);
		press(dialog("SD Card Not Found !!"), AlertDialog.BUTTON_POSITIVE);
		assertTrue(noCard.isFinishing());
	}

	@Test
	public void sampleSizeFollowsTheShorterSide() {
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.outWidth = 4000;
		op.outHeight = 3000;
		// The sample size is the smaller of the two side ratios: 4000/500 = 8 and 3000/500 = 6
		// give 6; 1000/500 = 2 and 2000/500 = 4 give 2; a request equal to the picture's size
		// gives 1.
		assertEquals(6, MakerApplyEfectActivity.calculateSize(op, 500, 500));
		op.outWidth = 1000;
		op.outHeight = 2000;
		assertEquals(2, MakerApplyEfectActivity.calculateSize(op, 500, 500));
		assertEquals(1, MakerApplyEfectActivity.calculateSize(op, 1000, 2000));
	}

	@Test
	public void exifOrientationGivesItsDegrees() throws Exception {
		// FLIP_HORIZONTAL is expected to give 0, so only rotation tags yield degrees.
		int[][] cases = { { ExifInterface.ORIENTATION_ROTATE_180, 180 }, { ExifInterface.ORIENTATION_ROTATE_270, 270 },
				{ ExifInterface.ORIENTATION_FLIP_HORIZONTAL, 0 } };
		for (int[] c : cases) {
			ExifInterface exif = new ExifInterface(picture.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(c[0]));
			exif.saveAttributes();
			assertEquals(c[1], MakerApplyEfectActivity.rot(cells, Uri.fromFile(picture)), 0);
		}
		// An http URI is not a readable file, and the expected result is 0 degrees.
		assertEquals(0, MakerApplyEfectActivity.rot(cells, Uri.parse("http://example/a.jpg")), 0);
	}

	@Test
	public void cropTakesTheCentreAtTheCellsSize() {
		MakerMyView cell = cells.rvList.get(1);
		// A 400 by 100 red bitmap with a blue band from x = 100 to 300 in the middle.
		Bitmap wide = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
		wide.eraseColor(Color.RED);
		Canvas centre = new Canvas(wide);
		centre.clipRect(100, 0, 300, 100);
		centre.drawColor(Color.BLUE);
		cell.tempBitmap = wide;
		Bitmap crop = cell.cropBitmap();
		assertEquals(cell.rect.getWidth(), crop.getWidth());
		assertEquals(cell.rect.getHeight(), crop.getHeight());
		assertEquals(Color.BLUE, crop.getPixel(1, crop.getHeight() / 2));
		// Blue one pixel in from either edge means the crop kept the centre and cut the red sides
		// off.
		assertEquals(Color.BLUE, crop.getPixel(crop.getWidth() - 2, crop.getHeight() / 2));
	}
}
