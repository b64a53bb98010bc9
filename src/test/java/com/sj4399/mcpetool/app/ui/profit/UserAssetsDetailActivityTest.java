/*
 * Follows the me tab into UserAssetsDetailActivity and on to IncomeAndExpenseActivity. The login
 * data carries 120 coins, but myInfo answers 130, and the detail screen must show 130. A goods
 * list is also served for that screen. The history page answers type 0, page 0 with one record,
 * and the records screen is expected to hold two adapter rows.
 */
package com.sj4399.mcpetool.app.ui.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.person.PersonCenterFragment;
import com.sj4399.mcpetool.app.ui.profit.incomeandexchange.IncomeAndExpenseActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserAssetsDetailActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void logOut() {
        LoginServiceProvider.getInstance().logout();
    }

    @Test
    public void theMeTabOpensTheCoinDetailWithTheBalanceAndItsIncomeRecords() throws Exception {
        SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\",\"zhubi\":\"120\"}");
        // property 130 differs from the login's zhubi 120, so seeing 130 shows the balance came
        // from myInfo.
        backend.serve("api.backend.example/service2/user/user/myInfo", "{\"code\":10000,\"data\":{\"property\":\"130\"}}");
        backend.serve("api.backend.example/service2/user/coin/goodsList", "{\"code\":10000,\"data\":{\"virtual\":[{\"id\":\"1\","
                + "\"name\":\"1\",\"title\":\"QQ coins\",\"iconUrl\":\"http://a.images.example/g1.png\",\"price\":\"100\"}]}}");
        backend.serve("api.backend.example/service2/user/coin/history/type/0/p/0", "{\"code\":10000,\"data\":{\"hasNext\":false,"
                + "\"list\":[{\"title\":\"Sign-in\",\"coin\":\"10\",\"date\":\"2026-01-01\"}]}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BackendRule.settle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Clicks the assets row of the PersonCenterFragment found among the home activity's
            // fragments.
            if (fragment instanceof PersonCenterFragment) fragment.getView().findViewById(R.id.ll_user_assets_detail).performClick();
        }
        Intent detail = shadowOf(home).getNextStartedActivity();
        UserAssetsDetailActivity coins = Robolectric.buildActivity(UserAssetsDetailActivity.class, detail).setup().get();
        // Waits until the money view exists and its text contains 130.
        BackendRule.settleUntil(() -> coins.findViewById(R.id.text_assets_detail_money) != null
                && ((TextView) coins.findViewById(R.id.text_assets_detail_money)).getText().toString().contains("130"));
        assertTrue(((TextView) coins.findViewById(R.id.text_assets_detail_money)).getText().toString().contains("130"));

        coins.findViewById(R.id.text_assets_detail_history).performClick();
        // The history link's start request is turned into the records screen by hand.
        IncomeAndExpenseActivity records = Robolectric.buildActivity(IncomeAndExpenseActivity.class,
                shadowOf(coins).getNextStartedActivity()).setup().get();
        BackendRule.settle();
        // One served record yields two adapter rows.
        assertEquals(2, ((RecyclerView) records.findViewById(R.id.common_recyclerview)).getAdapter().getItemCount());
    }
}
