/*
 * Checks that parseUrl takes the auth code from the code query parameter, even when other
 * parameters come first, and returns false when that parameter is empty.
 */
package cn.m4399.operate.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginResultTest {

    @Test
    public void theAuthCodeComesFromTheRedirectsCodeParameter() {
        LoginResult result = new LoginResult(0, "ok");
        assertTrue(result.parseUrl("http://web.portal.example/oauth/callback?state=LOGIN&code=abc123"));
        assertEquals("abc123", result.getAuthCode());

        assertFalse(new LoginResult(0, "ok").parseUrl("http://web.portal.example/oauth/callback?code="));
    }
}
