/*
 * Shared row binding for JS plugin lists: texts, icon, and a circular button that downloads,
 * pauses, cancels, or switches a downloaded plugin on and off. onCreateViewHolder attaches the
 * listener once per holder. Subclasses call bindItem from convert, which tags the button with the
 * entity, and bindButton then adds a DownloadTaskItemHolder keyed by an id made from the file URL.
 * Whether a plugin is on is a boolean in the "pref_local_js_state" preferences keyed by the
 * downloaded file's name. Each toggle posts a JsPluginStateEvent.
 */
package com.sj4399.mcpetool.app.ui.adapter.js;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.app.widget.button.McCircleProgressButton;
import com.sj4399.mcpetool.core.download.DownloadCallbackRegistry;
import com.sj4399.mcpetool.core.download.DownloadIds;
import com.sj4399.mcpetool.core.download.DownloadStateListener;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.FileDownloaderModel;
import com.sj4399.mcpetool.core.download.callbacks.JsNormalDownloadCallback;
import com.sj4399.mcpetool.core.download.task.DownloadStateUpdater;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.event.JsPluginStateEvent;

import java.io.File;

/**
 * js Normal item base
 */

public abstract class JsNormalBaseDelegate<T> extends BaseItemDelegate<T> implements McCircleProgressButton.OnDownloadClickListener {
    /**
     * One JsNormalDownloadCallback shared by all rows for starts and state refreshes.
     */
    private DownloadStateListener downloadListener;

    public JsNormalBaseDelegate(Context context, int downloadBtnId) {
        super(context, downloadBtnId);
        downloadListener = new JsNormalDownloadCallback();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_js_list_normal;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        RecyclerViewHolder holder = new RecyclerViewHolder(inflater.inflate(
                getLayoutId(), parent, false));
        // The listener is attached once here when the holder is created, not on each bind; the
        // tags set in bindItem carry the per-row data.
        McCircleProgressButton downloadBtn = (McCircleProgressButton) holder.getView(R.id.cpbtn_js_item_normal_download);

        if (downloadBtn != null) {
            downloadBtn.setOnDownloadClickListener(JsNormalBaseDelegate.this);
        }

        return holder;
    }

    @Override
    public void onDownloadClick(View view) {
        // Offline rows have their holder tag cleared in bindButton, so their clicks stop here.
        if (view.getTag(R.id.tag_item_holder) == null) {
            return;
        }

        DownloadTaskItemHolder holder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);
        JsNormalEntity entity = (JsNormalEntity) view.getTag(R.id.tag_item_data);

