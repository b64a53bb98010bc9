/*
 * Carousel that wraps a ViewPager in a RelativeLayout, loops its slides endlessly and can advance
 * them on a timer. Constructors read the gallery-mode attribute, and init then installs the pager
 * with an 800 ms fixed-duration scroller. In gallery mode neighbouring pages show at 90% width;
 * otherwise a dot indicator is added, so the indicator is null in gallery mode. setDataSource pads
 * short lists, sets an adapter with a near-unbounded page count and starts far into it.
 * Auto-scroll posts a Handler message every 5 seconds; touches and detachment pause it, and
 * release or reattach resumes it.
 */
package com.sj4399.mcpetool.libs.widget.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.lib.R;
import com.sj4399.mcpetool.libs.widget.slider.indicator.CirclePagerIndicator;
import com.sj4399.mcpetool.libs.widget.slider.indicator.PagerIndicator;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图布局
 */
public class SliderLayout extends RelativeLayout {

    /**
     * Defaults to true, so a layout built with only a Context always runs in gallery mode.
     */
    private boolean galleryMode = true;

    private SliderViewPager viewPager;
    private PagerIndicator indicator;

    /**
     * Fraction of the pager width each page takes; 0.9 in gallery mode leaves room for the next
     * page to show at the edge.
     */
    private float galleryScale = 1.0f;
    /**
     * Count of real slides passed to setDataSource, before padding. It drives indicator positions
     * and the two-slide auto-scroll threshold.
     */
    private int slideCount = 0;


    /**
     * autoScrolling is true while a scroll message is queued. autoScrollRequested records that
     * auto-scroll is wanted and survives pauses, so touch release and reattach can restart it.
     */
    private boolean autoScrolling = false;
    private boolean autoScrollRequested = false;

    private Handler autoScrollHandler;

    public SliderLayout(Context context) {
        super(context);
        init();
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init because init branches on galleryMode.
        readAttributes(context, attrs);
        init();
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }

    /**
     * 读取布局属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SliderLayout);
        galleryMode = a.getBoolean(R.styleable.SliderLayout_isGalleryMode, true);
        a.recycle();
    }

    private void init() {
        setupViewPager();

        if (galleryMode) {
            galleryScale = 0.9f;
            setPageMargin(10);
        } else {
            galleryScale = 1.0f;
            setupIndicator();
        }

        // The handler holds the pager only weakly, so a pending message does not keep it reachable
        // by itself.
        autoScrollHandler = new PagerHandler(viewPager);
    }

    /**
     * 设置ViewPager
     */
    private void setupViewPager() {
        viewPager = new SliderViewPager(getContext());
        addView(viewPager);
        // Swaps in a scroller so every page change animates over 800 ms. The null interpolator
        // leaves Scroller's default curve.
        setScrollDuration(800, null);
    }

    private void setupIndicator() {
        indicator = new CirclePagerIndicator(getContext());
        indicator.setGravity(Gravity.CENTER);

        // Places the indicator at the bottom right, with 10 dp side margins and 5 dp top and
        // bottom margins.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        int margin = dpToPx(10);
        int marginVer = dpToPx(5);
        params.setMargins(margin, marginVer, margin, marginVer);
        addView(indicator, params);
    }

    /**
     * 设置指示器的位置
     */
    public void setIndicatorGravity(int gravity) {
        if (indicator != null) {
            indicator.setGravity(gravity);
        }
    }

    /**
     * 设置界面间距
     */
    public void setPageMargin(int margin) {
        // The margin is in dp. This also turns off child clipping and switches to a software
        // layer, whether or not gallery mode is on.
        setGalleryStyle(margin);
    }

    /**
     * 设置画廊模式
     */
    private void setGalleryStyle(int pageMargin) {
        if (viewPager != null) {
            viewPager.setPageMargin(dpToPx(pageMargin));
            // Lets page views draw outside their own bounds.
            viewPager.setClipChildren(false);
            enableLayerType();
        }
    }

