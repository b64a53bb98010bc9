/*
 * Hosts a NewsListFragment for one news type taken from the launching extras, titles the toolbar
 * with the passed title, and offers a search action.
 */
package com.sj4399.mcpetool.app.ui.news;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.ui.base.SingleFragmentActivity;

public class NewsListActivity extends SingleFragmentActivity {
    private static final String logTag = LogUtils.makeTag("NewsListActivity");

    /**
     * Defaults used when the extras lack the keys: type 0 and an empty title.
     */
    private int newsType = 0;
    private String newsTitle = "";

    @Override
    protected void handleExtras(Bundle extras) {
        if (extras.containsKey("extra_news_type")) {
            newsType = extras.getInt("extra_news_type");
        }
        if (extras.containsKey("extra_news_title")) {
            newsTitle = extras.getString("extra_news_title");
        }
    }

    @Override
    protected void onInitToolbar() {
        setTitle(newsTitle);
        // The navigation arrow finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d(logTag, "click back ");
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_news_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void initViews() {
        // Passes newsType to the fragment through its arguments; the fragment fills common_content
        // in this layout.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.common_content, NewsListFragment.newInstance(newsType))
                .commit();
    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_common_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_common_search) {
            // Maps news type 0 to search category 5 and type 1 to category 6, opening search and
            // logging the same category; any other type opens nothing.
            switch (newsType) {
                case 0:
                    ActivityLauncher.openSearch(this, 5);
                    AnalyticsEvents.trackClassifiedSearchClick(this, 5);
                    break;
                case 1:
                    ActivityLauncher.openSearch(this, 6);
                    AnalyticsEvents.trackClassifiedSearchClick(this, 6);
                    break;
            }
        }
        // The superclass is called for every item, including the handled search item.
        return super.onOptionsItemSelected(item);
    }
}
