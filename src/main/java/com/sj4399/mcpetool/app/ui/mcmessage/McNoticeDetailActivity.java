/*
 * Shows one message handed over through handleExtras: its title, date and content, plus an image
 * and a link only when the message has them. Tapping the link opens it in the app's web screen.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;

public class McNoticeDetailActivity extends BaseActivity {

    @Bind(R.id.mcnotice_detail_title)
    TextView title;
    @Bind(R.id.mcnotice_detail_date)
    TextView date;
    @Bind(R.id.mcnotice_detail_img)
    ImageView img;
    @Bind(R.id.mcnotice_detail_url)
    TextView url;
    @Bind(R.id.mcnotice_detail_content)
    TextView content;

    private McMessageEntity notice;

    @Override
    protected void onInitToolbar() {

    }

    @Override
    protected void handleExtras(Bundle savedInstanceState) {
        // Reads the McMessageEntity stored under extra_mcnotice_detail in the bundle passed to
        // handleExtras; this call throws if that bundle is null.
        notice = (McMessageEntity) savedInstanceState.getSerializable("extra_mcnotice_detail");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_mcnotice_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        setTitle(ResourceUtils.getString(R.string.title_back));
        // Without a message, only the title is set, and the views keep their layout state.
        if (notice != null) {
            title.setText(notice.getTitle());
            date.setText(notice.getDate());
            content.setText(notice.getContent());
            // The image view is made visible only for a non-empty icon; otherwise it keeps
            // whatever visibility the layout gives it.
            if (!notice.getIcon().isEmpty()) {
                img.setVisibility(View.VISIBLE);
                ImageLoaderFactory.create(this).displayPlaceholder(img, notice.getIcon());
            }

            if (!notice.getLink().isEmpty()) {
                url.setVisibility(View.VISIBLE);
                url.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the message's link in a web screen, with null as the second
                        // argument.
                        ActivityLauncher.openNormalWeb(McNoticeDetailActivity.this, null, notice.getLink());

                    }
                });
            }
        }
    }
}
