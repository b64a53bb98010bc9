package com.sj4399.mcpetool.app.ui.video;

import com.sj4399.mcpetool.app.ui.resource.ResourceDetailCommentFragment;

/**
 * @see ResourceDetailCommentFragment
 */
public class VideoDetailCommentFragment extends ResourceDetailCommentFragment {
}
