/*
 * Hosts the SDK's fragment screens in one container and acts as their Navigator. onCreate lets the
 * subclass set the layout and applies the app's orientation. It then resolves the container id and
 * builds the first fragment from the intent's "schema" extra, or from a fixed schema when offline,
 * and shows it with no flags. showFragment swaps the container content, links the new fragment to
 * the visible one as its parent, and applies bit flags for clearing the back stack, adding to it
 * and animating. Fragments call onViewReady to close the host, and back presses go through the
 * current fragment's cancel handling.
 */
package cn.m4399.operate.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.m4399.common.controller.Navigator;
import cn.m4399.common.controller.Schema;
import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.common.net.NetUtils;
import cn.m4399.common.net.ResUtils;
import cn.m4399.operate.OperateListener;

import java.util.List;

/**
 * The activity used to show the SDK UI.
 */
public abstract class BaseActivity extends FragmentActivity implements Navigator {
    /**
     * While true, showFragment only stores the fragment and flags in the pending fields and
     * commits no transaction.
     */
    private boolean stateLocked;

    /**
     * Static, so every instance shares it. Each onCreate resolves it again by resource name before
     * its first showFragment call uses it.
     */
    private static int containerId; // The frame layout id.

    private BaseFragment pendingFragment;
    private int pendingFlags;
    /**
     * The last fragment passed to showFragment; onBackPressed asks it whether back is allowed.
     */
    private BaseFragment currentFragment;

    /**
     * Perform setting the activity's layout view.
     */
    protected abstract void setupView();

    /**
     * Create the fragment to show for the given schema.
     *
     * @param schema The schema which carries the UI information.
     */
    protected abstract BaseFragment createFragment(Schema schema);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so the layout holding the fragment container exists before any transaction
        // targets it.
        setupView();

        setRequestedOrientation(OperateListener.getInstance().getAppInfo().getOrientation());

        containerId = ResUtils.getId("fragment_container");

        // Without network, a schema of type 4 is used instead of the requested one.
        BaseFragment fragment = !NetUtils.isNetworkConnected() ?
                createFragment(new FragmentSchema(4)) :
                createFragment(getSchema());
        // All intent extras, including the "schema" entry, become the fragment's arguments,
        // whichever schema the fragment was built from.
        fragment.setArguments(getIntent().getExtras());
        showFragment(fragment, 0);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    private Schema getSchema() {
        return (Schema) getIntent().getSerializableExtra("schema");
    }

    @Override
    public void showFragment(BaseFragment fragment, int flags) {
        currentFragment = fragment;

        if (fragment == null || stateLocked) {
            pendingFragment = fragment;
            pendingFlags = flags;
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        // The first visible fragment, if any, becomes the parent of the fragment that replaces it.
        BaseFragment parentFragment = (BaseFragment) findVisibleFragment();
        if (parentFragment != null) {
            // Parent fragment is visible.
            fragment.setParentFragment(parentFragment);
        }

        // popBackStack is asynchronous, so the entry count stays fixed during the loop and one pop
        // is queued for each entry.
        if (shouldClearBackStack(flags)) {
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                fragmentManager.popBackStack();
            }
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Example flags: 6 (2|4) adds a back-stack entry with the open transition and keeps the
        // stack. 1 clears the stack with no transition and no new entry. 0, as onCreate passes,
        // only replaces.
        transaction.setTransition(shouldAnimate(flags)
                ? FragmentTransaction.TRANSIT_FRAGMENT_OPEN : FragmentTransaction.TRANSIT_NONE);
        fragment.setNavigator(this);
        transaction.replace(containerId, fragment);
        if (shouldAddToBackStack(flags)) {
            transaction.addToBackStack(String.valueOf(System.currentTimeMillis()));
        }
        try {
            // If the commit throws, the stack trace is printed and the activity finishes.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onViewReady() {
        // Closes the host and drops the fragment references held here.
        finish();
        pendingFragment = null;
        currentFragment = null;
    }

    @Override
    public void onBackPressed() {
        // Back does nothing unless the current fragment is cancelable. Otherwise the visible
        // fragment is told to cancel, then one back-stack entry is popped, or the host finishes
        // when the stack is empty.
        if (currentFragment.isCancelable()) {
            BaseFragment currentFragment = (BaseFragment) findVisibleFragment();
            if (currentFragment != null) {
                currentFragment.onCancel();
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            } else {
                finish();
            }
        }
    }

    /**
     * Returns the first non-null visible fragment in the manager's list, or null when the list is
     * null or nothing is visible.
     */
    private Fragment findVisibleFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * Flag bits: 1 clears the back stack, 2 adds the transaction to it, 4 animates it; any
     * combination may be set.
     */
    private boolean shouldClearBackStack(int flags) {
        return (flags & 1) > 0;
    }

    private boolean shouldAddToBackStack(int flags) {
        return (flags & 2) > 0;
    }

    private boolean shouldAnimate(int flags) {
        return (flags & 4) > 0;
    }
}
