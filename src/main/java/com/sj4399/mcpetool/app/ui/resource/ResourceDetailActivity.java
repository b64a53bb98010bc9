/*
 * Abstract base activity for a resource detail page. It holds the displayed resource and the
 * header, author, like, description and download-button views, and serves as a view for a
 * ResourceEntity value. On destroy, if the download manager has a task for the resource's file, it
 * posts a DownloadCompleteEvent on the shared event bus before the normal teardown.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.view.ValueView;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.widget.McMoreTextView;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressButton;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.events.DownloadCompleteEvent;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;

public abstract class ResourceDetailActivity extends BaseActivity implements ValueView<ResourceEntity> {
    /**
     * Nothing here assigns it. It stays null until set, and onDestroy checks for that.
     */
    protected ResourceEntity resource;

    @Bind(R.id.text_resource_detail_title)
    protected TextView mTitleText;
    @Bind(R.id.text_resource_detail_category_tag)
    protected McTagTextView mCategoryText;
    @Bind(R.id.text_resource_detail_download_count)
    protected TextView mDownloadCountText;
    @Bind(R.id.text_resource_detail_size)
    protected TextView mSizeText;
    @Bind(R.id.text_resource_detail_date)
    protected TextView mDateText;

    @Bind(R.id.image_resource_detail_author_icon)
    protected ImageView mAuthorIconImg;
    @Bind(R.id.text_resource_detail_author_name)
    protected TextView mAuthorNameText;
    @Bind(R.id.text_resource_detail_author_page)
    protected TextView mAuthorHomePageText;

    @Bind(R.id.text_resource_detail_likes)
    protected TextView mLikesText;
    @Bind(R.id.btn_resource_detail_like)
    protected TextView mLikeButton;
    @Bind(R.id.expand_text_resource_detail_desc)
    protected McMoreTextView mDescText;

    @Bind(R.id.rpbtn_resource_download)
    protected McRoundProgressButton mRoundProgressButton;

    @Override
    protected void onDestroy() {
        // With no resource there is no file to look up, so no event is posted.
        if (resource != null) {
            DownloadManager downloadManager = DownloadManager.getInstance();
            // The event is created empty and nothing sets its fields here, so listeners learn only
            // that the event happened.
            boolean isExists = downloadManager.hasTask(resource.getFile());
            if (isExists) {
                DownloadCompleteEvent downloadCompleteEvent = new DownloadCompleteEvent();
                EventBus.getInstance().post(downloadCompleteEvent);
            }
        }
        // The parent teardown runs after the check and the post.
        super.onDestroy();
    }
}