    private void enableLayerType() {
        // 通过反射将布局设为软件渲染层
        try {
            // Found by reflection. If the method is absent, NoSuchMethodException is swallowed and
            // rendering is left unchanged.
            Method setLayerType = getClass().getMethod("setLayerType", int.class, Paint.class);
            setLayerType.invoke(SliderLayout.this, View.LAYER_TYPE_SOFTWARE, null);
        } catch(NoSuchMethodException e) {
            // Do nothing
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        } catch(IllegalAccessException e) {
            e.printStackTrace();
        } catch(InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public void setIndicatorVisibility(boolean visibility) {
        if (indicator == null) {
            return;
        }
        if (visibility) {
            indicator.setVisibility(VISIBLE);
        } else {
            indicator.setVisibility(GONE);
        }
    }

    /**
     * Change the Duration of the scroller within ViewPager.
     *
     * @param sliderScrollTime 滑动时长
     */
    private void setScrollDuration(int sliderScrollTime, Interpolator interpolator) {
        try {
            Field mScroller;
            // Reaches ViewPager's private mScroller field. Any failure, such as a missing field,
            // is ignored and the default scroller stays.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(viewPager.getContext(), interpolator, sliderScrollTime);
            mScroller.set(viewPager, scroller);
        } catch(Exception e) {
            // Do nothing.
        }
    }

    /**
     * Pads one- or two-item lists so the list has at least three entries and its size is a
     * multiple of slideCount, which keeps position % slideCount matching the slide shown. Example:
     * [A,B] becomes [A,B,A,B]; page 401 shows entry 401 % 4 = 1 (B), and the indicator marks 401 %
     * 2 = 1. Unpadded, a single item would give a page count of 1 and no looping.
     */
    public void setDataSource(List<SliderItem> list) {
        slideCount = list.size();
        List<SliderItem> dataArray = new ArrayList<SliderItem>();
        if (slideCount == 1) {
            dataArray.add(list.get(0));
            dataArray.add(list.get(0));
            dataArray.add(list.get(0));
            list = dataArray;
        } else if (slideCount == 2) {
            dataArray.add(list.get(0));
            dataArray.add(list.get(1));
            dataArray.add(list.get(0));
            dataArray.add(list.get(1));
            list = dataArray;
        }
        setSliderViewData(list);
    }

    /**
     * 设置Adapter
     */
    private void setSliderViewData(List<SliderItem> sliderItems) {
        SliderAdapter adapter = new SliderAdapter(sliderItems);
        viewPager.setAdapter(adapter);
        if (galleryMode) {
            viewPager.applyGalleryMode();
        }
        // Keeps as many pages on each side alive as there are entries.
        viewPager.setOffscreenPageLimit(sliderItems.size());

        // Starts far from zero so the user can also swipe backwards. With four entries this is
        // page 400, and because the size is a multiple of slideCount the first dot (index 0) is
        // selected.
        int pageIndex = sliderItems.size() * 100;
        viewPager.setCurrentItem(pageIndex);
        if (indicator != null) {
            indicator.setIndicatorCount(slideCount);
            if (slideCount > 0) {
                indicator.setCurrentPosition(pageIndex % slideCount);
            }
        }
        viewPager.setOnPageChangeListener(new SliderViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    // Maps the unbounded pager position back to a real slide index.
                    indicator.setCurrentPosition(position % slideCount);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 开始自动滑动
     */
    public void startAutoScroll() {
        // 至少有两张轮播图时才自动滑动
        if (slideCount >= 2) {
            // If a message is already queued nothing more is posted, so repeated calls do not
            // stack timers.
            autoScrollRequested = true;
            if (!autoScrolling) {
                autoScrollHandler.sendEmptyMessageDelayed(1, 5000);
                autoScrolling = true;
            }
        }
    }

    /**
     * 停止自动滑动
     */
    public void stopAutoScroll() {
        // Unlike pauseAutoScroll, this clears the request, so touch release and reattach will not
        // restart scrolling.
        autoScrollRequested = false;
        autoScrolling = false;
        autoScrollHandler.removeMessages(1);
    }

    /**
     * Leaves autoScrollRequested set, so a later touch release or reattach resumes the timer.
     */
    public void pauseAutoScroll() {
        if (autoScrolling) {
            autoScrollHandler.removeMessages(1);
            autoScrolling = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按下时暂停自动滑动，放开时若已请求自动滑动则重新开始
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pauseAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (autoScrollRequested) {
                    startAutoScroll();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 自动滑动的Handler
     */
    private static class PagerHandler extends Handler {
        private WeakReference<SliderViewPager> pagerRef;

        public PagerHandler(SliderViewPager viewPager) {
            pagerRef = new WeakReference<SliderViewPager>(viewPager);
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 1:
                    SliderViewPager viewPager;
                    if (pagerRef.get() != null) {
                        viewPager = pagerRef.get();
                        // Moves to the page after the current one.
                        viewPager.scrollToItem(viewPager.getCurrentItem() + 1, true);
                    }
                    // Reposts itself every 5000 ms, even when the pager is gone, until
                    // removeMessages(1) clears it.
                    sendEmptyMessageDelayed(1, 5000);
                    break;
            }
        }
    }

    /**
     * Adapter
     */
    private class SliderAdapter extends PagerAdapter {

        private List<SliderItem> slides;

        public SliderAdapter(List<SliderItem> slides) {
            this.slides = slides;
        }

        @Override
        public int getCount() {
            // Two or more entries report Integer.MAX_VALUE pages so the pager loops. Because
            // setDataSource pads short lists, only an empty list reports its real size.
            return slides.size() < 2 ? slides.size() : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        @Override
        public float getPageWidth(int position) {
            return galleryScale;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Folds the virtual position onto a list index; for example, 401 with four entries
            // gives 1.
            int realPosition = Math.abs(position) % slides.size();
            if (realPosition < 0) {
                realPosition = slides.size() + Math.abs(position);
            }
            SliderItem slide = slides.get(realPosition);
            // createView runs on every instantiation, so each page position gets its own view from
            // the item.
            View v = slide.createView();

            if (container.equals(v.getParent())) {
                container.removeView(v);
            }
            container.addView(v);
            // The view itself is the page key, matching the identity check in isViewFromObject.
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view once it leaves the offscreen range.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so notifyDataSetChanged rebuilds all pages.
            return POSITION_NONE;
        }
    }

    private int dpToPx(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 is 15.0 px, and 3.3 dp at 1.5 is 4.95
        // px, which gives 5.
        float viewSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
        return (int) (viewSize + 0.5);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LogUtils.log("SliderLayout", "changedView=" + changedView + ",visibility=" + visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if auto-scroll was requested and not stopped since, because the pause on
        // detach leaves the request set.
        if (autoScrollRequested) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the queued message while detached but keeps the request for reattach.
        pauseAutoScroll();
        LogUtils.log("SliderLayout", "=onDetachedFromWindow=");
    }
}
