/*
 * Follows one decoration from the shop grid into its preview, then through exchange and use. Each
 * backend reply is served just before the click that needs it, so the stub answers the same path
 * differently from one click to the next. The preview's single button shows the state: exchange,
 * then use, then in use.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DecorationPreviewActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void logOut() {
        LoginServiceProvider.getInstance().logout();
    }

    @Test
    public void aShopDecorationIsExchangedOnlyWithEnoughCoinsThenUsed() throws Exception {
        // Even with 120 coins against a cost of 50, the first exchange is answered with code
        // 20018, and the toast and label follow that server code.
        SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\",\"zhubi\":\"120\"}");
        backend.serve("api.backend.example/service2/shop/decoration/list/p/0", "{\"code\":10000,\"data\":{\"hasNext\":false,"
                + "\"avatar\":[{\"id\":1,\"title\":\"Gold frame\",\"icon\":\"http://a.images.example/d1.png\",\"labelIcon\":\"\",\"coin\":50,\"deadlines\":7,\"status\":0}]}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Tab 1 opens the shop on its decoration page, whose list is served above.
        ActivityLauncher.openAssetShop(from, 1);
        AssetShopActivity shop = Robolectric.buildActivity(AssetShopActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The grid exists only after the list loads, and the single decoration served is clicked
        // at adapter position 1.
        BackendRule.settleUntil(() -> shop.findViewById(R.id.common_recyclerview) != null
                && ((RecyclerView) shop.findViewById(R.id.common_recyclerview)).getAdapter().getItemCount() > 2);
        RecyclerView grid = (RecyclerView) shop.findViewById(R.id.common_recyclerview);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        DecorationPreviewActivity preview = Robolectric.buildActivity(DecorationPreviewActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        TextView button = (TextView) preview.findViewById(R.id.btn_exchange_decoration);
        assertEquals("兑换装扮", button.getText().toString());

        // This failure code leaves the button on its exchange label, as the assertions below
        // check.
        backend.serve("api.backend.example/service2/shop/decoration/exchange/decorationId/1", "{\"code\":20018}");
        button.performClick();
        BackendRule.settle();
        assertEquals("助币不足，先去赚钱哦~", ShadowToast.getTextOfLatestToast());
        assertEquals("兑换装扮", button.getText().toString());
        // The next click is answered with success, and a use reply is served for the click after
        // it.
        backend.serve("api.backend.example/service2/shop/decoration/exchange/decorationId/1", "{\"code\":10000}");
        backend.serve("api.backend.example/service2/shop/decoration/use/decorationId/1", "{\"code\":10000}");
        button.performClick();
        BackendRule.settle();
        assertEquals("使用", button.getText().toString());
        // The served deadlines value of 7 is shown as the remaining time.
        assertEquals("7天", ((TextView) preview.findViewById(R.id.tv_decoration_remainingTime)).getText().toString());
        // The same button now uses the decoration instead of exchanging it.
        button.performClick();
        BackendRule.settle();
        assertEquals("使用中", button.getText().toString());
    }
}
