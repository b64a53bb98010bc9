/*
 * Previews a list of photos in a swipeable pager and offers a delete action. handleExtras reads
 * the list, the start index, a photo type and an optional submission type, and initViews opens the
 * pager at that index. Scrolling keeps a one-based "n/total" indicator and currentPosition in step
 * with the pager. Deleting removes the photo at currentPosition and posts a PhotoEntry carrying
 * it, the photo type and the submission type on the event bus; the screen closes when the list
 * empties.
 */
package com.sj4399.mcpetool.app.ui.submission;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.libs.widget.galleryfinal.widget.GFViewPager;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.event.PhotoEntry;

import java.util.ArrayList;

public class ImagePreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.text_image_preview_indicator)
    TextView mIndicatorText;
    @Bind(R.id.vp_image_preview_pager)
    GFViewPager mViewPager;

    ArrayList<PhotoInfo> photos;
    ImagePreviewAdapter adapter;
    /**
     * Updated by onPageScrolled and read by deleteCurrentPhoto to choose which photo to remove.
     */
    private int currentPosition = 0;
    private int photoType = 0;
    /**
     * Stays null when the extras carry no submission type, and is posted as-is in each PhotoEntry.
     */
    private String submissionType = null;

    @Override
    protected void onInitToolbar() {
        setTitle(R.string.preview);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // The extra must hold an ArrayList of PhotoInfo; the cast is unchecked.
        photos = (ArrayList<PhotoInfo>) extras.getSerializable("photo_list");
        currentPosition = extras.getInt("photo_position");
        photoType = extras.getInt("photo_type");
        if (extras.containsKey("photo_submission_type")) {
            submissionType = extras.getString("photo_submission_type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_image_preview;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        adapter = new ImagePreviewAdapter(ImagePreviewActivity.this, photos);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(currentPosition);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_image_preview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled;
        // Only the delete item is handled here; every other item goes to the superclass.
        if (item.getItemId() == R.id.preview_action_delete) {
            deleteCurrentPhoto();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    // Removes the shown photo, notifies listeners and closes when none are left
    private void deleteCurrentPhoto() {
        // Removes by index: with three photos and the middle one shown, index 1 is removed.
        PhotoInfo removed = photos.remove(currentPosition);
        EventBus.getInstance().post(new PhotoEntry(submissionType, photoType, removed));
        adapter.notifyDataSetChanged();

        if (photos.size() == 0) {
            finish();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // i is the zero-based page index, shown one-based: index 0 of 3 photos reads "1/3".
        mIndicatorText.setText(i + 1 + "/" + photos.size());
        currentPosition = i;
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
