package com.sj4399.mcpetool;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sj4399.mcpetool.stub.backend.BackendStandIn;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
