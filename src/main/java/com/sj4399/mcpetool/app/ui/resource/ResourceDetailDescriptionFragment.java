/*
 * Abstract fragment that shows a resource's author, description and like state, and leaves the
 * like request to subclasses through setLiked. initViews reads the resource and its info string
 * from arguments, creates a ResourceFavoritePresenter with this fragment, fills the views, and
 * wires the like button to setLiked(true) when the device is online. A bus subscription from
 * initData calls setLiked(false) on an account event. onCollectStatusChanged keeps the resource's
 * collect flag and the button in step with a status string.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.contract.DescriptionContract;
import com.sj4399.mcpetool.app.presenter.impl.ResourceFavoritePresenter;
import com.sj4399.mcpetool.app.view.ErrorToastView;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.widget.McMoreTextView;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.core.image.ImageOptions;
import com.sj4399.mcpetool.core.image.ImageUrls;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.event.AccountEvent;
import com.sj4399.mcpetool.account.LoginServiceProvider;

import rx.Subscription;
import rx.functions.Action1;

public abstract class ResourceDetailDescriptionFragment extends BaseFragment implements ErrorToastView {
    protected ResourceEntity resource;
    protected DescriptionContract presenter;
    protected String resourceInfo;

    @Bind(R.id.image_resource_detail_author_icon)
    protected ImageView mAuthorIconImg;
    @Bind(R.id.text_resource_detail_author_name)
    protected TextView mAuthorNameText;
    @Bind(R.id.text_resource_detail_author_page)
    protected TextView mAuthorHomePageText;

    @Bind(R.id.text_resource_detail_likes)
    protected TextView mLikesText;
    @Bind(R.id.btn_resource_detail_like)
    protected TextView mLikeButton;
    @Bind(R.id.expand_text_resource_detail_desc)
    protected McMoreTextView mDescText;

    @Override
    protected void initViews(View parent) {
        // Arguments must hold a ResourceEntity under this key. bindData uses resource without a
        // null check, so a missing entity throws.
        this.resource = (ResourceEntity) getArguments().getSerializable("extra_resource_detail_entity");
        resourceInfo = getArguments().getString("extra_resource_detail_info");
        // A new presenter is created on every initViews call, replacing any earlier one.
        this.presenter = new ResourceFavoritePresenter(this);

        bindData();

        ViewClickUtils.setClickListener(this.mLikeButton, new Action1() {
            @Override
            public void call(Object o) {
                // An offline tap only shows a toast and never reaches setLiked.
                boolean connect = NetworkUtils.isConnected(getActivity());
                if (!connect) {
                    ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.network_unconnect));
                } else {
                    // Every online tap calls setLiked(true) whatever the current like state is,
                    // and the subclass decides what follows.
                    setLiked(true);
                }
            }
        });
    }

    private void bindData() {
        setTextSafe(this.mAuthorNameText, this.resource.getAuthor());
        bindAuthor(resource);

        this.mDescText.setText(this.resource.getDescription());
        setTextSafe(this.mLikesText, getString(R.string.like_nums, this.resource.getFavourite()));
        // Any status other than "1" hides both the like count and the like button. A null status
        // makes equals throw.
        if (!this.resource.getStatus().equals("1")) {
            this.mLikesText.setVisibility(View.GONE);
        }
        if (!this.resource.getStatus().equals("1")) {
            this.mLikeButton.setVisibility(View.GONE);
        }

        ImageOptions options = new ImageOptions.Builder()
                .setCornerRadius(12.0F)
                .build();

        // The avatar URL is built from the author's user id, drawn with a corner radius of 12.
        ImageLoaderFactory.create(getActivity()).display(this.mAuthorIconImg,
                ImageUrls.buildSmallImageUrl(String.valueOf(resource.getUserId())),
                options);

        // The collect flag is turned into a string so the same check serves
        // onCollectStatusChanged. A flag of 1 shows the cancel-like label on gray, and 0 shows
        // like on red.
        updateLikeButton(String.valueOf(resource.getIsCollect()));
    }

    protected void updateLikeButton(String favourite) {
        // Only the exact string "1" counts as liked; "0", "2" or any other value shows the plain
        // like label. A null argument throws.
        if (favourite.equals("1")) {
            mLikeButton.setText(R.string.like_cancel);
            mLikeButton.setBackgroundResource(R.drawable.bg_btn_gray_semi_circle_normal);
        } else {
            mLikeButton.setText(ResourceUtils.getString(R.string.like));
            mLikeButton.setBackgroundResource(R.drawable.bg_btn_rect_red);
        }
    }

    private void setTextSafe(TextView view, String value) {
        // The value is passed straight to setText with no check of its own.
        view.setText(value);
    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }


    @Override
    protected void initData() {
        Subscription s = EventBus.getInstance().subscribe(AccountEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onEvent((AccountEvent) o);
            }

            public void onEvent(AccountEvent accountEvent) {
                int code = accountEvent.code;
                // Only a code of exactly 100 triggers setLiked(false). All other codes are
                // ignored.
                if (code == 100) {
                    setLiked(false);
                }
            }
        });
        subscriptions.add(s);
    }

    protected void bindAuthor(final ResourceEntity resource) {
        // getCurrentUserId gives "0" when no user is logged in. Long.parseLong throws
        // NumberFormatException if the stored id is not numeric.
        long currentUserId = Long.parseLong(getCurrentUserId());
        // The home-page link is hidden for an unknown author (id 0) and for the logged-in user's
        // own resource. Example: user 42 viewing a resource by 42 sees no link, but viewing one by
        // 7 gets a link to user 7's page.
        if (resource.getUserId() == 0 || resource.getUserId() == currentUserId) {
            this.mAuthorHomePageText.setVisibility(View.GONE);
        } else {
            ViewClickUtils.setClickListener(this.mAuthorHomePageText, new Action1() {
                @Override
                public void call(Object o) {
                    AnalyticsEvents.trackUserHomeTheirs(getActivity());
                    /*转向别人的个人主页页面*/
                    ActivityLauncher.openPersonHome(getActivity(), String.valueOf(resource.getUserId()), resource.getAuthor());
                }
            });
        }
    }

    private String getCurrentUserId() {
        UserInfoEntitiy userInfo = LoginServiceProvider.getInstance().getUserInfo();
        // A missing user maps to "0", which matches the unknown-author id, so a logged-out viewer
        // hides only links for authors with id 0.
        return userInfo == null ? "0" : userInfo.getUserId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_resource_detail_description;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * true comes from a like-button tap while online, and false from an account event with code
     * 100.
     */
    abstract protected void setLiked(boolean toRefresh);

    @Override
    public void onCollectStatusChanged(String data) {
        // data must be a numeric string or parseInt throws. The parsed value is stored so resource
        // matches the button, and the same string chooses the button's look.
        resource.setIsCollect(Integer.parseInt(data));
        updateLikeButton(data);
    }
}
