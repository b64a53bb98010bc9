package com.sj4399.mcpetool;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.FileNameUtils;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.path.StoragePaths;
import com.sj4399.mcpetool.stub.backend.BackendStandIn;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the backend stand-in for one test on a data folder of the test's own: {@link #serve} writes
 * an answer, {@link #requests} reads what the app sent, {@link #settle} lets the app's background
 * requests finish and runs what they post to the main looper.
 */
public class BackendRule extends ExternalResource {

    private final TemporaryFolder folder = new TemporaryFolder();
    private BackendStandIn backend;

    @Override
    protected void before() throws Throwable {
        folder.create();
        // The service clients keep answers (404s too) for 5 minutes in the cache folder, which
        // outlives a test: an earlier test's answer must not answer this one's requests.
        FileNameUtils.cleanDir(new File(StoragePaths.Dirs.cachePath));
        // Singletons outlive a test too: a user an earlier test logged in, and the bus its screens
        // still listen on. Each test starts logged out, on a fresh bus.
        ReflectionHelpers.setField(LoginServiceProvider.getInstance(), "repository", null);
        ReflectionHelpers.setStaticField(EventBus.class, "instance", null);
        backend = BackendStandIn.start(folder.getRoot());
    }

    @Override
    protected void after() {
        backend.stop();
        folder.delete();
    }

    /** Answers {@code http://<hostAndPath>} (as the app requests it, less the version suffix) with json. */
    public void serve(String hostAndPath, String json) throws IOException {
        File file = new File(folder.getRoot(), hostAndPath + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Serves {@code http://<hostAndPath>} as these bytes, e.g. a file the app downloads. */
    public void serveFile(String hostAndPath, byte[] bytes) throws IOException {
        File file = new File(folder.getRoot(), hostAndPath);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
    }

    /** Makes the answer to {@code http://<hostAndPath>} set these cookies, one Set-Cookie each. */
    public void setCookies(String hostAndPath, String... cookies) throws IOException {
        File file = new File(folder.getRoot(), hostAndPath + ".set-cookie");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), java.util.Arrays.asList(cookies), StandardCharsets.UTF_8);
    }

    /** The app's success envelope around data; single quotes stand for double ones. */
    public static String json(String data) {
        return ("{'code':10000,'message':'ok','data':" + data + "}").replace('\'', '"');
    }

    public List<BackendStandIn.Request> requests() {
        return backend.requests();
    }

    /** The requests whose URL contains the given part. */
    public List<BackendStandIn.Request> requests(String urlPart) {
        List<BackendStandIn.Request> found = new ArrayList<>();
        for (BackendStandIn.Request request : backend.requests()) {
            if (request.url.contains(urlPart)) {
                found.add(request);
            }
        }
        return found;
    }

    /** Settles until the condition holds (for at most about 10 s, however loaded the machine). */
    public static void settleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 25 && !condition.call(); i++) {
            settle();
        }
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
