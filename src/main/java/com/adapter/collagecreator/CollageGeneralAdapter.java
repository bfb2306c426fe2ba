/*
 * Supplies image thumbnails for a gallery-style list, choosing at construction one of three fixed
 * drawable sets: frames, stickers or effects. The constructor hands a selector to
 * setgalleryResource, which points gallery_array at the chosen set; getCount and getView then read
 * only that array. Each row is inflated once and its ImageView cached in a ViewHolder stored as
 * the view's tag, so recycled rows skip the lookup. Padding comes from getPixel, which converts
 * density-independent units to pixels.
 */
package com.adapter.collagecreator;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvivo.maker.photo.editor.pro.free.R;

public class CollageGeneralAdapter extends BaseAdapter {

	
	private Context context;
	/**
	 * Refers to whichever icon array setgalleryResource picked; every position passed to getView
	 * indexes it.
	 */
	int []gallery_array;
	/**
	 * Kept as a field but reassigned on each getView call, so it only describes the row currently
	 * being bound.
	 */
	private ViewHolder holder;
	
	/**
	 * Sixteen effect icons, used for any selector other than 0 or 1.
	 */
	int effects_array[] = {
				R.drawable.stitch_normalicon_nor, 
				R.drawable.stitch_normalicon_2, 
				R.drawable.stitch_normalicon_3, 
				R.drawable.stitch_normalicon_6, 
				R.drawable.stitch_normalicon_7, 
				R.drawable.stitch_normalicon_8, 
				R.drawable.stitch_normalicon_9, 
				R.drawable.stitch_normalicon_10, 
				R.drawable.stitch_normalicon_11, 
				R.drawable.stitch_normalicon_15, 
				R.drawable.stitch_normalicon_16, 
				R.drawable.stitch_normalicon_17, 
				R.drawable.stitch_normalicon_18, 
				R.drawable.stitch_normalicon_19, 
				R.drawable.stitch_normalicon_20, 
				R.drawable.stitch_normalicon_21,
							
							};
	
	
	/**
	 * Forty-four sticker icons, used for selector 1.
	 */
	int stickericon_iconarray[] = {
			R.drawable.stitch_stickericon7,
			R.drawable.stitch_stickericon8,
			R.drawable.stitch_stickericon9,
			R.drawable.stitch_stickericon10,
			R.drawable.stitch_stickericon11,
			R.drawable.stitch_stickericon12,
			R.drawable.stitch_stickericon13,
			R.drawable.stitch_stickericon14,
			R.drawable.stitch_stickericon15,
			R.drawable.stitch_stickericon16,
			R.drawable.stitch_stickericon17,
			R.drawable.stitch_stickericon18,
			R.drawable.stitch_stickericon19,
			R.drawable.stitch_stickericon20,
			R.drawable.stitch_stickericon21,
			R.drawable.stitch_stickericon22,
			R.drawable.stitch_stickericon23,
			R.drawable.stitch_stickericon24,
			R.drawable.stitch_stickericon25,
			R.drawable.stitch_stickericon26,
			R.drawable.stitch_stickericon27,
			R.drawable.stitch_stickericon28,
			R.drawable.stitch_stickericon29,
			R.drawable.stitch_stickericon30,
			R.drawable.stitch_stickericon31,
			R.drawable.stitch_stickericon32,
			R.drawable.stitch_stickericon33,
			R.drawable.stitch_stickericon34,
			R.drawable.stitch_stickericon35,
			R.drawable.stitch_stickericon36,
			R.drawable.stitch_stickericon37,
			R.drawable.stitch_stickericon38,
			R.drawable.stitch_stickericon39,
			R.drawable.stitch_stickericon40,
			R.drawable.stitch_stickericon41,
			R.drawable.stitch_stickericon42,
			R.drawable.stitch_stickericon43,
			R.drawable.stitch_stickericon44,
			R.drawable.stitch_stickericon45,
			R.drawable.stitch_stickericon46,
			R.drawable.stitch_stickericon47,
			R.drawable.stitch_stickericon48,
			R.drawable.stitch_stickericon49,
			R.drawable.stitch_stickericon50,
			
			
					  };
	/**
	 * Thirty-five frame icons, used for selector 0; position 0 is the no-frame choice.
	 */
	int frame_icon_array[] = {
		R.drawable.stitch_no_frame,
		R.drawable.stitch_frameicon7,
		R.drawable.stitch_frameicon8,
		R.drawable.stitch_frameicon9,
		R.drawable.stitch_frameicon10,
		R.drawable.stitch_frameicon11,
		R.drawable.stitch_frameicon12,
		R.drawable.stitch_frameicon13,
		R.drawable.stitch_frameicon14,
		R.drawable.stitch_frameicon15,
		R.drawable.stitch_frameicon16,
		R.drawable.stitch_frameicon17,
		R.drawable.stitch_frameicon18,
		R.drawable.stitch_frameicon19,
		R.drawable.stitch_frameicon20,
		R.drawable.stitch_frameicon21,
		R.drawable.stitch_frameicon22,
		R.drawable.stitch_frameicon23,
		R.drawable.stitch_frameicon24,
		R.drawable.stitch_frameicon25,
		R.drawable.stitch_frameicon26,
		R.drawable.stitch_frameicon27,
		R.drawable.stitch_frameicon28,
		R.drawable.stitch_frameicon29,
		R.drawable.stitch_frameicon30,
		R.drawable.stitch_frameicon31,
		R.drawable.stitch_frameicon32,
		R.drawable.stitch_frameicon33,
		R.drawable.stitch_frameicon34,
		R.drawable.stitch_frameicon35,
		R.drawable.stitch_frameicon36,
		R.drawable.stitch_frameicon37,
		R.drawable.stitch_frameicon38,
		R.drawable.stitch_frameicon39,
		R.drawable.stitch_frameicon40
		
	};
	 
	
	public CollageGeneralAdapter(Context c, int resourceid) {
        context = c;
        setgalleryResource(resourceid);
    }
 
