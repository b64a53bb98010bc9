/*
 * Exercises the coin exchange shop in Robolectric against a stubbed backend. Setup logs in a user
 * with a balance of 150 and serves a two-item goods list priced 100 and 200, a profile reply and a
 * successful exchange reply. It then opens the shop through the app's launcher and waits until an
 * exchange button exists. The exchange helper clicks one row's button and returns the dialog
 * tagged "exchange", or null when no dialog opened. The confirm helper fills both number fields,
 * presses the positive button and settles. The tests then check the stub's recorded requests and
 * the latest toast.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AssetShopActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private AssetShopActivity shop;

    @Before
    public void open() throws Exception {
        // A balance of 150 falls between the two prices, so row 0 (price 100) is affordable and
        // row 1 (price 200) is not.
        SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\",\"zhubi\":\"150\"}");
        backend.serve("api.backend.example/service2/user/coin/goodsList", "{\"code\":10000,\"data\":{\"virtual\":["
                + "{\"id\":\"1\",\"name\":\"1\",\"title\":\"QQ coins\",\"iconUrl\":\"http://a.images.example/g1.png\",\"price\":\"100\"},"
                + "{\"id\":\"2\",\"name\":\"0\",\"title\":\"Phone card\",\"iconUrl\":\"http://a.images.example/g2.png\",\"price\":\"200\"}]}}");
        backend.serve("api.backend.example/service2/user/user/myInfo", "{\"code\":10000,\"data\":{\"property\":\"150\"}}");
        // The reply reports 50 left, which is 150 minus the price of 100 for the first item.
        backend.serve("api.backend.example/service2/user/coin/change", "{\"code\":10000,\"data\":{\"property\":\"50\"}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openAssetShop(from, 0);
        // The shop is built from the intent the launcher actually started, so it gets the same
        // extras a real caller passes, here tab 0.
        shop = Robolectric.buildActivity(AssetShopActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The goods list arrives asynchronously, and no exchange button exists until its rows are
        // bound.
        BackendRule.settleUntil(() -> shop.findViewById(R.id.btn_exchange_center_exchange) != null);
    }

    @After
    public void logOut() {
        // The login lives in a shared singleton, so it is cleared after each test to keep the next
        // one starting logged out.
        LoginServiceProvider.getInstance().logout();
    }

    private DialogFragment exchange(int row) {
        android.view.ViewGroup list = (android.view.ViewGroup) shop.findViewById(R.id.llistview_assets_detial_exchage_center);
        list.getChildAt(row).findViewById(R.id.btn_exchange_center_exchange).performClick();
        // Idling the main looper runs the posted fragment transaction, so the dialog can be found
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("exchange");
    }

    private void confirm(DialogFragment dialog, String number, String again) throws Exception {
        ((EditText) dialog.getView().findViewById(R.id.edit_dlg_exchange_number)).setText(number);
        ((EditText) dialog.getView().findViewById(R.id.edit_dlg_exchange_second_number)).setText(again);
        dialog.getView().findViewById(R.id.btn_dlg_exchange_positive).performClick();
        // Settling lets the change request, its reply and the resulting toast finish before the
        // test asserts anything.
        BackendRule.settle();
    }

    @Test
    public void goodsWithinTheBalanceAreExchangedForTheConfirmedNumber() throws Exception {
        DialogFragment dialog = exchange(0);
        // The goods' type (1: QQ coins) picks the number asked for and goes with the exchange.
        assertEquals("请输入兑换的QQ号码", ((EditText) dialog.getView().findViewById(R.id.edit_dlg_exchange_number)).getHint().toString());
        confirm(dialog, "12345", "12345");
        // Exactly one request proves a single confirmation sends the exchange once.
        assertEquals(1, backend.requests("user/coin/change").size());
        assertTrue(backend.requests("user/coin/change").get(0).body.contains("changeType=1"));
        assertTrue(backend.requests("user/coin/change").get(0).body.contains("12345"));
        assertEquals(shop.getString(R.string.error_exchange_successed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPriceOverTheBalanceOrNumbersThatDifferSendNothing() throws Exception {
        // Row 1 costs 200 against a balance of 150, so no dialog is added and a toast is shown
        // instead.
        assertNull(exchange(1));
        assertEquals("您的助币不足，无法兑换。", ShadowToast.getTextOfLatestToast());
        DialogFragment dialog = exchange(0);
        confirm(dialog, "12345", "12346");
        assertEquals("两次输入内容不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        // Neither the unaffordable row nor the mismatched numbers reach the server.
        assertEquals(0, backend.requests("user/coin/change").size());
    }
}
