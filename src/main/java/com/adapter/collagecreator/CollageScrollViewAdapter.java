/*
 * Builds a horizontally scrolling grid of layout icons inside a given LinearLayout. The
 * constructor loads the icon drawables from a resource array and lets displayItems build the
 * scroll view and its four rows of ImageViews. It then recycles the array, so the array can only
 * be read during construction. Each icon's clicks go to the activity's layoutlistener, and the
 * scroll view returns to the first page when it reaches the last.
 */
package com.adapter.collagecreator;

import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvivo.maker.photo.editor.pro.free.MakerMyCustomHorizontalScrollView;
import com.telvivo.maker.photo.editor.pro.free.MakerSecondActivity;
import com.telvivo.maker.photo.editor.pro.free.R;

public class CollageScrollViewAdapter {

	TypedArray ta;
	MakerSecondActivity parent;

	LinearLayout layoutlayer;


	public CollageScrollViewAdapter(LinearLayout hsv, MakerSecondActivity context, MakerMyCustomHorizontalScrollView.OnTouchStop endAction){
		layoutlayer = hsv;
		parent = context;
		ta = parent.getResources().obtainTypedArray(R.array.layoutsIcons);
		displayItems(endAction);
		// Must come after displayItems, which reads every drawable from ta; no drawable can be
		// read once the array is recycled.
		ta.recycle();
	}
	
	MakerMyCustomHorizontalScrollView layoutScrollView;

	

	void displayItems(MakerMyCustomHorizontalScrollView.OnTouchStop endAction){
		
		layoutScrollView = new MakerMyCustomHorizontalScrollView(parent, 5, MakerSecondActivity.screenWidth);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			layoutScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		layoutScrollView.setHorizontalScrollBarEnabled(false);
		layoutScrollView.setVerticalScrollBarEnabled(false);
		layoutScrollView.setEndAction(new MakerMyCustomHorizontalScrollView.OnEndAction() {
			
			@Override
			public void onLastPage() {
				layoutScrollView.returnToFirst();
			}
		});

		layoutScrollView.setTouchEnd(endAction);
		layoutlayer.addView(layoutScrollView);

		LinearLayout layout = new LinearLayout(parent);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);

		
		ImageView iv;

		
		// Spread the icons over four rows, each full block of 12 adding 3 per row
		int length = ta.length();
		int base = length/12;
		int remainder = length-(base*12);
		int mod[] = new int[4];
		mod[0] = base*3;
		mod[1] = base*3;
		mod[2] = base*3;
		mod[3] = base*3;

		// Leftover icons fill rows in order, up to three each: with 30 icons, base is 2 and
		// remainder 6, giving rows of 9, 9, 6 and 6. The row sizes always add up to the total.
		if(remainder<=3) mod[0]+=(remainder);
		else if(remainder<=6) { mod[0]+=(3); mod[1]+=(remainder-3); }
		else if(remainder<=9) { mod[0]+=(3); mod[1]=mod[0]; mod[2]+=(remainder-6);}
		else { mod[0]+=(3); mod[2]=mod[1]=mod[0]; mod[3]+=(remainder-9); }
		
		// One params object is shared by every icon: a quarter of the screen width by a ninth of
		// the screen height. On a screen 720 px wide that is 180 px wide, with 30 px side margins
		// and 17 px top and bottom margins.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MakerSecondActivity.screenWidth/4, MakerSecondActivity.screenHeight/9);
		params.setMargins(MakerSecondActivity.screenWidth/24, MakerSecondActivity.screenWidth/42, MakerSecondActivity.screenWidth/24, MakerSecondActivity.screenWidth/42);

		for(int row = 0, c = 0; row  < 4; row++){
			LinearLayout linea = new LinearLayout(parent);
			linea.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			linea.setOrientation(LinearLayout.HORIZONTAL);
			for(int col = 0; col < mod[row]; col++){
				iv = new ImageView(parent);
				// The icon's overall index is c+col, where c counts the icons placed in earlier
				// rows; the id is that index times 1000 plus 999, so index 3 gets 3999.
				int ID = (c+col)*1000+999;
				iv.setLayoutParams(params);
				iv.setImageDrawable(ta.getDrawable(c+col));
				iv.setOnClickListener(parent.layoutlistener);
				iv.setId(ID);


				linea.addView(iv);
			}
			layout.addView(linea);
			c+=mod[row];
		}

		layoutScrollView.addView(layout);
	}

	void hideItems(){
	
	}
}
