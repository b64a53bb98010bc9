/*
 * Wraps a request body to report upload progress. While writeTo runs, a forwarding sink counts the
 * bytes passing through. It posts a ProgressEvent on EventBus by way of ThreadUtils.post: code 21
 * while writing and 22 once the count equals the length. Content type and length come straight
 * from the wrapped body.
 */
package com.sj4399.mcpetool.data.interceptor;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.ThreadUtils;
import com.sj4399.mcpetool.event.ProgressEvent;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    private RequestBody delegate;

    public ProgressRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each writeTo wraps the sink it is given, so a repeated request (retry, redirect) gets
        // the whole body again.
        //包装完成的BufferedSink
        BufferedSink bufferedSink = Okio.buffer(wrapSink(sink));
        //写入
        delegate.writeTo(bufferedSink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

    private Sink wrapSink(Sink sink) {

        // Both counters belong to this sink instance, so each writeTo call counts from zero.
        return new ForwardingSink(sink) {
            //当前写入字节数
            long bytesWritten = 0L;
            //总字节长度，避免多次调用contentLength()方法
            long totalBytes = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are counted only after the underlying sink accepts them. If the write
                // throws, no event is posted for that chunk.
                super.write(source, byteCount);
                // The length is fetched on the first write and kept. A length of -1 is kept as
                // well, so the done case never matches. A length of 0 is fetched again on every
                // write.
                if (totalBytes == 0) {
                    totalBytes = contentLength();
                }

                //增加当前写入的字节数
                bytesWritten += byteCount;
                LogUtils.debug("ProgressRequestBody", "--onRequestProgress-" + bytesWritten + "----" + totalBytes);
                //回调

                notifyProgress(bytesWritten, totalBytes, bytesWritten == totalBytes);

            }
        };
    }

    private void notifyProgress(final long bytesWritten, final long totalBytes, final boolean done) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (done) {
                    EventBus.getInstance().post(new ProgressEvent(22, bytesWritten, totalBytes));
                } else {
                    EventBus.getInstance().post(new ProgressEvent(21, bytesWritten, totalBytes));
                }
            }
        });


    }
}
