/*
 * Shows the private-letter conversation with one user and lets the current user send new letters.
 * The presenter is built in initViews with the userId given to newInstance. It sends lists back
 * through setData and appendData, and status through showWarning and setPageIndex. The list uses a
 * reversed layout, so item 0, where sent letters are inserted, sits at the bottom. An emoji pager
 * and the soft keyboard take turns below the input. The smile toggle, touches on the list, and a
 * layout-change listener that spots the keyboard by height jumps keep them in step.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter.OnItemChildClickListener;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter.OnItemClickListener;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.contract.UserLetterPresenter;
import com.sj4399.mcpetool.app.presenter.impl.UserLetterPresenterImpl;
import com.sj4399.mcpetool.app.view.LetterDetailView;
import com.sj4399.mcpetool.app.ui.adapter.DisplayItemMultiTypeAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.widget.chat.ChatMenuListener;
import com.sj4399.mcpetool.app.widget.chat.adapter.EmojiPagerAdapter;
import com.sj4399.mcpetool.app.widget.chat.bean.ChatEmoticon;
import com.sj4399.mcpetool.app.widget.chat.bean.Faceicon;
import com.sj4399.mcpetool.app.widget.chat.emoji.EmojiHelper;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconEditText;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterRelationEntity;
import com.sj4399.mcpetool.account.LoginServiceProvider;

import java.util.List;

import rx.functions.Action1;

/**
 * 用户私信详情
 */
