/*
 * Base ExpandableListView adapter over a list of groups, where each group is a List<T>. The first
 * element of a group drives the group row, and all of its elements, that one included, are the
 * child rows. Subclasses supply layouts plus init and bind hooks. Both view getters inflate once
 * per recycled view, let the init hook fill the shared ViewHolder, store it as the view tag, and
 * then call the bind hook on every call.
 */
package com.sj4399.mcpetool.app.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupedExpandableAdapter<T> extends BaseExpandableListAdapter {
    protected Context context;
    protected List<List<T>> groups = new ArrayList<>();

    public GroupedExpandableAdapter(Context context) {
        this.context = context;
    }

    /**
     * The given list is kept as is and not copied, so later changes made by the caller show
     * through. A null argument only empties the current list.
     */
    public void setGroups(List<List<T>> groups) {
        this.groups.clear();
        if (groups != null) {
            this.groups = groups;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list view does not rely
        // on them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(getGroupLayoutId(), null);
            holder = new ViewHolder();
            initGroupView(groupPosition, isExpanded, convertView, parent, holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The group row is bound from element 0, so every group must be non-empty or get(0)
        // throws. hasChild is true only when the group has more than one element: a group of 3
        // gives true, and a group of 1 gives false.
        bindGroupView(groupPosition, groups.get(groupPosition).get(0), isExpanded, holder, getChildrenCount(groupPosition) > 1);
        return convertView;
    }

    // Get the layout for getGroupView
    protected abstract int getGroupLayoutId();

    protected abstract void initGroupView(int position, boolean isExpanded, View convertView, ViewGroup parent, ViewHolder holder);

    protected abstract void bindGroupView(int position, T bean, boolean isExpanded, ViewHolder holder, boolean hasChild);

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(getChildLayoutId(), null);
            holder = new ViewHolder();
            initChildView(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Child positions index the same list as the group row, so child 0 is the element that
        // also drew the group row.
        bindChildView(groups.get(groupPosition).get(childPosition), holder);
        return convertView;
    }

    // Get the layout for getChildView
    protected abstract int getChildLayoutId();

    protected abstract void initChildView(ViewHolder holder, View convertView);

    protected abstract void bindChildView(T bean, ViewHolder holder);

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Shared holder for both group and child rows. Which fields get set is up to the subclass's
     * init hooks, and unused fields stay null.
     */
    protected class ViewHolder {
        public TextView title;
        public TextView subtitle;
        public ImageView icon;
        public ImageView menu;
        public TextView count;
        public ImageView flag;
        public RelativeLayout container;
    }
}
