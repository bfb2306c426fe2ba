/*
 * Follows the app's opening screens: the launch screen's links, the first-run walkthrough against
 * later starts, the layout chooser's pages, and the samples screen. Setup mounts the card and
 * starts the launch screen; each test then uses next to take the activity the previous one
 * started, so a test reads as the path a user would take. Whether the walkthrough or the blank
 * screen comes next depends on the "icon_created" flag in the "one time" preferences.
 */
package com.telvivo.maker.photo.editor.pro.free;

import static com.telvivo.maker.photo.editor.pro.free.AppFlow.next;
import static com.telvivo.maker.photo.editor.pro.free.AppFlow.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launch screen, walkthrough, layout chooser and samples, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

	private MakerFirstCollageActivity launch;

	@Before
	public void launch() {
		AppFlow.mountCard();
		launch = start(MakerFirstCollageActivity.class, null);
	}

	@Test
	public void launchScreenOpensMoreAppsAndSharesTheApp() {
		assertNotNull(launch.findViewById(R.id.plus_one_small_button));
		assertNotNull(launch.findViewById(R.id.adView));
		launch.findViewById(R.id.imagemoreapps).performClick();
		Intent more = shadowOf(launch).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(Uri.parse(launch.getString(R.string.moreAppsLink)), more.getData());

		launch.findViewById(R.id.imageshareapps).performClick();
		Intent chooser = shadowOf(launch).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("text/plain", share.getType());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains(launch.getString(R.string.app_name)));
		// The shared text must carry the app name and a store path built from the package name.
		assertTrue(text.contains("details?id=" + launch.getPackageName()));
	}

	@Test
	public void firstStartShowsTheWalkthroughWhoseLastPageOpensTheChooser() {
		launch.findViewById(R.id.start_a).performClick();
		MakerExtraActivityT walk = next(launch, MakerExtraActivityT.class);
		// Opening the walkthrough already records the flag, so the next start skips it.
		assertTrue(walk.getSharedPreferences("one time", 0).getBoolean("icon_created", false));
		ViewGroup layer = (ViewGroup) walk.findViewById(R.id.layer);
		HorizontalScrollView pages = (HorizontalScrollView) layer.getChildAt(0);
		ViewGroup container = (ViewGroup) pages.getChildAt(0);
		assertEquals(4, container.getChildCount());
		assertNotNull(((ImageView) container.getChildAt(2)).getDrawable());

		int width = pages.getWidth();
		// Lifting on the third page (index 2) keeps the walkthrough open; only lifting on the
		// fourth and last page finishes it and opens the chooser.
		pages.scrollTo(2 * width, 0);
		AppFlow.touch(pages, MotionEvent.ACTION_UP, 10, 10);
		assertFalse(walk.isFinishing());
		pages.scrollTo(3 * width, 0);
		AppFlow.touch(pages, MotionEvent.ACTION_UP, 10, 10);
		assertTrue(walk.isFinishing());
		next(walk, MakerSecondActivity.class);
	}

	@Test
	public void walkthroughCrossClosesIt() {
		launch.findViewById(R.id.start_a).performClick();
		MakerExtraActivityT walk = next(launch, MakerExtraActivityT.class);
		ViewGroup layer = (ViewGroup) walk.findViewById(R.id.layer);
		// Child 1 of the layer is the close cross.
		layer.getChildAt(1).performClick();
		assertTrue(walk.isFinishing());
	}

	@Test
	public void laterStartsGoThroughTheBlankScreenToTheChooser() {
		// Presetting the flag stands for any start after the first.
		launch.getSharedPreferences("one time", 0).edit().putBoolean("icon_created", true).commit();
		launch.findViewById(R.id.start_a).performClick();
		MakerBlankActivity blank = next(launch, MakerBlankActivity.class);
		// The blank screen only passes through: it finishes at once and starts the chooser.
		assertTrue(blank.isFinishing());
		next(blank, MakerSecondActivity.class);
	}

	@Test
	public void chooserPagesItsIconsAndIconKOpensLayoutK() {
		MakerSecondActivity chooser = start(MakerSecondActivity.class, null);
		ViewGroup layouts = (ViewGroup) chooser.findViewById(R.id.layoutlayer);
		HorizontalScrollView scroller = (HorizontalScrollView) layouts.getChildAt(0);
		ViewGroup rows = (ViewGroup) scroller.getChildAt(0);
		assertEquals(4, rows.getChildCount());
		int icons = 0;
		for (int i = 0; i < 4; i++)
			icons += ((ViewGroup) rows.getChildAt(i)).getChildCount();
		// Four pages holding 38 layout icons in all.
		assertEquals(38, icons);

		MakerPageView dots = (MakerPageView) ((ViewGroup) chooser.findViewById(R.id.circles)).getChildAt(0);
		// Scrolling just past one screen width and lifting should move the page dots to page 1.
		scroller.scrollTo(MakerSecondActivity.screenWidth + 10, 0);
		AppFlow.touch(scroller, MotionEvent.ACTION_UP, 10, 10);
		assertEquals(1, dots.curCircles);

		// An icon's id is k * 1000 + 999, so 7999 is the icon for layout 7, which is expected to
		// open with three cells.
		chooser.findViewById(7 * 1000 + 999).performClick();
		assertTrue(chooser.isFinishing());
		MakerSecondBlankActivity blank = next(chooser, MakerSecondBlankActivity.class);
		assertTrue(blank.isFinishing());
		MakerApplyEfectActivity cells = next(blank, MakerApplyEfectActivity.class);
		assertEquals(7, cells.layout_id);
		assertEquals(3, cells.rvList.size());
	}

	@Test
	public void samplesOpenTheTappedLayout() {
		MakerSecondActivity chooser = start(MakerSecondActivity.class, null);
		chooser.findViewById(R.id.selec_grid_check).performClick();
		MakerCollageSampleView samples = next(chooser, MakerCollageSampleView.class);
		FancyCoverFlow flow = (FancyCoverFlow) samples.findViewById(R.id.fancyCoverFlow);
		assertEquals(37, flow.getAdapter().getCount());

		View first = flow.getChildAt(0);
		// The position 36, not the view passed, selects the layout, so the first child still opens
		// layout 36.
		flow.performItemClick(first, 36, 36);
		assertTrue(samples.isFinishing());
		MakerSecondBlankActivity blank = next(samples, MakerSecondBlankActivity.class);
		MakerApplyEfectActivity cells = next(blank, MakerApplyEfectActivity.class);
		assertEquals(36, cells.layout_id);
	}
}
