/*
 * Checks that ResourceFavoritePresenter.updateFavorite, called for a logged-in user, sends a
 * log.js ping that names the resource kind matching its type code: 1 a map, 2 a skin, 3 a plugin.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sj4399.mcpetool.BackendRule;
import com.sj4399.mcpetool.SignIn;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.view.ErrorToastView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceFavoritePresenterTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void typeCodesOneTwoThreeFavouriteAMapASkinAndAPlugin() throws Exception {
        // The favourite setting endpoint is served before login, so each update gets a success
        // answer.
        backend.serve("api.backend.example/service2/user/favorite/setting", "{\"code\":10000}");
        SignIn.logIn(backend, "{\"userId\":\"10001\",\"userName\":\"Steve\"}");
        // The view ignores errors and status changes, since only the requests the backend sees are
        // checked.
        ResourceFavoritePresenter presenter = new ResourceFavoritePresenter(new ErrorToastView() {
            @Override
            public void showError(String errorMessage) {
            }

            @Override
            public void onCollectStatusChanged(String data) {
            }
        });

        presenter.updateFavorite(RuntimeEnvironment.getApplication(), "1", "101", "1");
        presenter.updateFavorite(RuntimeEnvironment.getApplication(), "2", "201", "1");
        presenter.updateFavorite(RuntimeEnvironment.getApplication(), "3", "301", "1");
        // The pings go out in the background, so the test settles until at least three favourite
        // pings have arrived.
        BackendRule.settleUntil(() -> backend.requests("type=favourite").size() >= 3);

        String pings = backend.requests("log.js").toString();
        assertTrue(pings, pings.contains("map=101&type=favourite") && pings.contains("skin=201&type=favourite")
                && pings.contains("plugin=301&type=favourite"));
        // Guards against a shifted mapping, such as id 101 being reported as a skin.
        assertFalse(pings, pings.contains("skin=101") || pings.contains("map=201"));
        // Logging out keeps this user out of later tests.
        LoginServiceProvider.getInstance().logout();
    }
}
