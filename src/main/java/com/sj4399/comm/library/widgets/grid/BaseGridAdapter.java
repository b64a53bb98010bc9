/*
 * Holds the item list and layout settings (item size, spacing and column count) that a
 * NestedGridView reads, while subclasses build each child in createView. setGridView must link the
 * grid before setItems, which stores the list and asks the grid to rebuild through
 * notifyDataSetChanged.
 */
package com.sj4399.comm.library.widgets.grid;

import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * EN:
 * The adapter must be attached to a {@link NestedGridView} before {@link BaseGridAdapter#setItems(java.util.List)} is called.
 * ZN:
 * 必须在调用{@link BaseGridAdapter#setItems(java.util.List)}之前将适配器关联到{@link NestedGridView}
 */
public abstract class BaseGridAdapter<T> {

  /**
   * Null until setItems gets a non-null list, so getItem and getCount need setItems first.
   */
  private List<T> items;
  private NestedGridView gridView;
  /**
   * Default value is -2, means {@link android.view.ViewGroup.LayoutParams#WRAP_CONTENT}
   */
  private int itemWidth = -2;
  private int itemHeight = -2;
  private int horizontalSpacing = 0;
  private int verticalSpacing = 0;
  private int columnCount = 0;

  public BaseGridAdapter() {
  }

  public T getItem(int position) {
    // An empty list yields null instead of an index error; any other position must be in range.
    return items.isEmpty() ? null : items.get(position);
  }

  public abstract View createView(LayoutInflater layoutInflater, int position);

  public void setGridView(NestedGridView gridView) {
    this.gridView = gridView;
  }

  public void setItems(List<T> items) {
    // A null list is ignored: the old items stay and the grid is not notified.
    if (items != null) {
      this.items = items;
      // The list is stored before this check, so an unattached adapter keeps the new items and
      // still throws.
      if (gridView != null)
        gridView.notifyDataSetChanged();
      else
        throw new IllegalArgumentException("Adapter has not been attached to any BlockListView");
    }
  }

  public int getCount() {
    return items.size();
  }

  public void setSpacing(int horizontalSpacing, int verticalSpacing) {
    this.horizontalSpacing = horizontalSpacing;
    this.verticalSpacing = verticalSpacing;
  }

  public int getHorizontalSpacing() {
    return horizontalSpacing;
  }

  public int getVerticalSpacing() {
    return verticalSpacing;
  }

  /**
   * Default value of both width and height is -2, means
   * {@link android.view.ViewGroup.LayoutParams#WRAP_CONTENT}.
   */
  public void setItemSize(int width, int height) {
    this.itemWidth = width;
    this.itemHeight = height;
  }

  public int getItemWidth() {
    return itemWidth;
  }

  public int getItemHeight() {
    return itemHeight;
  }

  /**
   * Default value is 0.
   */
  public void setColumnCount(int columnCount) {
    this.columnCount = columnCount;
  }

  public int getColumnCount() {
    return columnCount;
  }
}