    @Override
    public int getCount() {
        // Depends on the set chosen in the constructor: 35 frames, 44 stickers or 16 effects.
        return gallery_array.length;
    }
 
    @Override
    public Object getItem(int position) {
        // Returns the position, not the drawable id.
        return position;
    }
 
    @Override
    public long getItemId(int position) {
        return position;
    }
 
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
       
    	// The inflater is fetched from the context on every call; inflating with a null parent
    	// means the item layout's root params are not resolved against a container.
    	LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	if(convertView == null){
    		convertView = mInflater.inflate(R.layout.stitch_gallery_item_collage, null);
    		holder = new ViewHolder(convertView);
    		convertView.setTag(holder);
    	}else{
    		holder = (ViewHolder)convertView.getTag();
    	}
    	
    	holder.iv.setImageResource(gallery_array[position]);
    	// Five dp on the left, top and right and none at the bottom; on a screen of density 2.0,
    	// getPixel(5) gives 10 px.
    	holder.iv.setPadding(getPixel(5), getPixel(5), getPixel(5), 0);
        return convertView;
    }
    
    /**
     * Converts dp to px with the display density and truncates toward zero: 5 dp at density 1.5 is
     * 7.5, returned as 7.
     */
    int getPixel(float dp){
    	Resources r = context.getResources();
    	int  px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,r.getDisplayMetrics());
    	return px;
    }
    
    // 0 selects frames, 1 stickers, anything else effects
    private void setgalleryResource(int id){
    	if(id == 0){
    		gallery_array = new int[frame_icon_array.length];
    		// Assignment shares the field array itself, so after this line gallery_array and
    		// frame_icon_array are the same object.
    		gallery_array = frame_icon_array;
    	}else if(id == 1){
    		gallery_array = new int[stickericon_iconarray.length];
    		gallery_array = stickericon_iconarray;
    	}else{
    		gallery_array = new int[effects_array.length];
    		gallery_array = effects_array;
    	}
    }
    
    /**
     * Caches the row's ImageView so recycled rows need no findViewById; only iv is filled in.
     */
    private class ViewHolder{
        
        private static final String TAG = "";
        LinearLayout ll;
        TextView tv;
        ImageView iv;
        
        public ViewHolder(View convertView) {
            Log.i(TAG, "[ViewHolder] _ ");
            iv = (ImageView) convertView.findViewById(R.id.galleryImage);
        }
    }
    
}