public class UserLetterFragment extends AbsRrefreshMoreFragment
        implements View.OnLayoutChangeListener, LetterDetailView {
    /**
     * Created in initViews. reload allows for it still being null before then.
     */
    private UserLetterPresenter letterPresenter;
    /**
     * Set only by newInstance. It is given to the presenter and used as the recipient on sent
     * letters and as the id in relation rows and follow requests.
     */
    private String userId;
    /**
     * Fetched on the first smile-toggle tap or list touch, then reused.
     */
    private InputMethodManager inputMethodManager;
    @Bind(R.id.et_user_letter_send)
    EmojiconEditText letterText;
    @Bind(R.id.btn_user_letter_send)
    Button sendBtn;
    @Bind(R.id.user_letter_emoji_view_pager)
    ViewPager viewPager;
    @Bind(R.id.tg_user_letter_smile)
    ToggleButton smaliBtn;
    private EmojiPagerAdapter emojiAdapter;

    /**
     * Pixel change in the view's bottom edge that counts as the keyboard opening or closing. It
     * stays 0 until initViews computes a third of the display height.
     */
    private int keyboardThreshold = 0;

    /**
     * Hands a further page to appendLetters, which also empties the input box.
     */
    @Override
    public void appendData(List o) {
        List<DisplayItem> userLetterRelationEntities = (List<DisplayItem>) o;
        appendLetters(userLetterRelationEntities);
    }

    /**
     * Replaces the whole list, with the same unchecked cast as appendData.
     */
    @Override
    public void setData(List o) {
        List<DisplayItem> list = (List<DisplayItem>) o;
        refreshLetters(list);
    }

    /**
     * Stores userId on the instance. initViews reads it when building the presenter, so it must be
     * set before the view is created.
     */
    public static UserLetterFragment newInstance(String userId) {
        UserLetterFragment fragment = new UserLetterFragment();
        fragment.userId = userId;
        return fragment;
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        // A multi-type adapter, so letter rows and UserLetterRelationEntity rows can share one
        // list.
        return new DisplayItemMultiTypeAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Pull-to-refresh is turned off; further pages arrive through onLoadMore.
        mRefreshLayout.setEnabled(false);
        // The presenter needs userId, so the fragment must come from newInstance. refresh asks for
        // the first page, which the presenter delivers through the LetterDetailView callbacks.
        letterPresenter = new UserLetterPresenterImpl(this, userId);
        letterPresenter.refresh();
        letterText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // With the reversed layout, position 0 is the bottom row, so focusing the
                    // input brings the most recent letters into view.
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });
        // 高度变化超过屏幕的三分之一视为软键盘弹出或收起
        keyboardThreshold = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 3;
        // The inherited divider decoration is removed, so letters are drawn without separators.
        mRecyclerView.removeItemDecoration(itemDecoration);
        emojiAdapter = new EmojiPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), 1);
        // Only emoji insert and backspace touch the input. onTextSubmitted returns true without
        // sending, and the other callbacks do nothing here.
        emojiAdapter.setChatMenuListener(new ChatMenuListener() {
            @Override
            public boolean onTextSubmitted(String content) {
                return true;
            }

            @Override
            public void onFaceSelected(Faceicon icon) {

            }

            @Override
            public void onEmojiSelected(ChatEmoticon em) {
                // append adds the emoji text at the end of the input, not at the cursor.
                letterText.append(em.getText());
            }

            @Override
            public void onEmojiRemoved(ChatEmoticon em) {
                EmojiHelper.deleteEmoji(letterText);
            }

            @Override
            public void onMenuSelected(int menu) {

            }

            @Override
            public void onImagesChanged(List<String> ids) {

            }
        });
        viewPager.setAdapter(emojiAdapter);
        // Runs last because it uses the adapter created in super.initViews and the pager and views
        // set up above.
        initListeners();
    }

    /**
     * sendBtn starts deactivated and is activated only when showWarning reports "2". Until
     * then onClick ignores taps.
     */
    private void initListeners() {
        // The toggle's click handler acts only while it is activated, so activating it here makes
        // it work from the start. Its checked state then chooses between pager and keyboard.
        smaliBtn.setActivated(true);
        sendBtn.setActivated(false);
        smaliBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (smaliBtn.isActivated()) {
                    if (inputMethodManager == null) {
                        inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    }
                    boolean isChecked = smaliBtn.isChecked();
                    // Checked shows the pager and hides the keyboard. Unchecked hides the pager,
                    // focuses the input and forces the keyboard up, so only one of them shows at a
                    // time.
                    if (isChecked) {
                        viewPager.setVisibility(View.VISIBLE);
                        inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                    } else {
                        viewPager.setVisibility(View.GONE);
                        letterText.requestFocus();
                        inputMethodManager.showSoftInput(letterText, InputMethodManager.SHOW_FORCED);
                    }
                }
            }
        });

        adapter.setOnChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, Object o, int groupPosition, int childPosition) {
                // Only the relation-state label reacts. It turns grey at once, before the
                // presenter answers.
                if (view.getId() == R.id.tv_user_letter_relation_state) {
                    TextView tv = (TextView) view;
                    tv.setTextColor(ResourceUtils.getColor(R.color.font_gray));
                    UserLetterRelationEntity entity = (UserLetterRelationEntity) o;
                    // A state of "0" sends unfollowUser and any other value sends followUser.
                    // getState must not return null here.
                    if (entity.getState().equals("0")) {
                        letterPresenter.unfollowUser("0", userId);
                    } else {
                        letterPresenter.followUser("0", userId);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object o, int position) {
                LogUtils.log("UserLetterFragmentLog", " letter item click ");
            }
        });
        // Touching the list closes both the keyboard and the emoji pager and unchecks the toggle.
        // Returning false leaves the touch to the RecyclerView, so scrolling still works.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (inputMethodManager == null) {
                    inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                }
                inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                viewPager.setVisibility(View.GONE);
                smaliBtn.setChecked(false);
                return false;
            }
        });
        // Clicks on the parent of loadingTargetView are only logged.
        ViewClickUtils.setClickListener((View) loadingTargetView.getParent(), new Action1() {

            @Override
            public void call(Object o) {
                LogUtils.log("UserLetterFragmentLog", " letter view click ");
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Reverse layout plus stack-from-end put position 0 at the bottom and keep the rows
        // anchored there, as in a chat.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        return layoutManager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_user_letter;
    }

    /**
     * Replaces all rows, empties the input and jumps to position 0, the bottom.
     */
    public void refreshLetters(List<DisplayItem> dataList) {
        letterText.setText("");
        adapter.setData(dataList);
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Unlike refreshLetters, this does not scroll, so the current position is kept while older
     * pages load.
     */
    public void appendLetters(List<DisplayItem> list) {
        letterText.setText("");
        adapter.addData(list);
    }

    @Override
    public void onLoadMore() {
        // The base handler runs first, then the presenter is asked for the next page.
        super.onLoadMore();
        letterPresenter.loadNextPage();
    }

    @OnClick({R.id.btn_user_letter_send})
    public void onClick() {
        if (sendBtn.isActivated()) {
            String context = letterText.getText().toString();
            // Only text of 1 to 200 characters is sent. With 0 or 201 characters nothing happens
            // and the text stays in the box.
            if (context.length() <= 200 && !context.isEmpty()) {
                UserLetterDetailEntity entity = new UserLetterDetailEntity();
                // Needs a logged-in user, because the result of getUserInfo is used directly for
                // the nickname and sender id.
                UserInfoEntitiy userInfo = LoginServiceProvider.getInstance().getUserInfo();
                entity.setContent(context);
                entity.setUserId(userId);
                entity.setType(1);
                entity.setNickName(userInfo.getUserName());
                entity.setSendTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
                entity.setFromId(userInfo.getUserId());
                // The letter is inserted at position 0 and stored with save() before the presenter
                // sends it, so it shows without waiting for the presenter.
                this.adapter.insertData(0, entity);
                entity.save();
                letterPresenter.sendLetter(entity);
                letterText.setText("");
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A drop in bottom larger than keyboardThreshold means the keyboard opened. The list
        // scrolls to position 0 and the emoji pager closes so both do not show. A rise of that
        // size means the keyboard closed, so the input loses focus. For example, on a 1920 px
        // display the threshold is 640, and bottom going from 1800 to 1000 (a drop of 800) counts
        // as opening. A zero bottom on either side is ignored.
        if (oldBottom != 0 && bottom != 00 && (oldBottom - bottom) > keyboardThreshold) {
            if (mRecyclerView != null) mRecyclerView.scrollToPosition(0);
            if (smaliBtn.isChecked()) {
                smaliBtn.setChecked(false);
                viewPager.setVisibility(View.GONE);
            }
        } else if (oldBottom != 0 && bottom != 00 && (bottom - oldBottom) > keyboardThreshold) {
            letterText.clearFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Letters are reloaded on each resume, and the layout listener starts watching for
        // keyboard changes.
        letterPresenter.loadLetters();
        getView().addOnLayoutChangeListener(this);
    }

    @Override
    public void showLetterDetail(UserLetterDetailEntity userLetterDetailEntity) {
        // The passed entity is not used; the list is only redrawn.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void appendLetterDetail(UserLetterDetailEntity userLetterDetailEntity) {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void setPageIndex(int state) {
        // A state of 0 shows a request-sent message and any other value a too-frequent message. In
        // both cases the hosting activity is closed.
        if (state == 0) {
            ToastUtils.showToast(getActivity(), "成功发送请求,请耐心等待");
        } else {
            ToastUtils.showToast(getActivity(), "请求过于频繁");
        }
        getActivity().finish();
    }

    @Override
    public void showWarning(String state) {
        // Any value other than "2" leaves sending off and adds a relation row at position 0. No
        // row is added if position 0 already holds one, so repeated warnings do not stack rows.
        if (state.equals("2")) {
            sendBtn.setActivated(true);
        } else {
            UserLetterRelationEntity entity = new UserLetterRelationEntity();
            entity.setState(state);
            entity.setUserId(userId);
            if (!(adapter.getItem(0) instanceof UserLetterRelationEntity)) {
                adapter.insertData(0, entity);
            }
        }
    }

    /**
     * Starts the first-page load again from outside; does nothing before initViews has run.
     */
    public void reload() {
        if (letterPresenter != null) {
            letterPresenter.refresh();
        }
    }
}
