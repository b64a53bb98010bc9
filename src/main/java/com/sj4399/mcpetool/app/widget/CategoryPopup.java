/*
 * Shows a category grid as an overlay inside a host ViewGroup. The constructor inflates the popup
 * once, hides it and attaches it to the parent, so after that only its visibility changes.
 * toggle() either shows it, sliding in the grid and fading in the backdrop, or starts the outgoing
 * animations and hides it. Tapping the backdrop or any grid cell hides it, and a cell tap is first
 * passed to the listener from setOnItemClickListener. setCategories fills the grid with an adapter
 * that loads each entry's icon and title.
 */
package com.sj4399.mcpetool.app.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sj4399.comm.library.base.SimpleListAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.core.image.ImageOptions;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;

import java.util.List;

import rx.functions.Action1;

public class CategoryPopup {

    /**
     * Slide animations played on the grid; hideAnim also hides the popup when it ends, through the
     * listener set in loadAnimations.
     */
    Animation showAnim;

    Animation hideAnim;

    /**
     * Fade animations played on the root backdrop view, alongside the grid slides.
     */
    Animation fadeInAnim;

    Animation fadeOutAnim;

    private LayoutInflater inflater;

    private Activity activity;

    private ViewGroup parentView;

    private View popupView;

    private GridView gridView;

    /**
     * Caller's callback for cell taps; may be null, in which case a tap only closes the popup.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    private View rootView;

    public CategoryPopup(Activity activity, ViewGroup parentView) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.parentView = parentView;
        this.initView();
    }

    private void initView() {

        // Inflated without a parent and hidden at once so nothing appears until toggle() is
        // called; the view is added to parentView at the end of initView.
        popupView = inflater.inflate(R.layout.mc4399_pop_resources_category, null);
        hide();

        gridView = ButterKnife.findById(popupView, R.id.grid_pop_resource_menu);

        // Clicks that reach the root layout rather than a grid cell dismiss the popup.
        this.rootView = ButterKnife.findById(popupView, R.id.llayout_pop_resource_root);
        ViewClickUtils.setClickListener(rootView, new Action1() {
            @Override
            public void call(Object o) {
                hide();
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs before hide(), so it still sees the popup on screen.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }

                hide();
            }
        });

        parentView.addView(popupView);
        // Animations are loaded here in the constructor path, and toggle() relies on them being
        // non-null.
        loadAnimations();

    }

    private void loadAnimations() {
        hideAnim = AnimationUtils.loadAnimation(activity, R.anim.xm_top_out);
        showAnim = AnimationUtils.loadAnimation(activity, R.anim.xm_top_in);
        fadeOutAnim = AnimationUtils.loadAnimation(activity, R.anim.xm_fade_out);
        fadeInAnim = AnimationUtils.loadAnimation(activity, R.anim.xm_fade_in);


        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hide();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //-----regions methods to show or hide window-----//
    public void toggle() {
        // isShown() is true only when the popup and all its ancestors are visible, so a hidden
        // parentView also sends toggle() down the show branch.
        if (popupView.isShown()) {
            gridView.startAnimation(hideAnim);
            rootView.startAnimation(fadeOutAnim);
            // hide() runs right after the out-animations start; the hideAnim listener calls hide()
            // again when that animation ends.
            hide();

        } else {
            // Visibility is set before the in-animations start so the animated views are on
            // screen.
            popupView.setVisibility(View.VISIBLE);
            gridView.startAnimation(showAnim);
            rootView.startAnimation(fadeInAnim);

        }
    }

    public void hide() {
        popupView.setVisibility(View.GONE);
    }


    //-----regions methods about list items and click listener-----//
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Each call replaces the adapter, discarding categories set earlier.
     */
    public void setCategories(List<CategoryEntity> categories) {
        gridView.setAdapter(new CategoryAdapter(activity, categories));
    }


    //-----adapter class-----//
    private class CategoryAdapter extends SimpleListAdapter<CategoryEntity> {

        /**
         * Placeholder and error image are both the recommend icon; these options are used only for
         * the entry whose id is "-10000".
         */
        ImageOptions displayOptions = new ImageOptions.Builder()
                .setPlaceholderRes(R.drawable.icon_category_recommend)
                .setErrorRes(R.drawable.icon_category_recommend)
                .build();

        public CategoryAdapter(Context context, List<CategoryEntity> items) {
            super(context, items);
        }

        @Override
        public int getLayoutId() {
            return R.layout.mc4399_pop_resources_category_item;
        }

        @Override
        public View bindView(int position, View convertView, ViewGroup parent, ItemHolder holder) {
            CategoryEntity data = items.get(position);
            ImageView icon = holder.findImageView(R.id.image_pop_item_category_icon);
            // Only the entry with id "-10000" loads through displayOptions; every other entry goes
            // through displayPlaceholder. getId() must not return null here, since equals is
            // called on it.
            if (data.getId().equals("-10000")) {
                ImageLoaderFactory.create(context)
                        .display(icon, data.getIcon(), displayOptions);
            } else {
                ImageLoaderFactory.create(context)
                        .displayPlaceholder(icon, data.getIcon());
            }

            holder.findTextView(R.id.text_pop_item_category_name).setText(data.getTitle());

            // Returns convertView unchanged; the holder's views are updated in place.
            return convertView;
        }
    }


}
