/*
 * Connects a UserLetterFragment to its layout. bind first runs the parent binder, then finds the
 * input field, send button, emoji pager and smile toggle by id and casts each to its field type.
 * Taps on the send button go through a debouncing listener to target.onClick. unbind runs the
 * parent's unbind and then clears the same four fields.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.RefreshFragment$$ViewBinder;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconEditText;

public class UserLetterFragment$$ViewBinder<T extends UserLetterFragment> extends RefreshFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so each of
        // these views must exist in the fragment's layout.
        view = finder.findRequiredView(source, R.id.et_user_letter_send, "field 'letterText'");
        target.letterText = (EmojiconEditText) finder.castView(view, R.id.et_user_letter_send, "field 'letterText'");
        view = finder.findRequiredView(source, R.id.btn_user_letter_send, "field 'sendBtn' and method 'onClick'");
        target.sendBtn = (Button) finder.castView(view, R.id.btn_user_letter_send, "field 'sendBtn'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.user_letter_emoji_view_pager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.user_letter_emoji_view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tg_user_letter_smile, "field 'smaliBtn'");
        target.smaliBtn = (ToggleButton) finder.castView(view, R.id.tg_user_letter_smile, "field 'smaliBtn'");
    }

    @Override
    public void unbind(final T target) {
        super.unbind(target);
        // Nulling the fields after super.unbind leaves the fragment holding no references to the
        // released views.
        target.letterText = null;
        target.sendBtn = null;
        target.viewPager = null;
        target.smaliBtn = null;
    }
}
