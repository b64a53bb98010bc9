/*
 * Binds one user search result per row. convert loads the portrait as a rounded image and shows
 * the follow controls for every result except the signed-in user's own. It sets the follow icon
 * and label from the item's type and routes taps on the follow area through bindItemClick. The
 * nickname is shown with the search keyword's characters marked in red by highlightKeyword.
 */
package com.sj4399.mcpetool.app.ui.adapter.search;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.core.image.ImageOptions;
import com.sj4399.mcpetool.core.image.ImageUrls;
import com.sj4399.mcpetool.data.source.entities.UserSearchItemEntity;

import java.util.Arrays;

public class SearchUserAdapter extends BaseItemDelegate<UserSearchItemEntity> {

    public SearchUserAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public boolean isForViewType(UserSearchItemEntity item, int position) {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_search_user;
    }

    @Override
    public void convert(UserSearchItemEntity item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        String keyword = item.getKeword();

        ImageView portraitImg = (ImageView) holder.getView(R.id.image_search_user_portrait);
        ImageOptions options = new ImageOptions.Builder().setCornerRadius(12.0F).build();
        // The portrait URL is built from the user id alone, using the rounded-corner options made
        // just above.
        ImageLoaderFactory.create(context)
                .displayRounded(portraitImg, ImageUrls.buildSmallImageUrl(String.valueOf(item.getUserId())), options);

        TextView nickname = (TextView) holder.getView(R.id.text_search_user_username);

        ImageView imageAttention = (ImageView) holder.getView(R.id.image_search_user_care);
        TextView textAttention = (TextView) holder.getView(R.id.text_search_user_care);

        // The controls are shown when there is no user info or its id differs from this result.
        // Both branches set visibility explicitly because rows are reused.
        if (LoginServiceProvider.getInstance().getUserInfo() != null
                && LoginServiceProvider.getInstance().getUserInfo().getUserId().equals(item.getUserId())) {
            imageAttention.setVisibility(View.GONE);
            textAttention.setVisibility(View.GONE);
        } else {
            imageAttention.setVisibility(View.VISIBLE);
            textAttention.setVisibility(View.VISIBLE);
            // type is the follow relation reported by the server
            switch (item.getType()) {
                // Types -1 and 1 share the follow icon and add label, 0 shows the followed state,
                // and 2 uses icon_follow_m with care_ecah. Any other value leaves the icon and
                // text as last set on this view.
                case "-1":
                case "1":
                    imageAttention.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_user_follow));
                    textAttention.setText(ResourceUtils.getString(R.string.add_care));
                    break;
                case "0":
                    imageAttention.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_followed));
                    textAttention.setText(ResourceUtils.getString(R.string.had_care));
                    break;
                case "2":
                    imageAttention.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_follow_m));
                    textAttention.setText(ResourceUtils.getString(R.string.care_ecah));
                    break;
                default:
                    break;
            }
        }
        LinearLayout attentionLayout = (LinearLayout) holder.getView(R.id.ll_search_user_attention);
        bindItemClick(attentionLayout, item, position);

        nickname.setText(highlightKeyword(item.getNickName(), keyword));

    }


    /**
     * Returns the nickname as Spanned HTML with each case variant of the keyword's characters in
     * red. trueK takes the first keyword.length() * 2 entries split from the lower-case key
     * followed by the upper-case key. Matches are first swapped for private-use placeholders, and
     * then the whole nickname is HTML-encoded. This keeps markup typed in a nickname literal,
     * while the placeholders pass through unchanged. Only after encoding are font tags wrapped
     * around each placeholder. Each placeholder is then replaced by its encoded original, which
     * keeps the case that matched.
     */
    private CharSequence highlightKeyword(String nickname, String keyword) {
        String key = keyword.toLowerCase() + keyword.toUpperCase();
        String[] ks = key.split("");
        String[] trueK = Arrays.copyOfRange(ks, 0, keyword.length() * 2);

        // temporary private-use characters so the inserted markup is not matched again
        String[] substitude = new String[trueK.length];
        for (int i = 0; i < substitude.length; i++) {
            substitude[i] = "" + (char) (0xF000 + i);
        }

        for (int i = 0; i < trueK.length; i++) {
            nickname = nickname.replace(trueK[i], substitude[i]);
        }
        nickname = TextUtils.htmlEncode(nickname);

        for (String c : substitude) {
            // For example, if trueK holds a and A, nickname xAy becomes x, U+F001, y. It is then
            // wrapped as x<font color='red'>U+F001</font>y, and the next loop turns it into x<font
            // color='red'>A</font>y.
            nickname = nickname.replace(c, "<font color='red'>" + c + "</font>");
        }

        for (int i = 0; i < substitude.length; i++) {
            nickname = nickname.replace(substitude[i], TextUtils.htmlEncode(trueK[i]));
        }

        return Html.fromHtml(nickname);
    }
}
