/*
 * PagerAdapter that reuses page views: destroyItem parks a removed page in a scrap pile for its
 * view type, keyed by position, and instantiateItem hands a parked view back to getView for
 * rebinding. ViewRecycler keeps one SparseArray pile per type; retrieval prefers the view last
 * used at the same position, otherwise it takes the entry with the highest key. A type of -1 opts
 * a page out of recycling.
 */
package com.sj4399.comm.library.recycle;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
	private final ViewRecycler recycler;

	public RecyclingPagerAdapter() {
		this(new ViewRecycler());
	}

	RecyclingPagerAdapter(ViewRecycler viewRecycler) {
		recycler = viewRecycler;
		// getViewTypeCount is called from the constructor, before a subclass's own fields are set,
		// so an override must not depend on them.
		recycler.setViewTypeCount(getViewTypeCount());
	}

	public void notifyDataSetChanged() {
		// activeViews is never refilled, so its length stays zero and the trim inside this call
		// empties every scrap pile before the pager refreshes.
		recycler.moveActiveToScrap();
		super.notifyDataSetChanged();
	}

	public final Object instantiateItem(ViewGroup container, int position) {
		int type = getItemViewType(position);
		View view = null;
		// With type -1 the scrap piles are skipped, and getView always receives null and must
		// inflate.
		if (type != -1) {
			View v = recycler.getScrapView(position, type);
			view = getView(position, v, container);
		} else {
			view = getView(position, null, container);
		}
		container.addView(view);
		return view;
	}

	public final void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		// The type is recomputed from the position, so getItemViewType must still give the page's
		// type when it is removed; -1 lets the view go.
		container.removeView(view);
		int type = getItemViewType(position);
		if (type != -1) recycler.addScrapView(view, position, type);
	}

	/**
	 * Each page object is its own view, so identity comparison is enough.
	 */
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public int getViewTypeCount() {
		return 1;
	}

	public int getItemViewType(int position) {
		return 0;
	}

	public abstract View getView(int position, View view, ViewGroup container);

	public static class ViewRecycler {
		private View[] activeViews = new View[0];
		private int[] activePositions = new int[0];
		private SparseArray<View> defaultScrapViews;
		private int viewTypeCount;
		private SparseArray<View>[] scrapViewsByType;

		public ViewRecycler() {
		}

		public void setViewTypeCount(int viewTypeCount) {
			// Builds one empty pile per type, with pile 0 also serving as the default when there
			// is a single type; calling this again discards all scrapped views.
			if (viewTypeCount < 1) {
				throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
			}
			@SuppressWarnings("unchecked")
			SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
			for (int i = 0; i < viewTypeCount; i++) {
				scrapViews[i] = new SparseArray<View>();
			}
			this.viewTypeCount = viewTypeCount;
			defaultScrapViews = scrapViews[0];
			scrapViewsByType = scrapViews;
		}
		protected boolean isValidViewType(int viewType) {
			return viewType >= 0;
		}

		View getScrapView(int position, int viewType) {
			// With one type the requested type is ignored; with several, an out-of-range type
			// returns null, so getView inflates a fresh view.
			if (viewTypeCount == 1) return retrieveFromScrap(defaultScrapViews, position);
			else if ((viewType >= 0) && (viewType < scrapViewsByType.length))
				return retrieveFromScrap(scrapViewsByType[viewType], position);
			return null;
		}

		void addScrapView(View scrap, int position, int viewType) {
			if (viewTypeCount == 1) {
				defaultScrapViews.put(position, scrap);
			} else {
				// A view stored at a position already in the pile replaces the one there.
				scrapViewsByType[viewType].put(position, scrap);
			}

			// Clears any accessibility delegate set while the view was shown; the setter exists
			// from API 14.
			if (android.os.Build.VERSION.SDK_INT >= 14) scrap.setAccessibilityDelegate(null);
		}
		void moveActiveToScrap() {
			View[] activeViews = this.activeViews;
			int[] activePositions = this.activePositions;
			boolean multipleViewTypes = viewTypeCount > 1;
			SparseArray<View> scrapViews = defaultScrapViews;
			for (int i = activeViews.length - 1; i >= 0; --i) {
				View victim = activeViews[i];
				if (victim != null) {
					int whichScrap = activePositions[i];
					activeViews[i] = null;
					activePositions[i] = -1;
					if (isValidViewType(whichScrap)) {
						if (multipleViewTypes) scrapViews = scrapViewsByType[whichScrap];
						scrapViews.put(i, victim);
						if (android.os.Build.VERSION.SDK_INT >= 14)
							victim.setAccessibilityDelegate(null);
					}
				}
			}
			trimScrapViews();
		}
		private void trimScrapViews() {
			final int maxScraps = activeViews.length;
			final int viewTypeCount = this.viewTypeCount;
			final SparseArray<View>[] scrapViewsByType = this.scrapViewsByType;
			for (int i = 0; i < viewTypeCount; ++i) {
				final SparseArray<View> scrapPile = scrapViewsByType[i];
				final int size = scrapPile.size();
				// extras is zero or negative when the pile is within maxScraps, so nothing is
				// removed; otherwise entries go from the highest key down. Example: maxScraps 2
				// and keys 0, 3, 5 remove key 5.
				final int extras = size - maxScraps;
				int j = size - 1;
				for (int k = 0; k < extras; k++) {
					scrapPile.remove(scrapPile.keyAt(j--));
				}
			}
		}

		/**
		 * Example: with keys 1 and 4, a request for position 4 returns the view at 4; a request
		 * for position 2 returns the view at key 4, the highest key, since SparseArray keeps keys
		 * sorted.
		 */
		static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
			int size = scrapViews.size();
			if (size > 0) {
				for (int i = 0; i < size; ++i) {
					int fromPosition = scrapViews.keyAt(i);
					View view = scrapViews.get(fromPosition);
					if (fromPosition == position) {
						scrapViews.remove(fromPosition);
						return view;
					}
				}
				int index = size - 1;
				View r = scrapViews.valueAt(index);
				scrapViews.remove(scrapViews.keyAt(index));
				return r;
			} else return null;
		}

	}
}
