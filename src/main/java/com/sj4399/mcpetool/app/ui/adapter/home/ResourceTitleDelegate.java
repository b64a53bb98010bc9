/*
 * Styles module title headers on the home list by matching the title exactly against string
 * resources. The hot-board title gets a red vertical bar and reset padding. The normal-board title
 * gets an orange bar. Titles matching neither string are not set by this method.
 */
package com.sj4399.mcpetool.app.ui.adapter.home;

import android.content.Context;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ResourceTitleHeaderEntity;

/**
 * comm 首页模块标题
 */

public class ResourceTitleDelegate extends BaseItemDelegate<DisplayItem> {

    public ResourceTitleDelegate(Context context, int downloadBtnId) {
        super(context, downloadBtnId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_common_home_title;
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        // Only header entities get this title layout.
        return item instanceof ResourceTitleHeaderEntity;
    }

    @Override
    public void convert(DisplayItem t, int position, RecyclerViewHolder holder) {
        super.convert(t, position, holder);
        ResourceTitleHeaderEntity entity = (ResourceTitleHeaderEntity) t;
        McModuleHeaderTitle moduleTitle = (McModuleHeaderTitle) holder.getView(R.id.resource_module_title);
        // The match compares against the localized resource text, so the entity title must equal
        // that string exactly.
        if (entity.getTitle().equals(ResourceUtils.getString(R.string.title_bbs_hot))) {
            moduleTitle.setTitleAndIcon(entity.getTitle(), ResourceUtils.getDrawable(R.drawable.bg_vertical_line_red));
            moduleTitle.resetTitlePadding();
        } else if (entity.getTitle().equals(ResourceUtils.getString(R.string.title_bbs_normal))) {
            moduleTitle.setTitleAndIcon(entity.getTitle(), ResourceUtils.getDrawable(R.drawable.bg_vertical_line_orange));
        }
    }
}
