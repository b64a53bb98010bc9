/*
 * Checks that cookies set on the portal's refreshCookie reply are sent with later forum calls, and
 * that after logout the session check returns false and forum calls send an empty cookie. After
 * SignIn logs in a user, ensureSession posts the refresh with that user's auth token as
 * access_token.
 */
package com.sj4399.mcpetool.data.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.core.emoji.SessionChecker;
import com.sj4399.mcpetool.data.ApiProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceivedForumCookieInterceptorTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void thePortalsCookiesGoWithEachForumCallUntilLogout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\",\"auth\":\"a1\"}");
        backend.serve("web.portal.example/fapi/user-refreshCookie", "{\"code\":100}");
        // Two cookies are set on the refresh reply; only Pauth is expected on the thread-click
        // request.
        backend.setCookies("web.portal.example/fapi/user-refreshCookie", "Pauth=a1; Path=/", "Pnick=Steve; Path=/");
        backend.serve("web.portal.example/fapi/thread-click", "{\"code\":100,\"msg\":\"ok\"}");

        assertTrue(SessionChecker.getInstance().ensureSession(app).toBlocking().first());
        assertTrue(backend.requests("user-refreshCookie").get(0).body.contains("access_token=a1"));
        ApiProvider.getForumApi().likeTopic("1001", "3001").toBlocking().first();
        assertEquals("Pauth=a1; Path=/", backend.requests("thread-click").get(0).cookie);

        LoginServiceProvider.getInstance().logout();
        assertFalse(SessionChecker.getInstance().ensureSession(app).toBlocking().first());
        ApiProvider.getForumApi().likeTopic("1001", "3001").toBlocking().first();
        // The second thread-click request, made after logout, carries an empty cookie value.
        assertEquals("", backend.requests("thread-click").get(1).cookie);
    }
}
