package com.sj4399.mcpetool.app.ui.submission.map;

import com.sj4399.mcpetool.app.ui.resource.ResourceLoadMoreFragment;

/**
 * 个人中心-我的投稿
 *
 */
public abstract class BasePersonSubmissionListFragment extends ResourceLoadMoreFragment {

}
