/*
 * Supplies the pages of a swipeable image preview, one zoomable photo view for each PhotoInfo in
 * the list passed to the constructor. A holder's view is inflated once and then rebound by
 * position. Binding draws the image through the GalleryFinal image loader configured elsewhere,
 * and the screen size cached at construction sets the requested image size.
 */
package com.sj4399.mcpetool.app.ui.submission;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.libs.widget.galleryfinal.GalleryFinal;
import com.sj4399.libs.widget.galleryfinal.adapter.ViewHolderRecyclingPagerAdapter;
import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.libs.widget.galleryfinal.widget.zoonview.PhotoView;
import com.sj4399.mcpetool.R;

import java.util.List;

public class ImagePreviewAdapter extends ViewHolderRecyclingPagerAdapter<ImagePreviewAdapter.ImageViewHolder, PhotoInfo> {

    private Activity activity;
    private DisplayMetrics displayMetrics;


    public ImagePreviewAdapter(Activity activity, List<PhotoInfo> dataList) {
        super(activity,dataList);
        this.activity = activity;
        // Cached once so each bind can request an image half the screen width and half its height,
        // for example 540x960 on a 1080x1920 display.
        displayMetrics = DensityUtils.getDisplayMetrics(this.activity);
    }


    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.mc4399_item_image_preview, null);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        PhotoInfo photoInfo = getDatas().get(position);
        // A null entry is bound with an empty path rather than skipped.
        String path = photoInfo != null ? photoInfo.getPhotoPath() : "";
        holder.photoView.setImageResource(R.drawable.ic_gf_default_photo);//以免绑定的时候，显示时上张图片的残影
        Drawable defaultDrawable = activity.getResources().getDrawable(R.drawable.ic_gf_default_photo);
        GalleryFinal.getCoreConfig().getImageLoader().displayImage(activity,
                path, holder.photoView, defaultDrawable, displayMetrics.widthPixels / 2, displayMetrics.heightPixels / 2);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and rebuild every page on notifyDataSetChanged,
        // so removed or reordered photos do not leave stale pages behind.
        return POSITION_NONE;
    }



    public static class ImageViewHolder extends ViewHolderRecyclingPagerAdapter.ViewHolder {
        PhotoView photoView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            photoView = (PhotoView) itemView.findViewById(R.id.pv_image);
        }
    }
}
