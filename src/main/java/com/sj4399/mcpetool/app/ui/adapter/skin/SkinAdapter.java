/*
 * Shared base for skin list rows that shows skin details and drives a circular download button.
 * bindSkin fills in the text and images and stores the SkinEntity as the button's item-data tag.
 * bindDownloadButton then reads that tag to choose between an offline state and a live one. In the
 * live state a DownloadTaskItemHolder is tagged on the button and registered for callbacks.
 * Buttons made by onCreateViewHolder report taps to onDownloadClick and onCancelClick, which act
 * on the tags set during binding.
 */
package com.sj4399.mcpetool.app.ui.adapter.skin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.SkinManager;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.analytics.skin.DefaultSkinIconLoader;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.app.widget.button.McCircleProgressButton;
import com.sj4399.mcpetool.core.download.DownloadCallbackRegistry;
import com.sj4399.mcpetool.core.download.DownloadIds;
import com.sj4399.mcpetool.core.download.DownloadStateListener;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.FileDownloaderModel;
import com.sj4399.mcpetool.core.download.callbacks.SkinDownloadCallback;
import com.sj4399.mcpetool.core.download.task.DownloadStateUpdater;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.event.SkinAppliedEvent;

public abstract class SkinAdapter<T> extends BaseItemDelegate<T> implements McCircleProgressButton.OnDownloadClickListener {
    /**
     * One listener per adapter instance. It is passed to DownloadStateUpdater during binding and
     * to DownloadManager.start when a download begins.
     */
    private DownloadStateListener downloader = new SkinDownloadCallback();


