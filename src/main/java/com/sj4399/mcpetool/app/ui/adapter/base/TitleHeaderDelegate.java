/*
 * Delegate for section title rows, chosen for any item that is a ResourceTitleHeaderEntity.
 * convert stores the bound item and its McModuleHeaderTitle view in fields. The bind helpers then
 * style such a view with a colored vertical-line icon and, depending on the helper, a right-side
 * more label.
 */
package com.sj4399.mcpetool.app.ui.adapter.base;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;
import com.sj4399.mcpetool.data.source.entities.ResourceTitleHeaderEntity;

public class TitleHeaderDelegate<T> extends BaseItemDelegate<T> {
    protected McModuleHeaderTitle titleView;
    protected ResourceTitleHeaderEntity titleEntity;


    /**
     * Built per instance from the more string resource plus an HTML-colored plus sign;
     * Html.fromHtml turns the font tag into a color span.
     */
    Spanned moreText = Html.fromHtml(
            ResourceUtils.getString(R.string.more) +
            "<font color='#3fc3ed'>+</font>");

    public TitleHeaderDelegate(Context context, int itemViewType) {
        super(context, itemViewType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_common_home_title;
    }

    @Override
    public boolean isForViewType(T item, int position) {
        return item instanceof ResourceTitleHeaderEntity;
    }

    @Override
    public void convert(T item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);

        // The fields keep only the most recently bound row, so they describe whichever row convert
        // handled last.
        titleEntity = (ResourceTitleHeaderEntity) item;
        titleView = holder.getView(R.id.resource_module_title);

    }

    /**
     * The titleEntity parameter here is the header view, not the field of the same name. This
     * variant shows the plain resource_module_more string, while bindTitleWithMore and
     * bindGreenTitle show moreText.
     */
    protected void bindTitle(McModuleHeaderTitle titleEntity, String title) {
        titleEntity.setTitleAndIcon(title, ResourceUtils.getDrawable(R.drawable.bg_vertical_line_red));
        titleEntity.setRightText(ResourceUtils.getString(R.string.resource_module_more));
    }

    protected void bindPurpleTitle(McModuleHeaderTitle titleEntity, String title) {
        titleEntity.setTitleAndIcon(title, ResourceUtils.getDrawable(R.drawable.bg_vertical_line_purple));
    }

    protected void bindTitleWithMore(McModuleHeaderTitle titleEntity, String title) {
        titleEntity.setTitleAndIcon(title, ResourceUtils.getDrawable(R.drawable.bg_vertical_line_red));
        titleEntity.setRightText(moreText);
    }

    protected void bindGreenTitle(McModuleHeaderTitle titleEntity, String title) {
        titleEntity.setTitleAndIcon(title, ResourceUtils.getDrawable(R.drawable.bg_vertical_line_green));
        titleEntity.setRightText(moreText);
    }

}
