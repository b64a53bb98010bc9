/*
 * Keeps a row of tabs in step with a ViewPager in both directions. setViewPager registers this
 * view as the pager's page listener and builds one tab per adapter page. A tap calls
 * setCurrentTab, which moves the pager. Pager callbacks set currentTab and currentOffset, which
 * drive the title colours, the scroll position and the underline drawn in onDraw. Each tab is a
 * FrameLayout with the title as first child and the badge as second, and updateTabStyles and
 * showBadge depend on that order.
 */
package com.sj4399.mcpetool.libs.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.lib.R;

/**
 * A row of tabs, one per page of a ViewPager, titled with the adapter's page titles. The tab of
 * the current page is coloured and underlined; tapping a tab moves the pager to its page.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    protected final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int selectedColor;
    private final int normalColor;
    private ViewPager viewPager;
    private int currentTab;
    /**
     * The fraction, from 0 up to 1, that the pager has moved from currentTab toward the next page.
     * It makes the underline and the scroll follow a swipe.
     */
    private float currentOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setFillViewport lets the tab row stretch to the view's width. setWillNotDraw(false) is
        // needed because a ViewGroup skips onDraw by default, and the underline is drawn there.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        selectedColor = getResources().getColor(R.color.main_color);
        normalColor = getResources().getColor(R.color.font_gray);
        indicatorPaint.setColor(selectedColor);
    }

    public void setViewPager(ViewPager viewPager) {
        // Unregistering from the previous pager stops its page changes from moving these tabs.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter yields no tabs, and a null page title becomes an empty
        // string.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            View tab = createTabView(title == null ? "" : title);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Taken from the pager, so after a rebuild the colour and underline stay on the page
        // already shown.
        currentTab = viewPager.getCurrentItem();
        updateTabStyles();
    }

    /** A tab: its title in the middle and a count badge at the top right, hidden until set. */
    private View createTabView(CharSequence title) {
        FrameLayout tab = new FrameLayout(getContext());
        tab.setMinimumWidth(dp(64));
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(12), 0, dp(12), 0);
        tab.addView(titleView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView badge = new TextView(getContext());
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setTextColor(0xffffffff);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(16));
        badge.setBackgroundColor(getResources().getColor(R.color.red_color));
        badge.setVisibility(GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.RIGHT);
        badgeParams.topMargin = dp(4);
        badgeParams.rightMargin = dp(4);
        tab.addView(badge, badgeParams);
        return tab;
    }

    /** Shows count on the badge of the tab at position; 0 or less hides it. */
    protected void showBadge(int position, int count) {
        if (position < 0 || position >= tabsContainer.getChildCount()) return;
        TextView badge = (TextView) ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(1);
        // Counts over 99 show as "99+", so 120 shows "99+" and 5 shows "5".
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        // Skips setCurrentItem when the pager already shows that page, so tapping the current tab
        // only restyles.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = (TextView) ((FrameLayout) tabsContainer.getChildAt(i)).getChildAt(0);
            title.setTextColor(i == currentTab ? selectedColor : normalColor);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            // The scroll target centres the tab, shifted by the swipe fraction of its width. With
            // tab left 300, width 100, offset 0.5 and view width 400, the target is 300 + 50 - 150
            // = 200.
            int offset = (int) (currentOffset * tab.getWidth());
            smoothScrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, position is the leftmost visible page and positionOffset the fraction
        // toward the next one. Only the scroll and underline follow here; title colours change in
        // onPageSelected.
        currentTab = position;
        currentOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        // Resetting the offset places the underline fully under the selected tab until the next
        // scroll callback.
        currentOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // The underline slides from the current tab toward the next by currentOffset. For example,
        // tabs spanning 0–100 and 100–200 with offset 0.25 draw it from 25 to 125. The last tab
        // has no next tab, so its underline is never shifted.
        if (next != null && currentOffset > 0) {
            left += currentOffset * (next.getLeft() - tab.getLeft());
            right += currentOffset * (next.getRight() - tab.getRight());
        }
        // A bar indicatorHeight (2 dp) tall along the bottom edge of the view.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
