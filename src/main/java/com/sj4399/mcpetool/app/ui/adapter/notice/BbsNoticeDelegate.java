/*
 * Renders forum notices: the sender's avatar and nickname, a relative time, the tag name, HTML
 * content and a quote line with a gray prefix. It also sets a checkbox and a new marker. Every
 * field comes from the item's detail object, which must be non-null.
 */
package com.sj4399.mcpetool.app.ui.adapter.notice;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconTextView;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.core.image.ImageUrls;
import com.sj4399.mcpetool.data.source.entities.forum.NoticeEntity;

public class BbsNoticeDelegate extends
        BaseItemDelegate<NoticeEntity> {

    public BbsNoticeDelegate(Context context) {
        // Passes 0 as layoutId while getLayoutId returns a fixed layout.
        super(context, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_mcnotice_bbs_list;
    }

    @Override
    public boolean isForViewType(NoticeEntity item, int position) {
        // Accepts every NoticeEntity.
        return true;
    }

    @Override
    public void convert(NoticeEntity item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        ImageView headIcon = (ImageView) holder
                .getView(R.id.img_bbsnotice_user_portait);
        TextView nameView = (TextView) holder.getView(R.id.text_bbsnotice_user_name);
        TextView dateView = (TextView) holder.getView(R.id.text_bbsnotice_date);
        TextView bbsName = (TextView) holder.getView(R.id.text_bbsnotice_tagname);
        EmojiconTextView bbsContent = (EmojiconTextView) holder.getView(R.id.text_bbsnotice_content);
        EmojiconTextView bbsQuote = (EmojiconTextView) holder
                .getView(R.id.text_bbsnotice_quote);
        CheckBox mCheckBox = (CheckBox) holder.getView(R.id.cb_bbsnotice_select);
        ImageView newView = (ImageView) holder
                .getView(R.id.img_bbs_mcnotice_new);

        // The avatar URL is built from the sender uid converted to a string.
        ImageLoaderFactory.create(context).displayHeadPortrait(headIcon, ImageUrls.buildSmallImageUrl(String.valueOf(item.getDetail().getUidFrom())));
        nameView.setText(item.getDetail().getFromNick());
        // getDateline is seconds since the epoch; multiplying by 1000L gives milliseconds, so
        // "1700000000" becomes 1700000000000. The formatted string is then turned into a relative
        // time. A non-numeric value throws NumberFormatException.
        dateView.setText(TimeFormatUtils
                .formatRelativeTime(DateUtils.format(Long.parseLong(item.getDateline()) * 1000L,
                        "yyyy-MM-dd HH:mm:ss")));

        // The tag name is inserted into the bbs_tag_name format string.
        bbsName.setText(String.format(
                ResourceUtils.getString(R.string.bbs_tag_name), item.getDetail().getTagname()));
        // Content is parsed as HTML, so tags in it render as styling.
        bbsContent.setText(Html.fromHtml(item.getDetail().getContent()));
        final String bbsQuoteStr = String.format(
                ResourceUtils.getString(R.string.bbs_subject), item.getDetail().getSubject());

        String notice;
        // Notice type "121" shows the thread subject. Any other type shows the quoted text, each
        // through its own format string.
        if (item.getNoticeType().equalsIgnoreCase("121")) {
            notice = String.format(
                    ResourceUtils.getString(R.string.bbs_subject), item.getDetail().getSubject());
        } else {
            notice = String.format(ResourceUtils.getString(R.string.bbs_quo), item.getDetail().getQuote());
        }

        SpannableString spannableQuoteStr = new SpannableString(notice);
        // Colours characters 0 to 7 gray. The formatted notice must be at least eight characters
        // long, or setSpan throws IndexOutOfBoundsException.
        spannableQuoteStr.setSpan(
                new ForegroundColorSpan(ResourceUtils.getColor(R.color.font_gray)),
                0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        bbsQuote.setText(spannableQuoteStr);

        // The checkbox is shown when isSelected is true and checked from isExpanded, unlike
        // McMessageDelegate, which uses isEditMode and isSelected.
        mCheckBox.setVisibility(
                item.isSelected() ? View.VISIBLE : View.GONE);
        mCheckBox.setChecked(item.isExpanded());
        // The new marker is visible only when getUnread equals "1" ignoring case. For "1",
        // isUnread returns false and the marker shows; for "0", it returns true and the marker is
        // hidden.
        newView.setVisibility(
                isUnread(item.getUnread()) ? View.GONE : View.VISIBLE);

    }

    /**
     * Returns true for every value except "1". A null value throws NullPointerException.
     */
    private boolean isUnread(String unread) {
        return !unread.equalsIgnoreCase("1");
    }

}
