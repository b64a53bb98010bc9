/*
 * Shows a topic as a local HTML page inside a WebView, with a chat-style keyboard below it for
 * replies and comments. A TopicDetailPresenter pushes data into the page through loadJavascript.
 * Page script calls back through TopicDetailsJsInterface into the public methods here for liking,
 * deleting, commenting, paging and opening a user's home. Actions that need an account are parked
 * in pendingAction and pendingArgs while no user is logged in, and the AccountEvent subscription
 * replays them once login succeeds. initViews sets up the WebView, presenter, page load and
 * keyboard in that order, and the WebView's click handler and the keyboard's listeners both call
 * the presenter.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.AppUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.SimpleTextWatcher;
import com.sj4399.mcpetool.app.contract.TopicDetailContract;
import com.sj4399.mcpetool.app.presenter.impl.TopicDetailPresenter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.view.FragmentView;
import com.sj4399.mcpetool.app.widget.McInputLayout;
import com.sj4399.mcpetool.app.widget.chat.ChatMenuListener;
import com.sj4399.mcpetool.app.widget.chat.bean.ChatEmoticon;
import com.sj4399.mcpetool.app.widget.chat.bean.Faceicon;
import com.sj4399.mcpetool.app.widget.chat.emoji.EmojiHelper;
import com.sj4399.mcpetool.app.widget.chat.widget.KJChatKeyboard;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconEditText;
import com.sj4399.mcpetool.core.emoji.EmojiManager;
import com.sj4399.mcpetool.event.AccountEvent;
import com.sj4399.mcpetool.libs.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TopicDetailsFragment extends BaseFragment implements FragmentView {
    private static final String TAG = TopicDetailsFragment.class.getSimpleName();

    @Bind(R.id.rl_content)
    RelativeLayout mContent;
    @Bind(R.id.ll_input_zone)
    McInputLayout mInputZone;

    /**
     * Created in initPresenter from this view and the two ids; most user actions end in one of its
     * calls.
     */
    private TopicDetailContract presenter;
    private WebView webView;
    private TopicDetailsJsInterface jsInterface;
    private KJChatKeyboard chatKeyboard;

    /**
     * Overwritten in onCreate from the arguments written by newInstance.
     */
    private String tagId = "0";
    private String topicId = "0";
    /**
     * Name of an action deferred until login; when it matches none of the cases in
     * handleLoginState, nothing is pending.
     */
    private String pendingAction = "";
    /**
     * Arguments for pendingAction by position: one id for the two delete actions, and replyId,
     * replyName, authorName for post_comment.
     */
    private List<String> pendingArgs = new ArrayList<>();
    /**
     * Image paths reported by the keyboard, replaced wholesale by onImagesChanged and sent only
     * with a plain reply.
     */
    private List<String> images = new ArrayList<>();

    /**
     * Stores both ids under the same keys the activity reads from its extras. onCreate reads them
     * back without a null check, so the fragment has to be created through this method.
     */
    public static TopicDetailsFragment newInstance(String tagId, String topicId){
        TopicDetailsFragment fragment = new TopicDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_forum_tag_id", tagId);
        bundle.putString("extra_forum_topic_id", topicId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tagId = getArguments().getString("extra_forum_tag_id");
        topicId = getArguments().getString("extra_forum_topic_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_topic_details;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(getActivity(), R.id.view_target_topic_detail);
    }

    @Override
    protected boolean useSubscriptions() {
        // Returning true lets initData add its bus subscription to the base class's subscriptions.
        return true;
    }

    @Override
    protected void initData() {
        // Login results arrive on the shared bus as AccountEvent and drive handleLoginState.
        subscriptions.add(EventBus.getInstance().subscribe(AccountEvent.class, new Action1() {
            @Override
            public void call(Object event) {
                onAccountEvent((AccountEvent) event);
            }

            public void onAccountEvent(AccountEvent event) {
                // Codes 100 and 200 count as logged in. Every other code counts as logged out,
                // which only leaves the pending action in place.
                switch (event.code) {
                    case 100:
                    case 200:
                        handleLoginState(true);
                        break;
                    default:
                        handleLoginState(false);
                        break;
                }
            }
        }));
    }

    @Override
    protected void initViews(View root) {
        // The WebView must exist before loadWebPage posts to it. The presenter must exist before
        // the keyboard's listeners and the WebView's client can call it.
        showLoading();
        initWebView();
        initPresenter();
        loadWebPage();
        initInputKeyboard();
    }

    private void initWebView(){
        webView = new WebView(getContext());
        // The WebView is built in code and fills the content layout.
        mContent.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // setAcceptThirdPartyCookies only exists from API 21, so earlier versions skip it.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(false);

        WebSettings webSettings = webView.getSettings();
        // The page is a local asset that receives its data through javascript: URLs, so scripting
        // and DOM storage must be on.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setNeedInitialFocus(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Cached resources are used whenever present, even stale ones, and the network is used
        // only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);

        // Stops file-scheme pages from reading other files or other origins; these setters only
        // exist from Jelly Bean on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
        }

        String ua = webSettings.getUserAgentString();
        // Appends app tokens and the version name to the stock agent so pages can tell this app's
        // requests apart; for a version name "2.0" the agent gains "mcpetool/2.0" followed by the
        // two fixed tokens.
        ua = ua + " " + "mcpetool" + '/' + AppUtils.getVersionName(getContext()) + " " + "minecraft" + " " + "app.4399.mcpetool";
        webSettings.setUserAgentString(ua);

        jsInterface = new TopicDetailsJsInterface(this);
        // Exposes the bridge to page script under TopicDetailsJsInterface.NAME, the name the page
        // uses to call it.
        webView.addJavascriptInterface(jsInterface, TopicDetailsJsInterface.NAME);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                List<String> images = presenter.getImageUrls();
                if (images.contains(url)) {
                    ActivityLauncher.openImageGallery(getActivity(), images, ImageView.ScaleType.FIT_CENTER, images.indexOf(url));
                }
                return true;
            }
        });
    }

    private void initInputKeyboard(){
        chatKeyboard = new KJChatKeyboard(getActivity());

        chatKeyboard.setClickable(true);
        // Send starts disabled; the watcher below enables it once the text is long enough.
        chatKeyboard.getSendBtn().setEnabled(false);
        chatKeyboard.getEditTextBox().setHint(R.string.topic_details_raply);
        chatKeyboard.getEditTextBox().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                EmojiconEditText editText = (EmojiconEditText) chatKeyboard.getEditTextBox();
                // The limit applies to getPostText: 4 characters keep Send disabled, and 5 or more
                // enable it.
                if (editText.getPostText().length() < 5) {
                    chatKeyboard.getSendBtn().setEnabled(false);
                } else {
                    chatKeyboard.getSendBtn().setEnabled(true);
                }

                // 无回复对象时为回帖类型(0)，否则为评论类型(5)
                if (editText.getHead() == null) {
                    chatKeyboard.setType(0);
                } else {
                    chatKeyboard.setType(5);
                }
            }
        });
        chatKeyboard.setOnOperationListener(new ChatMenuListener() {
            @Override
            public boolean onTextSubmitted(String text) {
                EmojiconEditText editText = (EmojiconEditText) chatKeyboard.getEditTextBox();
                // Empty and short texts are refused with a toast and nothing is sent; only 5 or
                // more characters reach the presenter.
                String content = editText.getPostText();
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.show(getContext(), "空内容");
                } else if (content.length() < 5) {
                    ToastUtils.show(getContext(), "内容少于5个字");
                } else {
                    chatKeyboard.hideKeyboard(getContext());
                    // Emojis are turned into tags before the text is posted.
                    String replyText = EmojiManager.getInstance().replaceEmojisWithTags(content);

                    // A head, set by postComment, marks a comment on a reply. Without a head the
                    // text is posted as a reply to the topic, together with the picked images.
                    if (editText.getHead() == null) {
                        presenter.postReplyWithImages(replyText, images);
                    } else {
                        presenter.postComment(replyText);

                    }
                }
                return false;
            }

            @Override
            public void onMenuSelected(int index) {

            }

            @Override
            public void onEmojiSelected(ChatEmoticon emoji) {
                EditText et = chatKeyboard.getEditTextBox();
                // For "abc", a cursor at 1 inserts at index 1. A cursor at 3 (the end) or at -1
                // (no cursor) fails the check below and falls through to append.
                int start = et.getSelectionStart();
                // 光标位置有效时在光标处插入，否则追加到末尾
                if (start >= 0 && start < et.getEditableText().length()) {
                    // An active selection is replaced by the emoji instead of having the emoji
                    // inserted before it.
                    if (et.hasSelection()) {
                        et.getEditableText().replace(start, et.getSelectionEnd(), emoji.getText());
                    } else {
                        et.getEditableText().insert(start, emoji.getText());
                    }
                } else {
                    et.append(emoji.getText());
                }
            }

            @Override
            public void onFaceSelected(Faceicon face) {

            }

            @Override
            public void onEmojiRemoved(ChatEmoticon emoji) {
                // Deletion is left to EmojiHelper acting on the edit box.
                EmojiHelper.deleteEmoji(chatKeyboard.getEditTextBox());
            }

            @Override
            public void onImagesChanged(List<String> imagePath) {
                // Keeps the keyboard's list itself, replacing any earlier one.
                images = imagePath;
            }
        });

        chatKeyboard.getEditTextBox().setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String charSequence = source.toString();
                        String charSequenceNoEmojis = EmojiManager.getInstance().removeEmojis(charSequence);
                        return charSequence.equals(charSequenceNoEmojis) ? null : "";
                    }
                }
        });

        mInputZone.addView(chatKeyboard);
        mInputZone.setClickable(true);
        // With no logged-in user the input zone is set to intercept; handleLoginState clears this
        // after a successful login.
        if (LoginServiceProvider.getInstance().getUserInfo() == null) {
            mInputZone.setIntercept(true);
        }
        mInputZone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN triggers the login prompt, so it appears once per touch;
                // returning false leaves the event unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (LoginServiceProvider.getInstance().getUserInfo() == null) {
                        final ConfirmDialog dialog = new ConfirmDialog(getContext());
                        dialog.setMessage(R.string.topic_details_login_tip).setPositiveButton(R.string.topic_details_login_succ, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The login result comes back through the AccountEvent
                                // subscription in initData.
                                LoginServiceProvider.getInstance().login(getActivity());
                            }
                        }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }
                return false;
            }
        });
    }

    private void initPresenter(){
        // Passes this fragment as the view, so the presenter reaches the page through
        // loadJavascript and the host screen through hideLoading and showRefresh.
        presenter = new TopicDetailPresenter(this, tagId, topicId);
    }

    private void loadWebPage(){
        // Posting defers loadUrl to the view's message queue, so it runs after the current
        // initialization pass has finished.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("file:///android_asset/formus/formus_topic_details.html");
            }
        });
    }

    private void handleLoginState(boolean isLogin) {
        if (isLogin) {
            mInputZone.setIntercept(false);
            // Each case calls the public method that parked it, and that method checks the login
            // again before acting. Arguments come out in the order they were stored.
            switch (pendingAction) {
                case "click_like":
                    clickLike();
                    break;
                case "del_reply":
                    deleteReply(pendingArgs.get(0));
                    break;
                case "del_comment":
                    deleteComment(pendingArgs.get(0));
                    break;
                case "post_comment":
                    postComment(pendingArgs.get(0), pendingArgs.get(1), pendingArgs.get(2));
                    break;
                case "del_topic":
                    deleteTopic();
                    break;
            }
            // Reset after the replay so a later login does not repeat the action.
            pendingAction = "";
            pendingArgs.clear();
        }
    }

    public void loadNextPage(){
        presenter.loadNextPage();
    }

    /**
     * A like needs an account. Without one, the like is parked and login starts, and
     * handleLoginState replays it afterwards.
     */
    public void clickLike() {
        if (LoginServiceProvider.getInstance().getUserInfo() == null) {
            pendingAction = "click_like";
            LoginServiceProvider.getInstance().login(getActivity());
        } else {
            presenter.likeTopic();
        }
    }

    /**
     * Asks for confirmation before deleting. Without a user, the id is parked first and the dialog
     * appears after login.
     */
    public void deleteReply(final String replyId){
        if (LoginServiceProvider.getInstance().getUserInfo() == null) {
            pendingAction = "del_reply";
            pendingArgs.clear();
            pendingArgs.add(replyId);
            LoginServiceProvider.getInstance().login(getActivity());
        } else {
            final ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.setMessage(R.string.topic_details_del_raply_message).setPositiveButton(R.string.topic_details_del, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    presenter.deleteReply(replyId);
                }
            }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Same flow as deleteReply, but for a comment id.
     */
    public void deleteComment(final String commentId) {
        if (LoginServiceProvider.getInstance().getUserInfo() == null) {
            pendingAction = "del_comment";
            pendingArgs.clear();
            pendingArgs.add(commentId);
            LoginServiceProvider.getInstance().login(getActivity());
        } else {
            final ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.setMessage(R.string.topic_details_del_comment_message).setPositiveButton(R.string.topic_details_del, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    presenter.deleteComment(commentId);
                }
            }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Unlike the other actions, a logged-out user is asked first, and the action is parked only if
     * they agree to log in. When a user is logged in, the reply head is set from authorName, the
     * keyboard opens, and the presenter records which reply the next comment targets. A non-null
     * head also switches submission to postComment.
     */
    public void postComment(final String replyId, final String replyName, final String authorName) {
        if (LoginServiceProvider.getInstance().getUserInfo() == null) {
            final ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.setMessage(R.string.topic_details_login_tip).setPositiveButton(R.string.topic_details_login_succ, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    pendingAction = "post_comment";
                    pendingArgs.clear();
                    pendingArgs.add(replyId);
                    pendingArgs.add(replyName);
                    pendingArgs.add(authorName);
                    LoginServiceProvider.getInstance().login(getActivity());
                }
            }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EmojiconEditText emojiconEditText = (EmojiconEditText) chatKeyboard.getEditTextBox();
                    emojiconEditText.setHead(String.format(getString(R.string.topic_details_comment), authorName));
                    chatKeyboard.getEditTextBox().requestFocus();
                    chatKeyboard.showKeyboard(getContext());
                    presenter.setReplyTarget(replyId, replyName);
                }
            });
        }
    }

    /**
     * Same flow as clickLike, with a confirmation dialog before the topic is deleted.
     */
    public void deleteTopic() {
        if (LoginServiceProvider.getInstance().getUserInfo() == null) {
            pendingAction = "del_topic";
            LoginServiceProvider.getInstance().login(getActivity());
        } else {
            final ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.setMessage(R.string.topic_details_del_topic_message).setPositiveButton(R.string.topic_details_del, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    presenter.deleteTopic();
                }
            }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    public void gotoUserHome(final String userId, final String userName){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityLauncher.openPersonHome(getActivity(), userId, userName);
            }
        });
    }

    /**
     * Called by the host activity's check box; the presenter handles the toggle.
     */
    public void setOnlyHost(boolean flag){
        presenter.toggleOrder(flag);
    }

    @Override
    public void loadJavascript(final String script) {
        // webView is null after onDestroy, so scripts the presenter sends late are dropped.
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Runs the script by loading it as a javascript: URL on the view's queue; for
                    // example, "f(1)" becomes "javascript:f(1);".
                    webView.loadUrl("javascript:" + script + ";");
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        // getActivity() is null once the fragment is detached, so late calls from the presenter do
        // nothing. The host must be a BaseActivity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) getActivity()).hideLoading();
                }
            });
        }
    }

    @Override
    public void showRefresh() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) getActivity()).showRefresh();
                }
            });
        }
    }

    @Override
    public void reloadPage() {
        // Clears the picked images and the keyboard's input and layout before reloading, so the
        // reloaded page starts with an empty input.
        showLoading();
        images = null;
        chatKeyboard.resetLayout();
        chatKeyboard.clearInput();
        chatKeyboard.hideKeyboard(getContext());
        webView.reload();
    }

    @Override
    public void showEmpty() {
        // Besides showing the base empty state, asks the presenter to reset and fetch again.
        super.showEmpty();
        presenter.resetAndRefresh();
    }

    @Override
    public void onDestroy() {
        // Destroying the WebView and setting it to null turns any later loadJavascript call into a
        // no-op.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
            jsInterface = null;
        }
        // Removes the keyboard's child views and its listener before dropping the reference.
        chatKeyboard.removeAllViews();
        chatKeyboard.setOnOperationListener(null);
        chatKeyboard = null;
        super.onDestroy();
    }
}
