/*
 * Feeds a cover-flow widget a fixed list of 37 collage preview drawables. getItem returns the
 * drawable resource id at a position. getCoverFlowItem uses that id to fill an ImageView, creating
 * one only when the widget offers no view to reuse.
 */
package com.adapter.collagecreator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;

import com.telvivo.maker.photo.editor.pro.free.R;

public class FancyCoverFlowSampleAdapter extends FancyCoverFlowAdapter {

	private int [] images = {R.drawable.collage_image1,R.drawable.collage_image2,R.drawable.collage_image3,R.drawable.collage_image4,R.drawable.collage_image5,R.drawable.collage_image6,R.drawable.collage_image7,R.drawable.collage_image8,R.drawable.collage_image9,R.drawable.collage_image10,
					 R.drawable.collage_image11,R.drawable.collage_image12,R.drawable.collage_image13,R.drawable.collage_image14,R.drawable.collage_image15,R.drawable.collage_image16,R.drawable.collage_image17,R.drawable.collage_image18,R.drawable.collage_image19,R.drawable.collage_image20,
					 R.drawable.collage_image21,R.drawable.collage_image22,R.drawable.collage_image23,R.drawable.collage_image24,R.drawable.collage_image25,R.drawable.collage_image26,R.drawable.collage_image27,R.drawable.collage_image28,R.drawable.collage_image29,R.drawable.collage_image30,
					 R.drawable.collage_image31,R.drawable.collage_image32,R.drawable.collage_image33,R.drawable.collage_image34,R.drawable.collage_image35,R.drawable.collage_image37,R.drawable.collage_image38  
																																			};

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Integer getItem(int i) {
        // Returns the resource id itself, which getCoverFlowItem unboxes for setImageResource.
        return images[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {
        ImageView imageView = null;

        if (reuseableView != null) {
            // A reused view is taken to be an ImageView built by this method, so it keeps the size
            // and scale type set at creation.
            imageView = (ImageView) reuseableView; 
        }
        else {
            imageView = new ImageView(viewGroup.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Fixed size of 400 by 537; CENTER_INSIDE scales larger images down so the whole image
            // fits inside without cropping.
            imageView.setLayoutParams(new FancyCoverFlow.LayoutParams(400, 537));

        }

        imageView.setImageResource(getItem(i));

        return imageView;
    }
}
