/*
 * Backs a ViewPager that shows one ImageView for each image string in a list. Each page is created
 * on demand, given the scale type chosen by index and loaded through the image loader with a
 * placeholder. The page's own view is returned as its key and removed again when the page is
 * destroyed.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sj4399.mcpetool.core.image.ImageLoaderFactory;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter
{
    private static final String TAG = ImagePagerAdapter.class.getSimpleName();
    private Context context;
    private List<String> images;
    /**
     * Index into ImageView.ScaleType.values(), chosen by the caller.
     */
    private int scaleTypeIndex;

    public ImagePagerAdapter(Context context, List<String> images, int index)
    {
        this.context = context;
        this.images = images;
        this.scaleTypeIndex = index;
    }

    @Override
    public int getCount()
    {
        // The list is kept by reference and must not be null; its size is read on each call.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o)
    {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        ImageView image = new ImageView(context);
        // If scaleTypeIndex is outside the range of ScaleType.values(), this throws
        // ArrayIndexOutOfBoundsException when the page is created.
        image.setScaleType(ImageView.ScaleType.values()[scaleTypeIndex]);
        ImageLoaderFactory.create(context).displayPlaceholder(image, images.get(position));
        container.addView(image);
        return image;
    }
}
