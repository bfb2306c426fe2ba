/*
 * Checks the layout table and the paging scroller with plain computation, with Robolectric
 * supplying only resources and a context. The layout test builds every layout at a 720 px width
 * with 12 px padding. It checks that the cells stay inside the area, that neighbours lie a full
 * padding apart, that the cells cover the area exactly once when each inner side is grown by half
 * the padding, and that no two layout strings are alike. The scroller test lays out four 100 px
 * pages and releases it at two positions.
 */
package com.telvivo.maker.photo.editor.pro.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The collage layouts and the paging scroller that the chooser and the walkthrough rest on. */
@RunWith(RobolectricTestRunner.class)
public class CollageRulesTest {

	/**
	 * AREA is 720 − 2·12 = 696, so one twelfth of it is 58 px.
	 */
	private static final int WIDTH = 720, PADDING = 12, AREA = WIDTH - 2 * PADDING;

	@Test
	public void oneLayoutForEachChooserIcon() {
		int icons = RuntimeEnvironment.getApplication().getResources().obtainTypedArray(R.array.layoutsIcons).length();
		// The icon count must match the size of the layout table, so chooser item k and layout k
		// stay paired.
		assertEquals(38, icons);
		assertEquals(icons, MakerCoreData.LAYOUTS.length);
	}

	@Test
	public void everyLayoutTilesTheAreaWithPaddingBetweenCellsAndDiffersFromTheOthers() {
		Set<String> arrangements = new HashSet<String>();
		for (int k = 0; k < MakerCoreData.LAYOUTS.length; k++) {
			List<MakerMyRectangle> cells = new MakerCoreData(WIDTH, k, PADDING).generateList().list;
			float area = 0;
			for (int i = 0; i < cells.size(); i++) {
				RectF r = cells.get(i).r;
				// r is measured inside the area, so it must stay within 0..696, while transparent
				// is the same cell shifted by the padding.
				assertTrue("layout " + k, r.left >= 0 && r.top >= 0 && r.right <= AREA && r.bottom <= AREA);
				assertEquals(r.left + PADDING, cells.get(i).transparent.left, 0.01);
				// Grown by half the padding on each inner side, the cells cover the area once.
				area += (r.width() + inner(r.left) + inner(AREA - r.right)) * (r.height() + inner(r.top) + inner(AREA - r.bottom));
				for (int j = 0; j < i; j++) {
					RectF o = cells.get(j).r;
					// Two cells count as apart when at least a padding lies between them along one
					// axis; 0.01 absorbs float error. In layout 1 the left cell ends at 6·58 − 6 =
					// 342 and the right one starts at 348 + 6 = 354, a gap of 12.
					boolean apart = o.right + PADDING <= r.left + 0.01 || r.right + PADDING <= o.left + 0.01
							|| o.bottom + PADDING <= r.top + 0.01 || r.bottom + PADDING <= o.top + 0.01;
					assertTrue("layout " + k + " cells " + j + ", " + i, apart);
				}
			}
			// The sum must be 696² = 484416, allowing an error of up to 696 square pixels from
			// rounding.
			assertEquals("layout " + k, (float) AREA * AREA, area, AREA);
			// add returns false for a string already seen, so two identical layouts fail here.
			assertTrue("layout " + k, arrangements.add(MakerCoreData.LAYOUTS[k]));
		}
	}

	private static float inner(float distanceToBorder) {
		// A side lying more than 0.01 from the area's border is an inner edge and gets back its
		// half padding of 6; a side on the border gets nothing.
		return distanceToBorder > 0.01 ? PADDING / 2f : 0;
	}

	@Test
	public void generateListGivesEqualButSeparateLists() {
		// Layout 13 has four cells, so the comparison below checks more than a single cell.
		MakerCoreData core = new MakerCoreData(WIDTH, 13, PADDING);
		ArrayList<MakerMyRectangle> a = core.generateList().list, b = core.generateList().list;
		assertNotSame(a, b);
		assertEquals(a.size(), b.size());
		for (int i = 0; i < a.size(); i++) {
			// RectF equality compares the four coordinates, while assertNotSame requires that each
			// generateList call builds new rectangle objects.
			assertEquals(a.get(i).r, b.get(i).r);
			assertNotSame(a.get(i), b.get(i));
		}
	}

	@Test
	public void releaseSettlesOnTheNearestPageAndTheLastPageEnds() {
		// Four pages of 100 px each, so the last page is page 3.
		MakerMyCustomHorizontalScrollView scroller = new MakerMyCustomHorizontalScrollView(
				RuntimeEnvironment.getApplication(), 4, 100);
		final List<Integer> stops = new ArrayList<Integer>();
		final boolean[] ended = { false };
		scroller.setTouchEnd(new MakerMyCustomHorizontalScrollView.OnTouchStop() {
			public void onStop(int curItem) {
				stops.add(curItem);
			}
		});
		scroller.setEndAction(new MakerMyCustomHorizontalScrollView.OnEndAction() {
			public void onLastPage() {
				ended[0] = true;
			}
		});
		LinearLayout pages = new LinearLayout(RuntimeEnvironment.getApplication());
		// One 400 px child inside a 100 px viewport allows scrolling from 0 to 300.
		pages.addView(new View(RuntimeEnvironment.getApplication()), new LinearLayout.LayoutParams(400, 100));
		scroller.addView(pages);
		scroller.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		scroller.layout(0, 0, 100, 100);

		scroller.scrollTo(140, 0);
		// 140 / 100 = 1.4 rounds to page 1, which is not the last page, so no end action is
		// expected.
		AppFlow.touch(scroller, MotionEvent.ACTION_UP, 50, 50);
		assertFalse(ended[0]);
		scroller.scrollTo(260, 0);
		// 260 / 100 = 2.6 rounds to page 3, the last page, so the stop reports 3 and the end
		// action fires.
		AppFlow.touch(scroller, MotionEvent.ACTION_UP, 50, 50);
		assertEquals("[1, 3]", stops.toString());
		assertTrue(ended[0]);
	}
}
