/*
 * An auto-scrolling image banner built on Gallery. setData copies the items, builds one ImageView
 * per item from a URL through Glide or from a resource id, and installs an adapter that reports
 * Integer.MAX_VALUE positions and maps each back with position % size, so the strip loops. A Timer
 * posts message 1 to the handler every interval ms, and each message advances one slide. Touching
 * stops the timer until the finger lifts or the gesture is cancelled. Selection changes move the
 * optional dot indicator.
 */
package com.sj4399.comm.library.widgets.slider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SliderGallery extends Gallery implements View.OnTouchListener,
    AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

  /**
   * Item index (0 to size-1) of the selected slide; lastIndex is the dot that is highlighted now.
   */
  private int currentIndex = 0;
  private int lastIndex = 0;
  private Timer timer;
  // Auto-scroll period in ms, the same 5 s as SliderLayout's banner.
  private int interval = 5000;
  private OnSlideItemClickListener listener;
  private List<SliderItem> items = new ArrayList<SliderItem>();
  private List<ImageView> imageViews;
  private int selectedIndicatorRes;
  private int unselectedIndicatorRes;
  private LinearLayout indicatorLayout;
  private TextView titleView;

  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          scrollToNext();
          break;
      }
    }
  };

  public SliderGallery(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public SliderGallery(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SliderGallery(Context context) {
    super(context);
  }

  /**
   * Copies the list, so later edits to the caller's list don't show; each call rebuilds the views,
   * the adapter and the indicators.
   */
  public void setData(List<SliderItem> items) {
    this.items.clear();
    this.items.addAll(items);
    initGallery();
  }

  private void initGallery() {
    createImageViews();
    setAdapter(new SliderAdapter());
    setOnItemClickListener(this);
    setOnTouchListener(this);
    setOnItemSelectedListener(this);
    setSoundEffectsEnabled(false);
    // 700 ms transitions, full alpha for side items and no gaps make the gallery read as a single
    // banner.
    setAnimationDuration(700);
    setUnselectedAlpha(1);
    setSpacing(0);
    // Start in the middle of the looping range, aligned to the first image
    if (!imageViews.isEmpty()) {
      // With 3 images: 2147483647 / 2 = 1073741823, / 3 = 357913941, * 3 = 1073741823, and
      // 1073741823 % 3 = 0, so the first image shows with room to scroll far both ways.
      setSelection(getCount() / 2 / imageViews.size() * imageViews.size());
    }
    setFocusableInTouchMode(true);
    updateIndicators();
    startAutoScroll();
  }

  private void createImageViews() {
    imageViews = new ArrayList<ImageView>();
    for (int i = 0, len = items.size(); i < len; i++) {
      SliderItem item = items.get(i);
      ImageView imageView = new ImageView(getContext());
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      String image = item.getImage();
      // Items without a URL fall back to their resource id.
      if (image == null) {
        imageView.setImageResource(item.getImageResId());
      } else {
        Glide.with(getContext()).load(image).into(imageView);
      }
      imageViews.add(imageView);
    }
  }

  private void updateIndicators() {
    // With fewer than two slides the strip collapses to zero height instead of showing dots.
    if (indicatorLayout != null && imageViews.size() < 2) {
      indicatorLayout.getLayoutParams().height = 0;
    } else if (indicatorLayout != null) {
      indicatorLayout.removeAllViews();
      // Dots are 70% of the strip height with 20% margins on each side; a 20 px strip gives 14 px
      // dots and 4 px margins.
      int size = (int) (indicatorLayout.getLayoutParams().height * .7);
      int spacing = (int) (indicatorLayout.getLayoutParams().height * .2);
      LinearLayout.LayoutParams params
          = new LinearLayout.LayoutParams(size, size);
      params.setMargins(spacing, 0, spacing, 0);
      for (int i = 0, len = imageViews.size(); i < len; i++) {
        View indicator = new View(getContext());
        indicator.setLayoutParams(params);
        indicator.setBackgroundResource(unselectedIndicatorRes);
        indicatorLayout.addView(indicator);
      }
      indicatorLayout.getChildAt(0).setBackgroundResource(selectedIndicatorRes);
    }
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                         float velocityY) {
    // A fling moves exactly one slide at any velocity: a rightward move of more than 50 px goes
    // back one slide, and any other fling goes forward one.
    if (isMovingRight(e1, e2)) {
      onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
    } else {
      onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
    }
    return true;
  }

  private boolean isMovingRight(MotionEvent e1, MotionEvent e2) {
    return e2.getX() > e1.getX() + 50;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return super.onScroll(e1, e2, distanceX, distanceY);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Returning false leaves the event to Gallery's own handling; this only pauses auto-scroll
    // while a finger is down.
    if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
      startAutoScroll();
    } else {
      stopAutoScroll();
    }
    return false;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position,
                             long id) {
    // Maps a loop position to an item index; position 1073741824 with 3 images gives 1.
    currentIndex = position % imageViews.size();
    if (indicatorLayout != null && imageViews.size() > 1) {
      indicatorLayout.getChildAt(lastIndex).setBackgroundResource(unselectedIndicatorRes);
      indicatorLayout.getChildAt(currentIndex).setBackgroundResource(selectedIndicatorRes);
      lastIndex = currentIndex;
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }

  class SliderAdapter extends BaseAdapter {
    /**
     * Lists of zero or one item report their real size and do not loop.
     */
    @Override
    public int getCount() {
      // A near-infinite count lets the gallery loop endlessly
      return imageViews.size() < 2 ? imageViews.size() : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
      return null;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Only size views exist, so each ImageView serves many positions; an empty title leaves the
      // previous text in place.
      position = position % imageViews.size();
      if (titleView != null) {
        SliderItem item = items.get(position);
        if (!TextUtils.isEmpty(item.getTitle()))
          titleView.setText(item.getTitle());
      }
      return imageViews.get(position);
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
                          long id) {
    if (listener != null) {
      // Reports the item index of the selected slide, not the raw loop position.
      listener.onSlideClick(currentIndex);
    }
  }

  public interface OnSlideItemClickListener {
    public void onSlideClick(int position);
  }

  public void setOnSlideItemClickListener(OnSlideItemClickListener listener) {
    this.listener = listener;
  }

  public void stopAutoScroll() {
    if (timer != null) {
      // A cancelled Timer cannot be reused, so it is dropped and startAutoScroll makes a new one.
      timer.cancel();
      timer = null;
    }
  }

  public void startAutoScroll() {
    // At most one timer runs at a time, and none is started for fewer than two slides or a
    // non-positive interval; the first tick comes after one full interval.
    if (timer == null && imageViews.size() > 1 && interval > 0) {
      timer = new Timer();
      timer.schedule(new TimerTask() {
        public void run() {
          // TimerTask runs on the timer's own thread, so the scroll is handed to the handler
          // instead of being done here.
          handler.sendMessage(handler.obtainMessage(1));
        }
      }, interval, interval);
    }
  }

  private void scrollToNext() {
    onScroll(null, null, 1, 0);
    // The right d-pad press advances one slide, animated over the 700 ms set in initGallery.
    onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
  }

}
