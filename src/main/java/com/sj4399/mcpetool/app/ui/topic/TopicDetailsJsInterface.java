/*
 * Lets page script drive TopicDetailsFragment. Each method callable from JavaScript first checks
 * that the fragment is set, has an activity and is not detached. It then runs the matching
 * fragment call on that activity's UI thread. Calls that arrive after the fragment is gone are
 * dropped without notice.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class TopicDetailsJsInterface {
    private static final String TAG = TopicDetailsJsInterface.class.getSimpleName();
    /**
     * The fragment registers this object in the WebView under this name, so page script calls it
     * by this name.
     */
    public static final String NAME = "TopicDetailsJsInterface";

    /**
     * Set once in the constructor; every call below targets it.
     */
    private TopicDetailsFragment mFragment;

    public TopicDetailsJsInterface(TopicDetailsFragment fragment) {
        this.mFragment = fragment;
    }

    @JavascriptInterface
    public void loadNextData() {
        // WebView invokes these methods on a thread other than the UI thread, so each one captures
        // the activity here and posts its work back with runOnUiThread.
        final Activity activity = mFragment != null ? mFragment.getActivity() : null;
        // A null activity or a detached fragment means there is no screen to act on, so the call
        // is skipped rather than touching views.
        if (activity != null && ! mFragment.isDetached()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFragment.loadNextPage();
                }
            });
        }
    }

    @JavascriptInterface
    public void clickLike() {
        final Activity activity = mFragment != null ? mFragment.getActivity() : null;
        if (activity != null && ! mFragment.isDetached()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFragment.clickLike();
                }
            });
        }
    }

    @JavascriptInterface
    public void delReply(final String replyId) {
        final Activity activity = mFragment != null ? mFragment.getActivity() : null;
        if (activity != null && ! mFragment.isDetached()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFragment.deleteReply(replyId);
                }
            });
        }
    }

    @JavascriptInterface
    public void delComment(final String commentId) {
        final Activity activity = mFragment != null ? mFragment.getActivity() : null;
        if (activity != null && ! mFragment.isDetached()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFragment.deleteComment(commentId);
                }
            });
        }
    }

    @JavascriptInterface
    public void postComment(final String replyId, final String replyName, final String authorName) {
        final Activity activity = mFragment != null ? mFragment.getActivity() : null;
        if (activity != null && ! mFragment.isDetached()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFragment.postComment(replyId, replyName, authorName);
                }
            });
        }
    }

    @JavascriptInterface
    public void delTopic() {
        final Activity activity = mFragment != null ? mFragment.getActivity() : null;
        if (activity != null && ! mFragment.isDetached()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFragment.deleteTopic();
                }
            });
        }
    }

    @JavascriptInterface
    public void gotoUserHome(final String userId, final String userName) {
        final Activity activity = mFragment != null ? mFragment.getActivity() : null;
        if (activity != null && ! mFragment.isDetached()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFragment.gotoUserHome(userId, userName);
                }
            });
        }
    }

}
