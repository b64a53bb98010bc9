/*
 * Shared base for map list rows. It fills the title, deleted badge, category tag, author, icon,
 * download count and size, then wires a circular progress download button. At bind time the button
 * gets two tags: the MapEntity, and a DownloadTaskItemHolder that pairs a URL-derived download id
 * with the button. The delegate itself is the click listener for every button it inflates and
 * reads those tags back on a click. A click launches the game, pauses the download or starts it,
 * depending on the installed world ids and DownloadManager's state. A single MapDownloadCallback
 * instance is shared by every row for state updates and downloads.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.MinecraftPackages;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.app.widget.button.McCircleProgressButton;
import com.sj4399.mcpetool.core.download.DownloadCallbackRegistry;
import com.sj4399.mcpetool.core.download.DownloadIds;
import com.sj4399.mcpetool.core.download.DownloadStateListener;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.task.DownloadStateUpdater;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.core.download.callbacks.MapDownloadCallback;
import com.sj4399.mcpetool.core.download.callbacks.MapImporter;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.core.world.McWorldManager;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

import java.util.List;

public abstract class MapItemDelegate<T> extends BaseItemDelegate<T>
        implements McCircleProgressButton.OnDownloadClickListener {

    /**
     * One callback per delegate instance, passed to DownloadStateUpdater on bind and to
     * DownloadManager.start on a click.
     */
    private DownloadStateListener downloader = new MapDownloadCallback();

    /**
     * Text colours of the category tag as inflated from the layout; taken on the first bind.
     */
    private ColorStateList defaultCateColors = null;

    public MapItemDelegate(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public int getLayoutId() {
        // Default row layout for every subclass that does not override it; MapRankDelegate does.
        return R.layout.mc4399_item_map_list_normal;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the view itself.
        RecyclerViewHolder holder = new RecyclerViewHolder(inflater
                .inflate(getLayoutId(), parent, false));
        McCircleProgressButton cpb = (McCircleProgressButton) holder
                .getView(R.id.cpbtn_map_item_normal_download);

        if (cpb != null) {
            // The listener is set once per created holder, not per bind. Because holders are
            // reused, the click finds its current row only through the view tags that bindEntity
            // rewrites on each bind.
            cpb.setOnDownloadClickListener(this);
        }

        return holder;
    }

    protected void bindEntity(RecyclerViewHolder holder, final MapEntity map) {
        bindInfo(holder, map);
        McCircleProgressButton btnDownload = (McCircleProgressButton) holder
                .getView(R.id.cpbtn_map_item_normal_download);
        // onDownloadClick reads this tag back; without it a click reaching its status check would
        // fail on a null map.
        btnDownload.setTag(R.id.tag_item_data, map);

        // The download id is derived from this same file URL, which onDownloadClick later hands to
        // addTask.
        bindDownload(btnDownload, map.getFile(), map);
    }

    protected void bindInfo(RecyclerViewHolder holder, final MapEntity map) {
        holder.setText2(R.id.text_map_item_normal_title, map.getTitle());
        TextView mDeletedView = (TextView) holder.getView(R.id
                .text_resource_deleted);
        // The deleted badge is optional in the layout.
        if (mDeletedView != null) {
            // Only status "-1" shows the badge. Visibility is set in both branches because a
            // recycled row may still show the previous map's state.
            if ("-1".equals(map.getStatus())) {
                mDeletedView.setVisibility(View.VISIBLE);
            } else {
                mDeletedView.setVisibility(View.GONE);
            }
            // Drops any click listener, so tapping the badge does nothing.
            mDeletedView.setOnClickListener(null);
        }
        McTagTextView tagTitle = (McTagTextView) holder
                .getView(R.id.text_map_item_normal_category);
        tagTitle.setText(map.getCateTitle());
        // Captured only once, from the first tag view bound, before this method sets any custom
        // colour on it, so rows without a colour can be restored later.
        if (defaultCateColors == null) {
            defaultCateColors = tagTitle.getTextColors();
        }
        // With an empty color the tag goes back to the layout's colour. A non-empty value must be
        // parseable by Color.parseColor or it throws IllegalArgumentException.
        if (!StringUtils.isEmpty(map.getCateColor())) {
            tagTitle.setTextColor(Color.parseColor(map.getCateColor()));
        } else {
            tagTitle.setTextColor(defaultCateColors);
        }
        holder.setText2(R.id.text_map_item_normal_desc, map.getAuthor());

        ImageView imageView = (ImageView) holder
                .getView(R.id.image_map_item_normal_icon);
        ImageLoaderFactory.create(context).displayPlaceholder(imageView, map.getIcon());

        // getAmount must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException. The formatted count is followed by the localized download label.
        holder.setText2(
                R.id.text_map_item_normal_download,
                TimeFormatUtils.formatDownloadCount(Integer.parseInt(map
                        .getAmount())) + ResourceUtils.getString(R.string.download));

        holder.setText2(R.id.text_map_item_normal_size,
                TimeFormatUtils.removeDecimalPart(map.getSize())
        );
    }

    /**
     * 根据id判断是否已经下载 1.未下载显示正常下载按钮 2.已下载 显示直接启动按钮
     *
     * @param button  按钮
     * @param fileUrl 文件地址
     * @param map     实体
     */
    protected void bindDownload(McCircleProgressButton button, String fileUrl,
                                MapEntity map) {
        // World ids are read fresh on every bind, so a row rebound after a world appears switches
        // to status 5.
        List<String> worldIds = McWorldManager.getInstance().getWorldIds();
        int downloadId = DownloadIds.generateIdForPath(fileUrl);

        // The holder pairs the id with this button and carries the map. It becomes the button's
        // holder tag and is what the download callbacks are registered with.
        DownloadTaskItemHolder tag = new DownloadTaskItemHolder(downloadId, button);
        tag.setItem(map);

        button.setTag(R.id.tag_item_holder, tag);

        // Status "2" only shows the offline text on a gray background. No callback is registered
        // and no state is refreshed, and onDownloadClick also ignores status "2".
        if ("2".equals(map.getStatus())) {
            button.setTextAndBackground(ResourceUtils.getString(R.string.resource_offline), ResourceUtils.getDrawable(R.drawable.bg_btn_download_gray));
        } else {
            // A map whose id is among the world ids gets status 5 and no download callback.
            if (worldIds.contains(map.getId())) {
                button.setStatus(5);
            } else if (worldIds.contains(map.getId())) {
                LogUtils.i("MapItemDelegate", "xxxx=" + map.getId());
                button.setStatus(5);
            } else {
                // Otherwise the holder is registered under its download id, then the button is
                // updated from the current task state through the shared callback.
                DownloadCallbackRegistry.register(downloadId, tag);
                DownloadStateUpdater.updateState(tag, downloader);
            }
        }
    }

    @Override
    public void onDownloadClick(View view) {
        LogUtils.d("MapItemDelegate", "exx===" + view.getTag(R.id.tag_item_holder));
        // A button that was never bound has no holder tag, and its clicks are ignored.
        if (view.getTag(R.id.tag_item_holder) == null) return;
        DownloadTaskItemHolder holder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);

        MapEntity map = (MapEntity) view.getTag(R.id.tag_item_data);

        // Offline maps (status "2") ignore clicks.
        if (!"2".equals(map.getStatus())) {
            int id = holder.downloadId;
            // The entity is stored under the download id and the holder re-registered before any
            // branch runs, so this happens even when the click goes on to launch the game or
            // pause.
            MapImporter.mapEntities.put(id, map);
            DownloadCallbackRegistry.register(id, holder);

            List<String> worldIds = McWorldManager.getInstance().getWorldIds();

            LogUtils.d("MapItemDelegate", "e===" + worldIds.toString() + ","
            );
            // World ids are checked again at click time. The order of precedence is: installed
            // launches the game, then downloading or waiting pauses, and anything else starts a
            // download.
            if (worldIds.contains(map.getId())) {
                // This branch requires context to be an Activity, otherwise the cast throws
                // ClassCastException.
                MinecraftPackages.launchGame((Activity) context);
            } else if (DownloadManager.getInstance().isDownloading(id)
                    || DownloadManager.getInstance().isWaiting(id)
                    ) {
                DownloadManager.getInstance().pause(id);
            } else {
                // Without a network only a toast is shown; nothing is reported or queued.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(
                            context,
                            ResourceUtils.getString(R.string.network_unconnect));
                } else {
                    // The download is reported, the task is added by file URL, and it is then
                    // started by the id the holder got from the same URL in bindEntity.
                    ApiProvider.getDressupApi().reportDownload(map.getId());
                    DownloadManager.getInstance().addTask(map.getFile());
                    DownloadManager.getInstance().start(id, downloader);
                }
            }
        }
    }

    @Override
    public void onCancelClick(View view) {
        if (view.getTag(R.id.tag_item_holder) != null) {
            DownloadTaskItemHolder holder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);
            // The button is set to status 1 before cancel is requested, so it changes even if the
            // holder's callback never fires.
            holder.button.setStatus(1);
            DownloadManager.getInstance().cancel(holder.downloadId);
        }
    }

}