    public SkinAdapter(Context context, int i) {
        super(context, i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_skin_list_normal;
    }

    protected void bindSkin(RecyclerViewHolder holder, SkinEntity skin) {
        bindSkinInfo(holder, skin);

        McCircleProgressButton btn = (McCircleProgressButton) holder.getView(R.id.cpbtn_skin_item_normal_download);
        // The tag must be set before bindDownloadButton runs, because that method reads the skin
        // back from this tag instead of using its parameter.
        btn.setTag(R.id.tag_item_data, skin);
        bindDownloadButton(btn, skin);
    }

    protected void bindSkinInfo(RecyclerViewHolder holder, SkinEntity skin) {
        holder.setText(R.id.text_skin_item_normal_title, skin.getTitle());

        TextView deleted = (TextView) holder.getView(R.id.text_resource_deleted);
        // Layouts without the deleted marker return null and skip this block. Status -1 shows the
        // marker, any other status hides it, and its click listener is cleared.
        if (deleted != null) {
            if ("-1".equals(skin.getStatus())) {
                deleted.setVisibility(View.VISIBLE);
            } else {
                deleted.setVisibility(View.GONE);
            }
            deleted.setOnClickListener(null);
        }

        McTagTextView category = (McTagTextView) holder.getView(R.id.text_skin_item_normal_category);
        // A doubleDeck of 0 gives the normal tag and any other value the double one. A non-empty
        // cateColor then overrides the color, and Color.parseColor throws IllegalArgumentException
        // if that string is not a color it can parse.
        if (skin.getDoubleDeck() == 0) {
            category.setText(R.string.skin_tag_string_normal);
            category.setTextColor(context.getResources().getColor(R.color.bg_skin_tag_normal));
        } else {
            category.setText(R.string.skin_tag_string_double);
            category.setTextColor(context.getResources().getColor(R.color.bg_skin_tag_double));
        }
        if (!StringUtils.isEmpty(skin.getCateColor())) {
            category.setTextColor(Color.parseColor(skin.getCateColor()));
        }
        holder.setText(R.id.text_skin_item_normal_desc, skin.getAuthor());

        ImageView icon = (ImageView) holder.getView(R.id.image_skin_item_normal_icon);
        // A default icon picked at random from indices 0 to 3 is set first, and displayPlaceholder
        // then loads the skin front image over it.
        DefaultSkinIconLoader.load(icon, (int) (Math.random() * 4));
        ImageLoaderFactory.create(context).displayPlaceholder(icon, skin.getSkinFront());

        // Integer.parseInt throws NumberFormatException unless getAmount holds a whole number,
        // which aborts the bind.
        holder.setText(R.id.text_skin_item_normal_download, TimeFormatUtils.formatDownloadCount(Integer.parseInt(skin.getAmount())) + ResourceUtils.getString(R.string.download));

        if (skin.getSize() != null) {
            holder.setText(R.id.text_skin_item_normal_size, TimeFormatUtils.removeDecimalPart(skin.getSize()));
        }

    }

    /**
     * Status "2" means offline: the button turns gray and its download holder tag is cleared. In every
     * other case, the download id is derived from the icon path. onDownloadClick passes that same
     * path to prepareDownload, so both places must keep using getIcon.
     */
    protected void bindDownloadButton(McCircleProgressButton button, SkinEntity item) {
        // This is the skin bindSkin just stored in the tag, so it is the same object as item.
        SkinEntity skinEntity = (SkinEntity) button.getTag(R.id.tag_item_data);
        if ("2".equals(skinEntity.getStatus())) {
            // Clearing the holder tag makes onDownloadClick and onCancelClick ignore taps on an
            // offline skin.
            button.setTag(R.id.tag_item_holder, null);
            button.setTextAndBackground(ResourceUtils.getString(R.string.resource_offline),
                    ResourceUtils.getDrawable(R.drawable.bg_btn_download_gray));
        } else {
            int downloadId = DownloadIds.generateIdForPath(item.getIcon());

            DownloadTaskItemHolder holder = new DownloadTaskItemHolder(downloadId, button);
            holder.setItem(item);
            button.setTag(R.id.tag_item_holder, holder);

            // Registering ties this download id to the new holder, and updateState then shows the
            // task's current state on the button.
            DownloadCallbackRegistry.register(downloadId, holder);
            DownloadStateUpdater.updateState(holder, downloader);

            // A finished download shows the green use label. If the stored file path equals the
            // skin currently applied, the label becomes the gray used one instead.
            if (DownloadManager.getInstance().isCompleted(downloadId)) {
                button.setTextAndBackground(ResourceUtils.getString(R.string.skin_use),
                        ResourceUtils.getDrawable(R.drawable.bg_btn_download_green));
                FileDownloaderModel model = DownloadManager.getInstance().getModel(downloadId);
                if (model != null &&
                        model.getPath().equals(SkinManager.create().getCurrentSkin(context))) {
                    button.setTextAndBackground(ResourceUtils.getString(R.string.skin_used),
                            ResourceUtils.getDrawable(R.drawable.bg_btn_download_gray));
                }

            }
        }
    }


    @Override
    public void onDownloadClick(View view) {
        // With no holder tag the skin was bound as offline, so the tap does nothing.
        if (view.getTag(R.id.tag_item_holder) != null) {
            DownloadTaskItemHolder holder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);
            SkinEntity skinEntity = (SkinEntity) view.getTag(R.id.tag_item_data);

            if (!"2".equals(skinEntity.getStatus())) {
                int downloadId = holder.downloadId;
                // The id is registered again with the holder tagged on this button before any
                // action, so callbacks reach the view that was tapped.
                DownloadCallbackRegistry.register(downloadId, holder);

                if (DownloadManager.getInstance().isCompleted(downloadId)) {//finished and click to use skin
                    FileDownloaderModel model = DownloadManager.getInstance().getModel(downloadId);
                    if (model != null) {
                        // Usage is recorded, the downloaded file is applied as the player skin,
                        // and a SkinAppliedEvent is posted. Nothing happens if the model is
                        // missing.
                        ApiProvider.getDressupApi().recordUsage(skinEntity.getId());
                        SkinManager.create().changePlayerSkin(context, model.getPath());
                        EventBus.getInstance().post(new SkinAppliedEvent());
                    }
                } else if (DownloadManager.getInstance().isWaiting(downloadId) ||
                        DownloadManager.getInstance().isDownloading(downloadId)) {//downloading and click to pause
                    DownloadManager.getInstance().pause(downloadId);
                } else {//unfinished and click to download
                    // Without a connection only a toast is shown. Otherwise the task is added from
                    // the icon path and started with the shared listener.
                    if (!NetworkUtils.isConnected(context)) {
                        ToastUtils.show(context,
                                ResourceUtils.getString(R.string.network_unconnect));
                    } else {
                        DownloadManager.getInstance().addTask(skinEntity.getIcon());
                        DownloadManager.getInstance().start(downloadId, downloader);
                    }
                }
            }
        }
    }

    @Override
    public void onCancelClick(View view) {
        if (view.getTag(R.id.tag_item_holder) != null) {
            DownloadTaskItemHolder holder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);
            // The button is set to status 1 before the download with the holder's id is cancelled.
            holder.button.setStatus(1);
            DownloadManager.getInstance().cancel(holder.downloadId);
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        // The click listener is attached once per created view, not on each bind, so the click
        // handlers rely on the tags that bindSkin refreshes. Layouts without the button skip this
        // step.
        RecyclerViewHolder holder = new RecyclerViewHolder(inflater.inflate(getLayoutId(), parent, false));
        McCircleProgressButton button = (McCircleProgressButton) holder.getView(R.id.cpbtn_skin_item_normal_download);
        if (button != null) {
            button.setOnDownloadClickListener(this);
        }
        return holder;
    }
}
