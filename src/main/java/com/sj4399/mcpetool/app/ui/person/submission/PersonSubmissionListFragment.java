/*
 * Hosts one user's submissions as three pager tabs, maps, skins and Js. newInstance puts the user
 * id in the arguments, onCreate copies it into userId, and initFragments hands that same id to
 * each child fragment's newInstance. It has no loading view, loads no data itself and turns
 * subscriptions off, so the children load the lists.
 */
package com.sj4399.mcpetool.app.ui.person.submission;

import android.os.Bundle;
import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.person.BasePersonListFragment;

public class PersonSubmissionListFragment extends BasePersonListFragment {
    /**
     * Set from the arguments in onCreate; null before that.
     */
    private String userId = null;

    public static PersonSubmissionListFragment newInstance(String userId) {
        PersonSubmissionListFragment submissionListFragment = new PersonSubmissionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_user_id", userId);
        submissionListFragment.setArguments(bundle);

        return submissionListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by newInstance; Bundle.getString returns null if the key is
        // absent, and the value may be null anyway if a null id was passed.
        userId = this.getArguments().getString("extra_user_id");
    }

    /**
     * 获取Fragment中，要显示loading的view
     *
     * @return 要显示loading的view
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * 初始化加载的数据
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initFragments() {
        // Every tab gets the same userId, so all three lists belong to one user; tabs appear in
        // the order map, skin, Js.
        pagerAdapter.addFragment(PersonMapSubmissionListFragment.newInstance(this.userId) ,
                ResourceUtils.getString(R.string.title_map));
        pagerAdapter.addFragment(PersonSkinSubmissionListFragment.newInstance(this.userId) ,
                ResourceUtils.getString(R.string.title_skin));
        pagerAdapter.addFragment(PersonJsSubmissionListFragment.newInstance(this.userId) ,
                ResourceUtils.getString(R.string.title_js));
    }

    /**
     * 是否使用Subscription
     */
    @Override
    protected boolean useSubscriptions() {
        return false;
    }
}