        int downloadId = holder.downloadId;
        // Re-registers so callbacks for this id reach the button that shows the row now.
        DownloadCallbackRegistry.register(downloadId, holder);
        // Status "2" marks offline resources; they are never downloaded or toggled.
        if ("2".equals(entity.getStatus())) {
            return;
        }
        // Completed download: the click flips the stored on/off flag instead of downloading.
        // Example: a path ending in "x.js" uses the key "x.js"; false becomes true with a launch
        // event, and true becomes false.
        if (DownloadManager.getInstance().isCompleted(downloadId)) {
            FileDownloaderModel fileDownloaderModel = DownloadManager.getInstance().getModel(downloadId);
            if (fileDownloaderModel != null) {
                // A key that was never stored reads as false, so a fresh download starts switched
                // off.
                boolean mJsOpened = (Boolean) PreferenceUtils.get(context, new File(fileDownloaderModel.getPath()).getName(), false, "pref_local_js_state");
                if (mJsOpened) {
                    PreferenceUtils.put(context, new File(fileDownloaderModel.getPath()).getName(), false, "pref_local_js_state");
                    EventBus.getInstance().post(new JsPluginStateEvent());
                } else {
                    AnalyticsEvents.trackJsPluginLaunch(context);
                    PreferenceUtils.put(context, new File(fileDownloaderModel.getPath()).getName(), Boolean.valueOf(true), "pref_local_js_state");
                    EventBus.getInstance().post(new JsPluginStateEvent());
                }
            }

        } else if (DownloadManager.getInstance().isWaiting(downloadId) || DownloadManager.getInstance().isDownloading(downloadId)) {
            // A queued or running task is paused by the same button.
            DownloadManager.getInstance().pause(downloadId);
        } else {
            // With no completed, waiting or running task, the click starts a download, but only
            // when a network is connected.
            if (!NetworkUtils.isConnected(context)) {   //判断网络
                ToastUtils.show(context, ResourceUtils.getString(R.string.network_unconnect));
                //网络异常
            } else {
                //添加下载统计
                ApiProvider.getDressupApi().reportJsDownload(entity.getId());

                // getFile is the same string bindButton passed to generateIdForPath, so
                // start(downloadId) refers to this task.
                DownloadManager.getInstance().addTask(entity.getFile());  //  加入到 下载列表文件储存地址
                DownloadManager.getInstance().start(downloadId, downloadListener);
            }

        }

    }

    @Override
    public void onCancelClick(View view) {
        if (view.getTag(R.id.tag_item_holder) == null) {
            return;
        }
        DownloadTaskItemHolder holder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);
        // Sets the button status to 1 at once, before the manager cancels the task.
        holder.button.setStatus(1);

        DownloadManager.getInstance().cancel(holder.downloadId);
    }

    /**
     * The data tag must be set before bindButton runs, because bindButton reads the entity back
     * from that tag.
     */
    protected void bindItem(RecyclerViewHolder holder, JsNormalEntity item) {
        bindTexts(holder, item);

        McCircleProgressButton downloadBtn = (McCircleProgressButton) holder.getView(R.id.cpbtn_js_item_normal_download);
        downloadBtn.setTag(R.id.tag_item_data, item);

        bindButton(downloadBtn, item);
    }

    /**
     * Fills the text fields for a row. getAmount is parsed with Integer.parseInt, so a null or
     * non-numeric amount throws NumberFormatException.
     */
    protected void bindTexts(RecyclerViewHolder holder, JsNormalEntity item) {
        holder.setText2(R.id.text_js_item_normal_title, item.getTitle());

        TextView tv_deleted = (TextView) holder.getView(R.id.text_resource_deleted);
        if (tv_deleted != null) {
            // Status "-1" shows the deleted label; any other status, null included, hides it. The
            // click listener is cleared on each bind.
            if ("-1".equals(item.getStatus())) {
                tv_deleted.setVisibility(View.VISIBLE);
            } else {
                tv_deleted.setVisibility(View.GONE);
            }
            tv_deleted.setOnClickListener(null);
        }


        McTagTextView mcTagTextView = (McTagTextView) holder.getView(R.id.text_js_item_normal_version);
        mcTagTextView.setText(item.getGameVersions());
        // The game-version tag text is colored with the js_item_gameversion_bg color.
        mcTagTextView.setTextColor(ResourceUtils.getColor(R.color.js_item_gameversion_bg));


        holder.setText2(R.id.text_js_item_normal_author, item.getAuthor());

        ImageView iconView = (ImageView) holder.getView(R.id.image_js_item_normal_icon);
        ImageLoaderFactory.create(context)
                .displayPlaceholder(iconView, item.getIcon());

        // 下载计数
        holder.setText2(R.id.text_js_item_normal_download, TimeFormatUtils.formatDownloadCount(Integer.parseInt(item.getAmount())) + ResourceUtils.getString(R.string.download));

        holder.setText2(R.id.text_js_item_normal_size, TimeFormatUtils.removeDecimalPart(item.getSize()));
    }


    private void bindButton(McCircleProgressButton button, JsNormalEntity mapItemEntity) {
        // From bindItem this tag entity and mapItemEntity are the same object; the status check
        // uses the tag and the id uses the parameter.
        JsNormalEntity item = (JsNormalEntity) button.getTag(R.id.tag_item_data);
        // The offline branch clears the holder tag and registers no download callback.
        if ("2".equals(item.getStatus())) {  //资源已下架
            button.setTag(R.id.tag_item_holder, null);
            button.setTextAndBackground(
                    ResourceUtils.getString(R.string.resource_offline),
                    ResourceUtils.getDrawable(R.drawable.bg_btn_download_gray));
        } else {

            // The same file URL always gives the same id, linking the row, the registry and the
            // click handler.
            int downloadId = DownloadIds.generateIdForPath(mapItemEntity.getFile());
            DownloadTaskItemHolder holder = new DownloadTaskItemHolder(downloadId, button);
            holder.setItem(mapItemEntity);

            button.setTag(R.id.tag_item_holder, holder);

            DownloadCallbackRegistry.register(downloadId, holder);

            //获取下载状态
            DownloadStateUpdater.updateState(holder, downloadListener);
            // A completed download replaces the updateState label with green "open". If the
            // preference flag is true, it then becomes gray "close" instead.
            if (DownloadManager.getInstance().isCompleted(downloadId)) {
                button.setTextAndBackground(
                        ResourceUtils.getString(R.string.open_js),
                        ResourceUtils.getDrawable(R.drawable.bg_btn_download_green));

                FileDownloaderModel fileDownloaderModel = DownloadManager.getInstance().getModel(downloadId);

                // With no stored model the green open label stays.
                if (fileDownloaderModel != null) {
                    boolean macBoolean = (Boolean) PreferenceUtils.get(context, new File(fileDownloaderModel.getPath()).getName(), false, "pref_local_js_state");
                    if (macBoolean) {
                        button.setTextAndBackground(
                                ResourceUtils.getString(R.string.close_js),
                                ResourceUtils.getDrawable(R.drawable.bg_btn_download_gray));
                    }
                }
            }
        }

    }
}
