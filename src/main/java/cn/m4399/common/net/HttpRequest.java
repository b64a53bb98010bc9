/*
 * Runs one HTTP request per instance on its own thread, started by the constructor, and delivers
 * the result on the main thread. The background run builds the URL, adding query parameters when
 * the map is non-empty, connects with 6-second timeouts, reads the body as UTF-8 and parses it as
 * a JSON object. Any non-200 status, exception or unparsable body leaves json null, so the
 * callback gets onFailure; otherwise onSuccess gets the parsed object. The finally block posts
 * exactly one callback per request.
 */
package cn.m4399.common.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * 基于 HttpUrlConnection 的联网请求接口。
 * <p>支持 GET 和 POST 请求，当调用者传入请求参数时自动为 URL 拼接请求参数</p>
 * <p>根据协议的不同，自动创建一个 HttpURLConnect 或者 HttpsUrlConnect 进行联网请求</p>
 */
public class HttpRequest {

    private String method = "";
    private Map<String, String> params;
    private Callback callback;

    /**
     * In this GET-only form params stays null, so no query string is added.
     */
    public HttpRequest(String url, Callback callback) {
        this.method = "GET";
        this.callback = callback;
        RequestThread request = new RequestThread(url);
        request.start();
    }

    /**
     * 构造并建立一个联网请求
     *
     * @param url      请求对应的 URL
     * @param method   请求方式，POST 或 GET
     * @param params   请求参数
     * @param callback 请求完成后触发回调接口
     */
    public HttpRequest(String url, String method, Map<String, String> params, Callback callback) {
        this.method = method;
        this.params = params;
        this.callback = callback;
        // The fields are assigned before the thread starts, so run sees them.
        RequestThread request = new RequestThread(url);
        request.start();
    }

    /**
     * 将联网请求获得的输入流转化为字节数组数据
     *
     * @param inputStream 输入流
     * @return 比特数组数据
     * @throws Exception 读取输入流失败
     */
    private byte[] readStream(InputStream inputStream) throws Exception {
        // Copies the stream in 1024-byte chunks until read returns -1, then closes both streams;
        // the whole body is held in memory.
        ByteArrayOutputStream outPutStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inputStream.read(buffer)) != -1) {
            outPutStream.write(buffer, 0, len);
        }
        outPutStream.close();
        inputStream.close();
        return outPutStream.toByteArray();
    }

    /**
     * 拼接请求参数到网络请求的 URL 里面
     *
     * @param url 请求对应的 URL
     */
    private String appendParams(String url) {
        // Append parameters to url
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        // Keys and values are URL-encoded as UTF-8. For example, {a=1, b=2} gives "url?a=1&b=2", in map
        // iteration order. Needs a non-empty map, or removing the trailing '&' fails; run() checks
        // this.
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> item : entrySet) {
            builder.append(encode(String.valueOf(item.getKey()))).append("=");
            builder.append(encode(String.valueOf(item.getValue()))).append("&");
        }
        builder.deleteCharAt(builder.length() - 1);
        url += "?" + builder;
        return url;
    }

    /**
     * UTF-8 support is required on every Java platform, so the checked exception is rethrown
     * unchecked instead of being declared.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 请求完成后的回调接口
     */
    public interface Callback {
        /**
         * 请求成功的回调接口
         *
         * @param result 返回结果
         */
        public void onSuccess(JSONObject result);

        /**
         * 请求失败的回调接口
         */
        public void onFailure();
    }


    class RequestThread extends Thread {

        String url;
        URL urlCon;
        HttpURLConnection connection = null;
        JSONObject json = null;

        public RequestThread(String url) {
            this.url = url;
            urlCon = null;
        }

        @Override
        public void run() {
            super.run();

            try {
                // Parameters go into the query string even for POST; nothing is written to a
                // request body.
                if (params != null && !params.isEmpty()) {
                    urlCon = new URL(appendParams(url));
                } else {
                    urlCon = new URL(url);
                }

                // Create connection
                if (urlCon.getProtocol().toLowerCase().equals("https")) {
                    // Both branches end as an HttpURLConnection, and an https URL yields the HTTPS
                    // subclass.
                    HttpsURLConnection https = (HttpsURLConnection) urlCon
                            .openConnection();
                    connection = https;
                } else {
                    connection = (HttpURLConnection) urlCon.openConnection();
                }

                // Connect and read each get 6000 ms; a timeout lands in the SocketTimeoutException
                // handler and ends in onFailure.
                connection.setConnectTimeout(6000);
                connection.setReadTimeout(6000);
                // Only POST is set explicitly; any other value keeps HttpURLConnection's default,
                // GET.
                if ("POST".equals(method)) {
                    connection.setRequestMethod(method);
                }
                connection.connect();

                // Only status 200 is read; any other code leaves json null.
                if (connection.getResponseCode() == 200) {
                    InputStream inputStream = connection.getInputStream();
                    byte[] bytes = readStream(inputStream);
                    String content = new String(bytes, "UTF-8");
                    // A body that is not a JSON object throws here and also ends in onFailure.
                    json = new JSONObject(content);
                }
            } catch (SocketTimeoutException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // connection is still null if building the URL or opening the connection failed.
                if (connection != null) {
                    connection.disconnect();
                }
                // The callback runs on the main looper so callers can touch UI, and it reads json
                // only after this thread has finished with it.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (json != null) {
                            callback.onSuccess(json);
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }

        }
    }
}
