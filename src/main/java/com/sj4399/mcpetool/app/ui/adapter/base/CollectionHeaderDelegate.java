/*
 * Base for delegates that draw a collection detail header. bindHeader fills the title and
 * description text and loads the icon as a bitmap with Glide. Once the bitmap arrives, it shows
 * the icon with rounded corners and derives colors from it with Palette. The color step runs
 * asynchronously after the load, so the header first shows its layout colors and is recolored
 * later. The chosen color is also posted on the EventBus, and callers supply a
 * ResourceCollectHeaderEntity.
 */
package com.sj4399.mcpetool.app.ui.adapter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.graphics.Palette;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectHeaderEntity;
import com.sj4399.mcpetool.event.PositionHolder;

public abstract class CollectionHeaderDelegate<T> extends BaseItemDelegate<T> {
    public CollectionHeaderDelegate(Context context, int itemViewType) {
        super(context, itemViewType);

    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_map_collections_detail_header;
    }

    public void bindHeader(final RecyclerViewHolder holder,
                           ResourceCollectHeaderEntity entity) {
        // The views are final so the Glide and Palette callbacks below can still reach them after
        // bindHeader has returned.
        final TextView title = holder.getView(R.id.text_map_collections_detail_title);
        final TextView desc = holder.getView(R.id.text_map_collections_detail_desc);
        final ImageView image = holder.getView(R.id.image_map_collecitons_detail);
        final LinearLayout layout = holder.getView(R.id.llayout_map_colletions_detail);


        title.setText(entity.getTitle());
        desc.setText(entity.getDescription());

        Glide.with(context).load(entity.getIcon()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap b, GlideAnimation<? super Bitmap> animation) {
                //从图标中取色
                Palette.from(b).generate(new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette p) {
                        // Only the vibrant swatch is used; when the palette finds none, the
                        // background and text colors are left as they were.
                        Palette.Swatch color = p.getVibrantSwatch();
                        if (color != null) {
                            layout.setBackgroundColor(color.getRgb());
                            title.setTextColor(color.getTitleTextColor());
                            desc.setTextColor(color.getBodyTextColor());
                            // The swatch RGB is carried in PositionHolder's position field through
                            // setPosition, so subscribers receive a color value there.
                            EventBus.getInstance().post(new PositionHolder().setPosition(color.getRgb()));

                        }
                    }
                });

                //画圆角图
                RoundedBitmapDrawable mDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), b);
                // The 3 dp radius is converted to pixels for the current screen density before it
                // is applied.
                mDrawable.setCornerRadius(DensityUtils.dip2px(context, 3.0F));
                image.setImageDrawable(mDrawable);
            }
        });
    }
}
