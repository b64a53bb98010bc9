/*
 * Builds the tab bar in code from a list of CustomTabEntity. setTabData copies the list, creates
 * one equally weighted child per entry and styles them. A tap or setCurrentTab changes currentTab
 * and restyles. updateTabs relies on child i matching entity i, with the icon as each tab's first
 * child and the title as its second.
 */
package com.sj4399.mcpetool.libs.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.lib.R;
import com.sj4399.mcpetool.libs.widget.tablayout.listener.CustomTabEntity;
import com.sj4399.mcpetool.libs.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A bottom bar of equal tabs, each an icon over a title. The selected tab shows its selected icon
 * and colour; taps are reported to the OnTabSelectListener.
 */
public class CommonTabLayout extends LinearLayout {

    /**
     * A private copy of the entities, so later changes to the caller's list cannot break the
     * child-to-entity match.
     */
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();
    private OnTabSelectListener listener;
    private int currentTab;
    private final int selectedColor;
    private final int normalColor;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        selectedColor = getResources().getColor(R.color.main_color);
        normalColor = getResources().getColor(R.color.font_gray);
    }

    /**
     * Clearing the copy and removing all views together keeps the child count equal to the entity
     * count. An empty list leaves an empty bar.
     */
    public void setTabData(ArrayList<CustomTabEntity> entities) {
        tabEntities.clear();
        tabEntities.addAll(entities);
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabEntities.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setText(tabEntities.get(i).getTitle());
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // A final copy of i, so each listener reports its own tab index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected tab only calls onTabReselect and does not restyle. For
                    // any other tab, setCurrentTab restyles first, so the listener already sees
                    // the new currentTab in getCurrentTab.
                    if (currentTab == position) {
                        if (listener != null) listener.onTabReselect(position);
                    } else {
                        setCurrentTab(position);
                        if (listener != null) listener.onTabSelect(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the bar equally; with 4 tabs, each gets a quarter of
            // the width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A position that matches no tab index leaves every tab drawn as unselected.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            CustomTabEntity entity = tabEntities.get(i);
            boolean selected = i == currentTab;
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? entity.getSelectedIcon() : entity.getUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? selectedColor : normalColor);
        }
    }
}
