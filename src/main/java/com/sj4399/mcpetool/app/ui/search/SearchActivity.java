/*
 * Search screen that hosts one result fragment, chosen by a resource type from the extras, under a
 * header with a keyword box, clear icon, back and search buttons. afterTextChanged keeps `keyword`
 * in step with the box. Both the keyboard action and the search button go through doSearch, which
 * passes the keyword to the fragment's performSearch and hides the soft keyboard. searchType stays
 * 0, meaning map search, unless handleExtras has read the extra before initViews picks the
 * fragment.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.base.SingleFragmentActivity;

public class SearchActivity extends SingleFragmentActivity implements TextWatcher {

    /**
     * Maps to a fragment in initViews: 0 map, 1 skin, 2 JS, 4 video, 5 news, 6 strategy (also the
     * news fragment), 7 user.
     */
    private int searchType;
    /**
     * Mirrors the text box; it is set to null after a clear, and TextUtils.isEmpty treats both
     * null and "" as no keyword.
     */
    private String keyword;

    /**
     * Created once in initViews and used by doSearch for every search.
     */
    BaseSearchFragment fragment = null;

    @Bind(R.id.image_search_head_back) ImageView mBack;
    @Bind(R.id.edit_search_head_keyword) EditText mInputWord;
    @Bind(R.id.image_search_head_clear_text) ImageView mClearText;



    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_search_map;
    }

    @Override
    protected void onInitToolbar() {
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // Without the extra, searchType keeps its default 0.
        if (bundle.containsKey("extra_resource_TYPE")) {
            searchType = bundle.getInt("extra_resource_TYPE");
        }
    }

    @Override
    protected void initViews() {
        mInputWord.addTextChangedListener(this);
        switch (searchType) {
            case 0:
                fragment = SearchMapFragment.newInstance();
                mInputWord.setHint(ResourceUtils.getString(R.string.input_search_map_keyword));
                    break;
            case 1:
                fragment = SearchSkinFragment.newInstance();
                mInputWord.setHint(ResourceUtils.getString(R.string.input_search_skin_keyword));
                    break;
            case 2:
                fragment = SearchJsFragment.newInstance();
                mInputWord.setHint(ResourceUtils.getString(R.string.input_search_js_keyword));
                    break;
            case 4:
                fragment = SearchVideoFragment.newInstance();
                mInputWord.setHint(ResourceUtils.getString(R.string.input_search_video_keyword));
                    break;
            case 5:
                fragment = SearchNewsFragment.newInstance(searchType);
                mInputWord.setHint(ResourceUtils.getString(R.string.input_search_news_keyword));
                    break;
            // Types 5 and 6 share SearchNewsFragment and differ only in the hint here; the type is
            // passed on so the fragment picks its presenter and detail title.
            case 6:
                fragment = SearchNewsFragment.newInstance(searchType);
                mInputWord.setHint(ResourceUtils.getString(R.string.input_search_strategy_keyword));

                    break;
            case 7:
                fragment = SearchUserFragment.newInstance();
                mInputWord.setHint(ResourceUtils.getString(R.string.input_search_user_keyword));
                    break;
        }
        // The chosen fragment is added into the content frame with no back-stack entry, so back
        // finishes the activity.
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout_search_content, fragment).commit();
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs for any editor action. Returning true tells the EditText the action was handled.
     */
    @OnEditorAction(R.id.edit_search_head_keyword)
    boolean clickKeyboardSearch() {
        doSearch();
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the box itself rather than `s`. For example, typing "a" shows the clear icon, and
        // deleting back to "" hides it.
        keyword = mInputWord.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            mClearText.setVisibility(View.VISIBLE);
        } else {
            mClearText.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.frame_layout_search_back)
    void exit() {
        finish();
    }

    @OnClick(R.id.image_search_head_clear_text)
    void onClearText() {
        keyword = mInputWord.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            // Makes the box focusable and focuses it so the cursor returns to the emptied field.
            // setText("") fires afterTextChanged, which sets keyword to "" and hides the icon; the
            // next line then nulls it.
            mInputWord.setFocusable(true);
            mInputWord.setFocusableInTouchMode(true);
            mInputWord.requestFocus();
            mInputWord.setText("");
            keyword = null;
        }
    }

    @OnClick(R.id.frame_layout_search_head_searchbtn)
    void startSearch() {
        doSearch();
    }

    private void doSearch() {
        // An empty keyword only shows a toast asking for input; no search is started and nothing
        // is tracked.
        if (!TextUtils.isEmpty(keyword)) {
            AnalyticsEvents.trackSearchBtnClick(this);
            LogUtils.log("search","clicksearch");
            fragment.performSearch(keyword);
            // The soft keyboard is hidden after a search so the results are visible.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mInputWord.getWindowToken(), 0);
        } else {
            ToastUtils.show(this, "请先输入要搜索的内容");
        }
    }
}
