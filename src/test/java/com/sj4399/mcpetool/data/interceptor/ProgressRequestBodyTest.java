/*
 * Checks that ProgressRequestBody can be written twice, as a retried request would do, and that
 * each write sends the full wrapped body to its own Okio buffer.
 */
package com.sj4399.mcpetool.data.interceptor;

import static org.junit.Assert.assertEquals;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressRequestBodyTest {

    @Test
    public void aRepeatedRequestWritesTheWholeBodyToItsOwnSink() throws Exception {
        ProgressRequestBody body = new ProgressRequestBody(RequestBody.create(MediaType.parse("text/plain"), "world.zip"));
        Buffer first = new Buffer();
        Buffer retry = new Buffer();
        // Each write gets a separate sink, so the second must not start where the first ended.
        body.writeTo(first);
        body.writeTo(retry);
        assertEquals("world.zip", first.readUtf8());
        assertEquals("world.zip", retry.readUtf8());
    }
}
