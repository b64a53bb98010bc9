/*
 * Tests the login flow against BackendRule. Before each test it logs out and records the code of
 * every AccountEvent on the bus, so the codes list shows which outcomes were announced and in what
 * order. The first test follows a successful sync. The second shows which redirects end the login,
 * that a failed sync stores no user, and that backing out posts nothing.
 */
package com.sj4399.mcpetool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.event.AccountEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.m4399.common.net.ResUtils;
import cn.m4399.common.view.webview.BaseWebView;
import cn.m4399.operate.controller.OpeHostActivity;
import cn.m4399.operate.controller.fragment.WebOauthFragment;
import rx.Subscription;
import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class LoginServiceProviderTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<Integer> codes = new ArrayList<>();
    private Subscription subscription;

    @Before
    public void listen() {
        // Logout runs before the subscription, so whatever it posts is not recorded.
        LoginServiceProvider.getInstance().logout();
        subscription = EventBus.getInstance().subscribe(AccountEvent.class, new Action1<AccountEvent>() {
            @Override
            public void call(AccountEvent holder) {
                codes.add(holder.code);
            }
        });
    }

    @After
    public void stop() {
        // Unsubscribing first keeps the closing logout out of codes.
        subscription.unsubscribe();
        LoginServiceProvider.getInstance().logout();
    }

    @Test
    public void theOauthPageRedirectWithACodeSyncsAndStoresTheUser() throws Exception {
        OpeHostActivity host = SignIn.open(backend);
        assertTrue(host.getSupportFragmentManager().getFragments().get(0) instanceof WebOauthFragment);
        WebView page = ((BaseWebView) host.findViewById(ResUtils.getId("webview_page"))).getWebView();
        // The config's oauth_url template is filled with the client id, redirect URI, response
        // type and action, in that order.
        assertEquals("http://web.portal.example/oauth/authorize?client_id=mcpetool&redirect_uri="
                + "http://web.portal.example/oauth/callback&response_type=CODE&action=LOGIN",
                shadowOf(page).getLastLoadedUrl());

        // The sync answer must be served before the redirect, since the redirect sends the sync
        // request.
        backend.serve("api.backend.example/service2/user/user/syncData",
                "{\"code\":10000,\"data\":{\"userId\":\"10001\",\"userName\":\"Steve\"}}");
        SignIn.redirect(host, "code=c1");
        BackendRule.settle();
        assertTrue(host.isFinishing());
        // The code from the redirect's query is carried in the sync request body.
        assertTrue(backend.requests("user/user/syncData").get(0).body.contains("code=c1"));
        assertEquals("Steve", LoginServiceProvider.getInstance().getUserInfo().getUserName());
        // Exactly one event, code 100, marks the successful login.
        assertEquals("[100]", codes.toString());
    }

    @Test
    public void onlyARedirectWithACodeEndsTheLoginAndOnlyASyncedUserLogsIn() throws Exception {
        OpeHostActivity host = SignIn.open(backend);
        // A redirect without a code parameter neither ends the login nor syncs.
        SignIn.redirect(host, "state=1");
        BackendRule.settle();
        assertFalse(host.isFinishing());
        assertEquals(0, backend.requests("syncData").size());

        // An empty code ends the login without a sync and posts 101.
        SignIn.redirect(host, "code=&state=1");
        BackendRule.settle();
        assertTrue(host.isFinishing());
        assertEquals(0, backend.requests("syncData").size());
        assertEquals("[101]", codes.toString());

        // A sync answer with code 20001 instead of 10000 counts as a failure: no user is stored
        // and 101 is posted again.
        backend.serve("api.backend.example/service2/user/user/syncData", "{\"code\":20001,\"message\":\"bad code\"}");
        SignIn.redirect(SignIn.open(backend), "code=c2");
        BackendRule.settle();
        assertNull(LoginServiceProvider.getInstance().getUserInfo());
        assertEquals("[101, 101]", codes.toString());

        OpeHostActivity cancelled = SignIn.open(backend);
        // Backing out of the host finishes it without posting any event.
        cancelled.onBackPressed();
        assertTrue(cancelled.isFinishing());
        assertEquals("[101, 101]", codes.toString());
    }
}
