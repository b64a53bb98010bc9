/*
 * Checks that several paged lists behave the same way: news, exchange records, and a profile's
 * map, skin and JS submissions. Each list first shows page 0 with two items, then adds page 1 for
 * three, and a refresh brings it back to two. serveTwoPages writes both pages for a path that ends
 * in the page number. checkPaging drives load-more and refresh and counts non-null adapter items.
 * find settles, then searches the fragments, nested ones included.
 */
package com.sj4399.mcpetool.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.ui.news.NewsListActivity;
import com.sj4399.mcpetool.app.ui.news.NewsListFragment;
import com.sj4399.mcpetool.app.ui.person.PersonHomeActivity;
import com.sj4399.mcpetool.app.ui.person.submission.PersonJsSubmissionListFragment;
import com.sj4399.mcpetool.app.ui.person.submission.PersonMapSubmissionListFragment;
import com.sj4399.mcpetool.app.ui.person.submission.PersonSkinSubmissionListFragment;
import com.sj4399.mcpetool.app.ui.profit.incomeandexchange.ExchangeRecordsFragment;
import com.sj4399.mcpetool.app.ui.profit.incomeandexchange.IncomeAndExpenseActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagedListsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void logOut() {
        LoginServiceProvider.getInstance().logout();
    }

    @Test
    public void newsExchangeRecordsAndAProfilesSubmissionsShowPageOneThenBothPagesAndARefreshPageOneAlone() throws Exception {
        // Logs in user 10001 before any screen opens; the profile opened later is this user's.
        SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\"}");
        // Item template with two %s slots, the id then the title; BackendRule.json turns its
        // single quotes into double ones.
        String news = "{'id':'%s','title':'%s','link':'http://www.portal.example/news/1.html','icon':'http://a.images.example/i.png',"
                + "'publishTime':'2026-12-01 10:00:00','abstracts':'a'}";
        serveTwoPages("api.backend.example/service2/article/article/list/type/0/p/", news);
        // This bare activity only acts as the caller, whose next started intent is then launched.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openNewsList(from, 0, "News");
        NewsListActivity newsList = Robolectric.buildActivity(NewsListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        checkPaging(find(newsList, NewsListFragment.class));

        serveTwoPages("api.backend.example/service2/user/coin/history/type/1/p/", "{'title':'%s','orderId':'%s','status':'1','coin':'1','date':'2026-01-01','icon':'http://a.images.example/i.png'}");
        // This template puts both values into the title, since these entries carry no order id.
        serveTwoPages("api.backend.example/service2/user/coin/history/type/0/p/", "{'title':'%s %s','coin':'1','date':'2026-01-01'}");
        // Both coin history types are served; the pager is then moved to its second page to reach
        // the exchange records list.
        IncomeAndExpenseActivity records = Robolectric.buildActivity(IncomeAndExpenseActivity.class).setup().get();
        ((ViewPager) records.findViewById(R.id.common_xviewpager_content)).setCurrentItem(1, false);
        checkPaging(find(records, ExchangeRecordsFragment.class));

        String resource = "{'id':'%s','title':'%s','icon':'http://a.images.example/i.png',"
                + "'skinFront':'http://a.images.example/i.png','amount':'1','source':'user'}";
        // Types 1 to 3 are all served, one for each submission tab of user 10001.
        for (int type = 1; type <= 3; type++) {
            serveTwoPages("api.backend.example/service2/user/user/resource/userId/10001/type/" + type + "/p/", resource);
        }
        ActivityLauncher.openPersonHome(from, "10001", "Steve");
        PersonHomeActivity person = Robolectric.buildActivity(PersonHomeActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        checkPaging(find(person, PersonMapSubmissionListFragment.class));
        // Clicking a tab's radio button brings its list fragment in; find settles before it
        // searches.
        person.findViewById(R.id.radio_btn_person_tab_skin).performClick();
        checkPaging(find(person, PersonSkinSubmissionListFragment.class));
        person.findViewById(R.id.radio_btn_person_tab_js).performClick();
        checkPaging(find(person, PersonJsSubmissionListFragment.class));
    }

    private void serveTwoPages(String path, String item) throws Exception {
        // Page 0 holds items 1/A and 2/B with hasNext true, and page 1 holds 3/C with hasNext
        // false, served as path + "0" and path + "1".
        backend.serve(path + "0", BackendRule.json("{'hasNext':true,'list':[" + String.format(item, "1", "A") + ","
                + String.format(item, "2", "B") + "]}"));
        backend.serve(path + "1", BackendRule.json("{'hasNext':false,'list':[" + String.format(item, "3", "C") + "]}"));
    }

    private static void checkPaging(AbsRrefreshMoreFragment list) throws Exception {
        // The condition is checked before each settle, so a list already holding two items passes
        // at once.
        BackendRule.settleUntil(() -> count(list) == 2);
        list.onLoadMore();
        // Any change from 2 ends the wait, so a wrong count reaches the assertion and is reported
        // there rather than spending the whole wait.
        BackendRule.settleUntil(() -> count(list) != 2);
        assertEquals(3, count(list));
        // A refresh reloads page 0 alone, replacing the three items with two.
        list.onRefresh();
        BackendRule.settleUntil(() -> count(list) != 3);
        assertEquals(2, count(list));
    }

    private static int count(Fragment fragment) {
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) ((RecyclerView) fragment.getView()
                .findViewById(R.id.common_recyclerview)).getAdapter();
        int items = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Null entries are skipped, so only loaded items are counted.
            if (adapter.getItem(i) != null) items++;
        }
        return items;
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) throws Exception {
        // Settles first, so fragments added after setup exist before the search.
        BackendRule.settle();
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Depth-first search in which a fragment's children are searched before its later siblings;
     * returns null when nothing matches.
     */
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }
}
