/*
 * Binds a list of fonts to list rows, each row showing a display name drawn in its own typeface.
 * The constructor keeps two parallel arrays, font asset paths and names. getView reads both at the
 * same position and recycles row views through their tag, which holds the row's TextView.
 */
package com.adapter.collagecreator;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvivo.maker.photo.editor.pro.free.R;

public class CollageFontAdapter extends BaseAdapter {

	String[] fonts;
	String [] fonts_names;
	private LayoutInflater mInflater;
	Context context;
	
	
	

	public CollageFontAdapter(Context context,String mobileValues[],String names[]) {
		this.context = context;
		fonts = new String[mobileValues.length];
		fonts_names = new String[names.length];
		this.fonts = mobileValues;
		this.fonts_names = names;
		mInflater = LayoutInflater.from(context);
	}
	
	
	@Override
     public int getCount() {
        // The row count comes from the path array, so the names array needs at least as many
        // entries or getView will index past its end.
        return fonts.length;
     }
  
     @Override
     public Object getItem(int position) {
        return position;
     }
  
     @Override
     public long getItemId(int position) {
        return position;
     }
  
     @Override
     public View getView(int position, View convertView, ViewGroup parent) {
    	TextView tv;
    
    	if(convertView == null){
    		convertView = mInflater.inflate(R.layout.stitch_list_item_icon_text_collage, null);
    		tv = (TextView) convertView.findViewById(R.id.fontTextType);
    		convertView.setTag(tv);
    	}else{
    		tv = (TextView)convertView.getTag();
    	}
    	
    	// A new Typeface is loaded from the app assets on every bind, whether the row view is new
    	// or recycled.
    	Typeface tf = Typeface.createFromAsset(context.getAssets(),fonts[position]);
    	tv.setTypeface(tf);
    	tv.setText(fonts_names[position]);
    	
        return convertView;
     }
}
