/*
 * Message centre with two tabs, system notices and forum notices, in a pager whose swiping can be
 * locked. SelectionChangedEvent from the bus sets canEdit, which gates whether the edit button is
 * visible and whether the edit and delete clicks act. updateEditMode pushes editMode to the menu,
 * tab strip, pager and forum fragment. MessageCountEvent updates the per-tab badge counts, and the
 * page listener shows the edit button only on the forum tab.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.adapter.FragmentTabAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.ui.mcmessage.McBBSNoticeFragment;
import com.sj4399.mcpetool.app.ui.mcmessage.McNoticeFragment;
import com.sj4399.mcpetool.app.widget.McNoScrollViewPager;
import com.sj4399.mcpetool.event.MessageCountEvent;
import com.sj4399.mcpetool.event.SelectionChangedEvent;
import com.sj4399.mcpetool.libs.widget.dialog.ConfirmDialog;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabNoticeLayout;

import rx.functions.Action1;

public class McMessageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.tabs) SlidingTabNoticeLayout tabs;
    @Bind(R.id.viewpager) McNoScrollViewPager viewpager;
    @Bind(R.id.view_mcnotice_menu) RelativeLayout menu;
    @Bind(R.id.tg_mcnotice_del) ToggleButton tgMcnoticeDel;
    @Bind(R.id.ll_mcnotice_del) LinearLayout llMcnoticeDel;
    @Bind(R.id.tg_mcnotice_select_all) ToggleButton tgMcnoticeSelectAll;
    @Bind(R.id.ll_mcnotice_select_all) LinearLayout llMcnoticeSelectAll;
    @Bind(R.id.mctoolbar_title) TextView mTitle;
    @Bind(R.id.mctoolbar_edit) TextView editButton;

    /**
     * Toggled by the edit button, and forced back to false whenever a selection event reports
     * empty.
     */
    private boolean editMode = false;
    /**
     * Starts true, so the edit and delete clicks are inert until a SelectionChangedEvent reports a
     * non-empty state.
     */
    private boolean canEdit = true;
    private FragmentTabAdapter pagerAdapter;
    /**
     * Kept so the edit, select-all and delete actions can reach the forum tab. The system tab
     * fragment is not kept.
     */
    private McBBSNoticeFragment bbsNoticeFragment;

    @Override
    protected void onInitToolbar() {

    }

    private int initialPage;

    @Override protected void handleExtras(Bundle extras) {
        // Defaults to 0, the system tab; 1 opens the forum tab, following the addFragment order
        // below.
        initialPage = extras.getInt("extra_mcnotice", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_mcmessage;
    }

    protected View createHeaderView() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void initViews() {
        mTitle.setText(R.string.activity_message_center);
        // INVISIBLE keeps the button's space in the toolbar until a selection event or a page
        // change reveals it.
        editButton.setVisibility(View.INVISIBLE);
        bbsNoticeFragment = McBBSNoticeFragment.newInstance();
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        // Index 0 is the system tab and index 1 the forum tab. The badge indices in initData and
        // the position check in onPageSelected depend on this order.
        pagerAdapter.addFragment(McNoticeFragment.newInstance(), getString(R.string.mc_message));
        pagerAdapter.addFragment(bbsNoticeFragment, getString(R.string.mc_bbs_message));
        viewpager.setAdapter(pagerAdapter);
        tabs.setViewPager(viewpager);
        viewpager.addOnPageChangeListener(this);

        llMcnoticeDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The confirmation dialog only appears while canEdit is false, that is, after a
                // non-empty selection event.
                if (!canEdit) {
                    if (bbsNoticeFragment != null) {
                        showDeleteConfirmDialog();
                    }
                }
            }
        });
        llMcnoticeSelectAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bbsNoticeFragment != null) {
                    // Passes the inverse of the toggle's current state, so an unchecked toggle
                    // selects all and a checked one clears. The toggle itself is set only from
                    // SelectionChangedEvent.
                    bbsNoticeFragment.selectAll(!tgMcnoticeSelectAll.isChecked());
                }
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canEdit) {
                    editMode = !editMode;
                    updateEditMode();
                }
            }
        });
        // The page listener is registered before this call, so starting on page 1 runs
        // onPageSelected; staying on page 0 keeps the edit button invisible as set above.
        viewpager.setCurrentItem(initialPage);
    }

    private void updateEditMode() {
        // Edit mode swaps the tab strip for the menu, relabels the button as complete, and locks
        // pager swiping so the user stays on the forum tab while editing.
        menu.setVisibility(editMode ? View.VISIBLE : View.GONE);
        tabs.setVisibility(editMode ? View.GONE : View.VISIBLE);
        editButton.setText(editMode ? getString(R.string.menu_complete) : getString(R.string.menu_edit));
        viewpager.setNoScroll(editMode);
        if (bbsNoticeFragment != null) {
            bbsNoticeFragment.setEditMode(editMode);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        subscriptions.add(EventBus.getInstance().subscribe(MessageCountEvent.class, new Action1<MessageCountEvent>() {
            @Override
            public void call(MessageCountEvent messageCountEvent) {
                onEvent(messageCountEvent);
            }

            public void onEvent(MessageCountEvent event) {
                if (event != null) {
                    // Type "001" sets the system badge on tab 0 and "002" sets the forum badge on
                    // tab 1, compared without case. Any other type is ignored.
                    if (event.getType().equalsIgnoreCase("001")) {
                        tabs.setNoticeCount(0, event.getSystemCount());
                    } else if (event.getType().equalsIgnoreCase("002")) {
                        tabs.setNoticeCount(1, event.getBbsCount());
                    }
                }
            }
        }));
        subscriptions.add(EventBus.getInstance().subscribe(SelectionChangedEvent.class, new Action1<SelectionChangedEvent>() {
            @Override
            public void call(SelectionChangedEvent selectionChangedEvent) {
                onEvent(selectionChangedEvent);
            }

            public void onEvent(SelectionChangedEvent event) {
                // A non-empty state shows the edit button in white. An empty state hides it with
                // GONE, restores the green colour and leaves edit mode.
                canEdit = event.isEmpty();
                if (!canEdit) {
                    editButton.setTextColor(Color.WHITE);
                    editButton.setVisibility(View.VISIBLE);
                } else {
                    editButton.setTextColor(ResourceUtils.getColor(R.color.font_edit_green));
                    editButton.setVisibility(View.GONE);
                    editMode = false;
                    updateEditMode();
                }
                // The delete toggle reads checked while something is selected, and the select-all
                // toggle mirrors isAllSelected.
                tgMcnoticeDel.setChecked(event.hasSelection());
                tgMcnoticeSelectAll.setChecked(event.isAllSelected());
            }
        }));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The edit button shows only on index 1 while canEdit is false; on every other page it
        // becomes INVISIBLE.
        editButton.setVisibility((position == 1) && !canEdit ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void showDeleteConfirmDialog() {
        // Yes deletes the forum fragment's selected notices and then closes the dialog; cancel
        // only closes it.
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setPositiveButton(R.string.file_yes,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bbsNoticeFragment.deleteSelectedNotices();
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.cancel,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setMessage(getString(R.string.notice_delete_confirm)).show();
    }

}
