/*
 * Shows the details of one server, identified by an id passed in the launching extras. initViews
 * creates a ServerDetailPresenter and asks it to load that id. The presenter reports back through
 * the ValueView callbacks: showValue fills the text views, the screenshot slider and the start
 * button, and showEmpty repeats the load.
 */
package com.sj4399.mcpetool.app.ui.server;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.MinecraftPackages;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.presenter.impl.GenericPresenter;
import com.sj4399.mcpetool.app.presenter.impl.ServerDetailPresenter;
import com.sj4399.mcpetool.app.view.ValueView;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.widget.McMoreTextView;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressButton;
import com.sj4399.mcpetool.app.widget.SliderDetailItem;
import com.sj4399.mcpetool.data.source.entities.ServerEntity;
import com.sj4399.mcpetool.libs.widget.slider.SliderLayout;
import com.sj4399.mcpetool.libs.widget.slider.SliderItem;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ServerDetailActivity extends BaseActivity implements ValueView<ServerEntity> {
    @Bind(R.id.btn_resource_download)
    LinearLayout btnResourceDownload;
    @Bind(R.id.slider_home_banner)
    SliderLayout sliderHomeBanner;
    @Bind(R.id.text_server_detail_title)
    TextView textServerDetailTitle;
    @Bind(R.id.text_server_detail_domain)
    TextView textServerDetailDomain;
    @Bind(R.id.text_server_detail_port)
    TextView textServerDetailPort;
    @Bind(R.id.text_server_detail_mode)
    TextView textServerDetailMode;
    @Bind(R.id.text_server_detail_qq)
    TextView textServerDetailQq;
    @Bind(R.id.text_server_detail_time)
    TextView textServerDetailTime;
    @Bind(R.id.text_server_detail_version)
    TextView textServerDetailVersion;
    @Bind(R.id.text_server_detail_count)
    TextView textServerDetailCount;
    @Bind(R.id.expand_text_server_detail_desc)
    McMoreTextView expandTextServerDetailDesc;
    @Bind(R.id.rpbtn_resource_download)
    McRoundProgressButton rpbtnResourceDownload;
    @Bind(R.id.server_detail_view)
    RelativeLayout serverDetailView;

    /**
     * Set only when the extras contain the server-detail key; otherwise it stays null and
     * initViews starts no load.
     */
    private String serverId;
    /**
     * A QQ value equal to this string is treated as absent and shown as a fixed placeholder text
     * instead of a number.
     */
    private final String emptyQq = "0";
    private GenericPresenter<ServerEntity> presenter;


    @Override
    protected void onInitToolbar() {
        setTitle(getString(R.string.title_back));
        // The navigation icon simply closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void handleExtras(Bundle extras) {
        if (extras.containsKey("extra_module_server_detail")) {
            serverId = extras.getString("extra_module_server_detail");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_server_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return serverDetailView;
    }

    @Override
    protected void initViews() {
        presenter = new ServerDetailPresenter(this);
        // Relies on handleExtras having stored the id earlier. With a null or empty id nothing is
        // requested, and the views keep their layout defaults.
        if (serverId != null && !serverId.isEmpty()) {
            presenter.loadDetail(serverId);
        }
    }

    @Override
    public void showValue(ServerEntity value) {
        // Title and port are inserted into format strings from resources, so their surrounding
        // wording lives in the string resources.
        textServerDetailTitle.setText(String.format(getString(R.string.server_title), value.getTitle()));
        textServerDetailDomain.setText(value.getDomain());
        textServerDetailPort.setText(String.format(getString(R.string.server_port), value.getPort()));
        textServerDetailMode.setText(value.getType());
        if (emptyQq.equals(value.getQq())) {
            textServerDetailQq.setText("无");
        } else {
            textServerDetailQq.setText(value.getQq());
        }
        // Time shows as start and end joined by a hyphen, and the version gets a "v" prefix, so a
        // game version of 0.15 is displayed as v0.15.
        textServerDetailTime.setText(value.getStartTime() + "-" + value.getEndTime());
        textServerDetailVersion.setText("v" + value.getGameVersion());
        textServerDetailCount.setText(value.getAmount());
        expandTextServerDetailDesc.setText(value.getDescription());

        showBanners(value.getPrintScreen());

        // The progress button serves as a start action: its text is set to the start-game string,
        // and a click launches the game through MinecraftPackages.
        rpbtnResourceDownload.setCurrentText(getString(R.string.start_game));
        ViewClickUtils.setClickListener(rpbtnResourceDownload, new Action1() {
            @Override
            public void call(Object o) {
                MinecraftPackages.launchGame(ServerDetailActivity.this);
            }
        });

    }


    /**
     * Builds one slider item per screenshot URL, each with an empty title and empty extras, and
     * each showing the default banner drawable while loading and on failure. A null or empty list
     * returns early and leaves the slider's current data untouched.
     */
    private void showBanners(List<String> imgList) {
        if (imgList == null || imgList.isEmpty()) {
            return;
        }
        List<SliderItem> itemList = new ArrayList<>();
        for (String img : imgList) {
            itemList.add(new SliderDetailItem(this, "")
                    .setErrorImage(R.drawable.bg_default_banner)
                    .setPlaceholder(R.drawable.bg_default_banner)
                    .setImageUrl(img)
                    .setExtras(new Bundle()));
        }
        sliderHomeBanner.setDataSource(itemList);
    }

    /**
     * Answers an empty result by asking the presenter to load the stored id again.
     */
    @Override
    public void showEmpty() {
        presenter.loadDetail(serverId);
    }
}
