/*
 * Shows up to four categories in a fixed grid inside this LinearLayout. init inflates the layout,
 * attaches a CategoryAdapter and routes taps to the video category screen by position.
 * setCategoryData hands a list to the adapter, which copies it and refreshes the grid. ViewHolder
 * caches each cell's icon and title so recycled cells skip the view lookups.
 */
package com.sj4399.mcpetool.app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.mcpesdk.floatview.ui.FixedGridView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 插入此view至想显示分类的地方
 *
 * xml用法示例
 * <code>
 * <pre>
 *     {@code
 *          <com.sj4399.mcpetool.app.widget.McCategoryView
 *             android:layout_width="match_parent"
 *             android:layout_height="wrap_content"/>
 *     }
 * </pre>
 * </code>
 * java用法示例
 * <code>
 * <pre>
 *      创建view并设置数据
 *      {@code
 *      this.rankCategoryView = new McCategoryView(getContext());
 *      this.rankCategoryView.setCategoryData(data);
 *      }
 * </pre>
 * </code>
 *
 * 备注:该view内部由{@link FixedGridView}搭配{@link CategoryAdapter}实现
 */
public class McCategoryView extends LinearLayout {
    FixedGridView gridView;
    CategoryAdapter adapter;
    List<CategoryEntity> categories = new ArrayList<>();

    public McCategoryView(Context context) {
        super(context);
        init(context);
    }

    public McCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public McCategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context) {
        inflate(context, R.layout.mc4399_widget_category, this);
        gridView = (FixedGridView) ButterKnife.findById(this, R.id.gridview_widget_category);
        adapter = new CategoryAdapter(context);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The context is cast to Activity, so this view must be built with an Activity
                // context or a tap throws ClassCastException. The grid position is passed on as
                // the category index.
                ActivityLauncher.openVideoCategory((Activity) context, position);
            }
        });
    }

    public void setCategoryData(List<CategoryEntity> categories) {
        // The adapter copies the list, so later changes to the caller's list don't reach the grid
        // until this is called again.
        this.categories = categories;
        adapter.setItems(this.categories);
    }

    class ViewHolder {
        ImageView icon;
        TextView title;
    }


    class CategoryAdapter extends BaseAdapter {
        /**
         * Owned copy of the data. It starts empty, so getCount is 0 before any data is set.
         */
        private List<CategoryEntity> items = new ArrayList<>();
        private LayoutInflater inflater;
        private Context context;

        public CategoryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        public void setItems(List<CategoryEntity> items) {
            // A null list keeps the previous items but still refreshes the grid.
            if (items != null) {
                this.items.clear();
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        // 最多显示 4 个分类
        @Override
        public int getCount() {
            // Caps the cell count: 6 items give 4 cells and 2 items give 2, so items past the
            // fourth are never shown.
            return items.size() < 4 ? items.size() : 4;
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflate and look up the children only for a new cell. A recycled cell reuses the
            // holder stored in its tag.
            if (view == null) {
                view = inflater.inflate(R.layout.mc4399_widget_item_category, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) view.findViewById(R.id.image_widget_category_icon);
                holder.title = (TextView) view.findViewById(R.id.text_widget_category_title);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Icon and title are rebound on every call, whether the cell is new or recycled.
            CategoryEntity category = items.get(i);
            ImageLoaderFactory.create(context).displayPlaceholder(holder.icon, category.getIcon());
            holder.title.setText(category.getTitle());
            return view;
        }
    }
}
