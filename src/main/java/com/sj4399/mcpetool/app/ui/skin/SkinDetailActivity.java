/*
 * Shows a single skin's detail page: title, download count, upload time, a normal or double-layer
 * tag, a horizontal strip of up to four preview pictures, and description and comment tabs. The
 * base detail activity drives the sequence: initViews starts the detail load, showLoading3 builds
 * the tabs, showValue fills in the loaded skin, and hideLoading2 ties the download button to a
 * download id derived from the skin's icon path. The button's click handler and
 * updateDownloadStatus share that id. One press therefore downloads, pauses, resumes or applies
 * the skin, depending on the download manager's state for it.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.SkinManager;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.presenter.impl.SkinDetailPresenter;
import com.sj4399.mcpetool.app.ui.resource.BaseResourceDetailActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceDetailCommentFragment;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressSkinButton;
import com.sj4399.mcpetool.core.download.DownloadCallbackRegistry;
import com.sj4399.mcpetool.core.download.DownloadIds;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.FileDownloaderModel;
import com.sj4399.mcpetool.core.download.callbacks.SkinDownloadCallback;
import com.sj4399.mcpetool.core.download.task.DownloadStateUpdater;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.core.image.ImageOptions;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.event.SkinAppliedEvent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SkinDetailActivity extends BaseResourceDetailActivity {
    @Bind(R.id.recycleview_skin_detail)
    RecyclerView recycleviewSkinDetail;
    @Bind(R.id.rpbtn_resource_download)
    protected McRoundProgressSkinButton mRoundProgressButton;

    private PictureAdapter pictureAdapter;

    @Override
    protected void initViews() {
        // The detail request starts before the picture strip is set up; pictures arrive later
        // through showValue and loadPictures.
        resourcePresenter = new SkinDetailPresenter(this);
        resourcePresenter.loadDetail(resourceDetailInfo);

        // This callback object is the one passed to DownloadStateUpdater and DownloadManager.start
        // for this skin.
        downloadTask = new SkinDownloadCallback();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal so the preview pictures sit side by side in one scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleviewSkinDetail.setLayoutManager(layoutManager);
        pictureAdapter = new PictureAdapter(this);
        recycleviewSkinDetail.setAdapter(pictureAdapter);
    }

    @Override
    protected void showLoading3() {
        super.showLoading3();
        // Tabs are added description first, then comments. commentFragment is assigned here and
        // showValue later calls it, so this must run before showValue.
        pagerAdapter.addFragment(SkinDetailDescriptionFragment.newInstance(resource, resourceDetailInfo), "详情");
        commentFragment = ResourceDetailCommentFragment.newInstance(resourceDetailInfo);
        pagerAdapter.addFragment(commentFragment, "评论");
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * Feeds the preview strip from a list of picture URLs, giving each of the first four positions
     * its own background drawable before its image is requested.
     */
    public class PictureAdapter extends RecyclerView.Adapter {
        private Context context;
        private LayoutInflater inflater;

        private List<String> pictureUrls = new ArrayList<>();

        public PictureAdapter(Context context) {
            // The inflater is created once from the context and reused for every row.
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return pictureUrls.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PictureViewHolder pictureHolder = (PictureViewHolder) holder;
            bindPicture(pictureHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            PictureViewHolder holder = inflateHolder(viewGroup, position);
            return holder;
        }

        public PictureViewHolder inflateHolder(ViewGroup parent, int type) {
            // attachToRoot is false because the RecyclerView attaches item views itself; the
            // parent is passed so the row's layout params are built for it.
            View view = inflater.inflate(R.layout.mc4399_item_skin_detail_pictures, parent, false);
            PictureViewHolder holder = new PictureViewHolder(view);
            holder.image = (ImageView) view.findViewById(R.id.img_skin_detail_pictures);
            return holder;
        }

        public class PictureViewHolder extends RecyclerView.ViewHolder {


            ImageView image;

            public PictureViewHolder(View itemView) {
                super(itemView);
            }
        }

        public void setPictures(List<String> pictureUrls) {
            // Keeps the caller's list as given and redraws all rows; getItemCount then reports its
            // size.
            this.pictureUrls = pictureUrls;
            notifyDataSetChanged();
        }

        public void bindPicture(PictureViewHolder holder, int position) {
            // Positions 0 to 3 each get a fixed background; loadPictures supplies at most four
            // URLs, so every row falls in this range.
            switch (position) {
                case 0:
                    holder.image.setBackgroundResource(R.drawable.bg_purple);
                    break;
                case 1:
                    holder.image.setBackgroundResource(R.drawable.bg_green);
                    break;
                case 2:
                    holder.image.setBackgroundResource(R.drawable.bg_blue);
                    break;
                case 3:
                    holder.image.setBackgroundResource(R.drawable.bg_pink);
                default:
            }
            ImageOptions options = new ImageOptions.Builder().build();
            // Requests the image at the same position with default options; the URL list must have
            // an entry for this position.
            ImageLoaderFactory.create(context).display(holder.image, pictureUrls.get(position), options);
        }
    }

    @Override
    protected void hideLoading2() {
        // Only a SkinEntity gets its download button wired; any other resource leaves the button
        // untouched.
        if (resource instanceof SkinEntity) {
            mRoundProgressButton.setCurrentText(getString(R.string.download));
            // The id comes from the icon path; the click handler reads it back through
            // downloadManager.downloadId, and updateDownloadStatus receives it below.
            int id = DownloadIds.generateIdForPath(resource.getIcon());
            downloadManager = new DownloadTaskItemHolder(id, mRoundProgressButton);
            downloadManager.setItem(resource);
            // Registering the holder under the id lets progress for that download reach this
            // button.
            DownloadCallbackRegistry.register(id, downloadManager);
            // Brings the button in line with any download already recorded for this id before the
            // click action is attached.
            DownloadStateUpdater.updateState(downloadManager, downloadTask);
            showLoginTip();
            // If this skin's file is already the current skin, the button switches to its applied
            // status straight away.
            updateDownloadStatus(id);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_skin_detail2;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void showValue(ResourceEntity resource) {
        super.showValue(resource);
        // Comments are loaded by the resource's fid, using the fragment created in showLoading3.
        commentFragment.loadComments(resource.getFid());

        if (resource instanceof SkinEntity) {
            mTitleText.setText(resource.getTitle());
            // The amount string must be a plain decimal integer or parseInt throws; the formatted
            // count is followed by the download label.
            mDownloadCountText.setText(TimeFormatUtils.formatDownloadCount(Integer.parseInt(resource.getAmount())) + ResourceUtils.getString(R.string.download));
            // Upload time is shown relative to now, followed by a fixed suffix.
            mDateText.setText(TimeFormatUtils.formatRelativeTime(resource.getAddTime()) + "上传");
            loadPictures((SkinEntity) resource);

            // A doubleDeck of 0 marks a normal skin; any other value, for example 1, selects the
            // double tag's text and colour.
            if (((SkinEntity) resource).getDoubleDeck() == 0) {
                mCategoryText.setText(R.string.skin_tag_string_normal);
                mCategoryText.setTextColor(getResources().getColor(R.color.bg_skin_tag_normal));
            } else {
                mCategoryText.setText(R.string.skin_tag_string_double);
                mCategoryText.setTextColor(getResources().getColor(R.color.bg_skin_tag_double));
            }
        }

    }

    /**
     * Sets the download button's click action according to the current download state.
     */
    protected void showLoginTip() {
        ViewClickUtils.setClickListener(mRoundProgressButton, new Action1() {
            @Override
            public void call(Object o) {
                // The task for the icon path is added on every press, before the state checks
                // decide what the press does.
                DownloadManager.getInstance().addTask(resource.getIcon());
                int id = downloadManager.downloadId;
                // Checks run in this order: completed, downloading, paused, then start. A finished
                // download is therefore applied rather than started again.
                if (DownloadManager.getInstance().isCompleted(id)) {
                    FileDownloaderModel downloaderModel = DownloadManager.getInstance().getModel(id);
                    if (downloaderModel != null) {
                        // Usage is recorded before the downloaded file becomes the player's skin;
                        // the applied event then tells the list screens to redraw.
                        ApiProvider.getDressupApi().recordUsage(resourceDetailInfo);
                        SkinManager manager = SkinManager.create();
                        manager.changePlayerSkin(SkinDetailActivity.this, downloaderModel.getPath());
                        updateDownloadStatus(id);
                        EventBus.getInstance().post(new SkinAppliedEvent());
                    }
                } else if (DownloadManager.getInstance().isDownloading(id)) {
                    DownloadManager.getInstance().pause(id);
                } else if (DownloadManager.getInstance().isPaused(id)) {
                    DownloadManager.getInstance().resume(id);
                } else {
                    // A new download starts only with a network connection; without one, a toast
                    // is shown instead.
                    if (!NetworkUtils.isNetworkConnected(SkinDetailActivity.this)) {
                        ToastUtils.show(SkinDetailActivity.this, ResourceUtils.getString(R.string.network_unconnect));
                    } else {
                        DownloadManager.getInstance().start(id, downloadTask);
                    }
                }
            }
        });
    }

    /**
     * Sets the button to status 6 only when the download for this id is complete and its file path
     * equals the path SkinManager reports as the current skin; otherwise the button keeps its
     * state.
     */
    private void updateDownloadStatus(int id) {
        if (DownloadManager.getInstance().isCompleted(id)) {
            FileDownloaderModel downloaderModel = DownloadManager.getInstance().getModel(id);
            if (downloaderModel != null) {
                if (downloaderModel.getPath().equals(SkinManager.create().getCurrentSkin(this))) {
                    mRoundProgressButton.setStatus(6);
                }
            }
        }
    }
    /**
     * Collects the preview URLs in front, left, right, back order and skips nulls. With only left
     * and back present, the strip has two rows: left at position 0 with the first background and
     * back at position 1 with the second.
     */
    private void loadPictures(SkinEntity skin) {
        List<String> pictures = new ArrayList<>();
        if (skin.getSkinFront() != null) {
            pictures.add(skin.getSkinFront());
        }
        if (skin.getSkinLeft() != null) {
            pictures.add(skin.getSkinLeft());
        }
        if (skin.getSkinRight() != null) {
            pictures.add(skin.getSkinRight());
        }
        if (skin.getSkinBack() != null) {
            pictures.add(skin.getSkinBack());
        }
        pictureAdapter.setPictures(pictures);
    }
}
