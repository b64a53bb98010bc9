/*
 * Lets the signed-in user change their avatar and nickname. initViews creates a
 * UserProfilePresenter, configures GalleryFinal for square 200 by 200 crops, fills the avatar and
 * nickname from LoginServiceProvider and wires the clicks. initData subscribes to AccountEvent so
 * the display is re-read after account changes. Tapping the avatar row shows a chooser overlay;
 * its camera and album buttons hide it and open GalleryFinal with request codes 2 and 3. The
 * results come back through galleryListener and go to presenter.changeAvatar, while the nickname
 * dialog reports through onNickChanged to presenter.changeNickname.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.libs.widget.galleryfinal.CoreConfig;
import com.sj4399.libs.widget.galleryfinal.FunctionConfig;
import com.sj4399.libs.widget.galleryfinal.GalleryFinal;
import com.sj4399.libs.widget.galleryfinal.ThemeConfig;
import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.contract.PersonModifyPresenter;
import com.sj4399.mcpetool.app.presenter.impl.UserProfilePresenter;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.view.ActivityView;
import com.sj4399.mcpetool.app.widget.dialog.McModifyNickDialogFragment;
import com.sj4399.mcpetool.core.gallery.GalleryGlideImageLoader;
import com.sj4399.mcpetool.core.gallery.glide.GlideRequestController;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.event.AccountEvent;

import java.util.List;

import rx.functions.Action1;

public class PersonModifyFragment extends BaseFragment implements ActivityView, McModifyNickDialogFragment.NickCallback {

    private static final String className = PersonModifyFragment.class.getSimpleName();
    @Bind(R.id.rl_content)
    RelativeLayout mContent;
    @Bind(R.id.ll_modify_head)
    LinearLayout mModifyHead;
    @Bind(R.id.ll_modify_nick)
    LinearLayout mModifyNick;
    @Bind(R.id.iv_head)
    ImageView mHeadImg;
    @Bind(R.id.tv_nick)
    TextView mNickText;
    @Bind(R.id.rl_modify_head_image)
    RelativeLayout mModifyHeadImage;
    @Bind(R.id.btn_photo)
    Button mPhotoBtn;
    @Bind(R.id.btn_album)
    Button mAlbumBtn;
    @Bind(R.id.iv_cancel)
    ImageView mCancel;


    /**
     * Copied from the logged-in user by refreshUserInfo; they stay at their previous values, null
     * at first, when no user is found.
     */
    protected String userId;
    protected String userName;
    /**
     * Created in initViews; galleryListener and onNickChanged both call it, so neither may run
     * before initViews.
     */
    protected PersonModifyPresenter presenter;

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    public static PersonModifyFragment newInstance() {
        PersonModifyFragment fragment = new PersonModifyFragment();
        return fragment;
    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_person_modify;
    }

    @Override
    protected View getLoadingTargetView() {
        // Looked up on the host activity's view tree, not only inside this fragment's own layout.
        return ButterKnife.findById(getActivity(), R.id.view_taget_personmodify);
    }

    @Override
    protected void initData() {
        // Re-reads the account when an AccountEvent with code 100 or 200 arrives, and
        // ignores any other code. The subscription is kept in subscriptions.
        subscriptions.add(EventBus.getInstance().subscribe(AccountEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onAccountEvent((AccountEvent)o);
            }

            public void onAccountEvent(AccountEvent accountEvent) {
                switch (accountEvent.code) {

                    case 100:
                    case 200:
                        refreshUserInfo();
                        break;

                    default:
                        break;
                }
            }
        }));
    }

    @Override
    protected void initViews(View view) {
        // The presenter is created before the listeners are wired, so a click can never find it
        // null.
        presenter = new UserProfilePresenter(this);
        initGallery();
        refreshUserInfo();
        bindClickListeners();
    }

    /**
     * GalleryFinal.init is called statically with this config, so it has to run before the camera
     * or album buttons call openCamera or openGallerySingle.
     */
    protected void initGallery() {
        ThemeConfig theme = ThemeConfig.CYAN;
        GalleryGlideImageLoader imageLoader = new GalleryGlideImageLoader();
        CoreConfig config = new CoreConfig.Builder(getActivity(), imageLoader, theme)
                .setPauseOnScrollListener(new GlideRequestController(false, true))
                .setFunctionConfig(new FunctionConfig.Builder()
                        .setEnableCamera(true)
                        .setEnableEdit(true)
                        .setEnableCrop(true)
                        .setEnableRotate(true)
                        .setCropSquare(true)
                        .setCropWidth(200)
                        .setCropHeight(200)
                        .build())
                .build();
        GalleryFinal.init(config);
    }

    /**
     * Shared by both pickers; the request code tells which one answered.
     */
    protected GalleryFinal.OnHanlderResultCallback galleryListener = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // 2: camera, 3: album
            switch (reqeustCode) {
                case 2:
                case 3:
                    // An empty result list leaves the avatar untouched, and when there are several
                    // photos only the first one's path is sent.
                    if (resultList.size() > 0) {
                        String path = resultList.get(0).getPhotoPath();
                        presenter.changeAvatar(path);
                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // On failure the chooser overlay is hidden and the message is logged under className;
            // nothing is sent to the presenter.
            mModifyHeadImage.setVisibility(View.GONE);
            LogUtils.log(className, errorMsg);
        }
    };


    /**
     * mModifyHeadImage acts as an overlay: the avatar row shows it, and the camera button, album
     * button, a tap on the overlay itself and the cancel icon all hide it.
     */
    private void bindClickListeners() {
        ViewClickUtils.setClickListener(mModifyHead, new Action1() {
            @Override
            public void call(Object o) {
                mModifyHeadImage.setVisibility(View.VISIBLE);
            }
        });
        ViewClickUtils.setClickListener(mModifyNick, new Action1() {
            @Override
            public void call(Object o) {
                McModifyNickDialogFragment dialog = McModifyNickDialogFragment.newInstance();
                dialog.show(getFragmentManager(), className);
                // Registers this fragment as the dialog's NickCallback so that onNickChanged
                // receives the entered nickname.
                dialog.setCallback(PersonModifyFragment.this);
            }
        });
        ViewClickUtils.setClickListener(mPhotoBtn, new Action1() {
            @Override
            public void call(Object o) {
                mModifyHeadImage.setVisibility(View.GONE);
                GalleryFinal.openCamera(2, galleryListener);
            }
        });
        ViewClickUtils.setClickListener(mAlbumBtn, new Action1() {
            @Override
            public void call(Object o) {
                mModifyHeadImage.setVisibility(View.GONE);
                GalleryFinal.openGallerySingle(3, galleryListener);
            }
        });
        ViewClickUtils.setClickListener(mModifyHeadImage, new Action1() {
            @Override
            public void call(Object o) {
                mModifyHeadImage.setVisibility(View.GONE);
            }
        });
        ViewClickUtils.setClickListener(mCancel, new Action1() {
            @Override
            public void call(Object o) {
                mModifyHeadImage.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // With no logged-in user nothing changes: the views keep what they showed, and userId and
        // userName keep their old values.
        if (LoginServiceProvider.getInstance().getUserInfo() != null) {
            UserInfoEntitiy user = LoginServiceProvider.getInstance().getUserInfo();
            userId = user.getUserId();
            userName = user.getUserName();
            // The avatar URL is built from the user id alone, so the same id always gives the same
            // URL.
            String imageUrl = TimeFormatUtils.buildImageUrl(userId);
            ImageLoaderFactory.create(getContext()).displayHeadPortrait(mHeadImg, imageUrl);
            mNickText.setText(userName);
        }
    }


    @Override
    public void showEmpty() {
        // Switches to the refresh state and then re-reads the account into the views.
        showRefresh();
        refreshUserInfo();
    }
    @Override
    public void onNickChanged(String nick) {
        // The nickname is handed to the presenter without local checks, and mNickText is not
        // changed here; it only shows the new name when refreshUserInfo runs again.
        presenter.changeNickname(nick);
    }
}
