/*
 * addJavascriptInterface only records objects by name; after each page finishes, McWebViewClient
 * calls injectBridges, which loads one script per object defining a page stub for each
 * @JavascriptInterface method name. A stub serializes its arguments as JSON and calls prompt with
 * the bridge prefix; BridgeChromeClient catches that prompt, and invoke finds the method by name
 * and argument count, converts each argument to its parameter type and runs it. The JSON answer
 * comes back as prompt's return value. A function argument stays in the page's callback list and
 * reaches Java as a JsCallback holding its index.
 */
package com.sj4399.mcpetool.app.widget.webkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.widgets.webkit.JsCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A WebView whose JavaScript bridges go through prompt() instead of the platform bridge, so a page
 * can pass a function to a Java method (it arrives as a JsCallback). Each object given to
 * addJavascriptInterface appears in the page under its name with its @JavascriptInterface
 * methods, once a page has finished loading.
 */
public class McWebView extends WebView {
    private static final String TAG = "McWebView";
    /**
     * Prompts that start with this are bridge calls; any other prompt gets the default handling.
     */
    private static final String PROMPT_PREFIX = "mcbridge:";

    /**
     * Keyed by page name; insertion order sets injection order, and a second object under the same
     * name replaces the first.
     */
    private final Map<String, Object> bridges = new LinkedHashMap<>();

    public McWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public McWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A client without a listener still injects the bridges; setOnWebClientListener swaps in
        // one that has a listener.
        setWebViewClient(new McWebViewClient(this, null));
        setWebChromeClient(new BridgeChromeClient());
    }

    public void setOnWebClientListener(McWebViewClient.OnWebClientListener listener) {
        setWebViewClient(new McWebViewClient(this, listener));
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void addJavascriptInterface(Object object, String name) {
        // super is not called, so the platform bridge is never set up and the object is reachable
        // only through the prompt route.
        bridges.put(name, object);
    }

    /**
     * Defines every bridge object in the current page. A page that already has one keeps it.
     */
    void injectBridges() {
        for (Map.Entry<String, Object> entry : bridges.entrySet()) {
            // A newly loaded page has none of the stubs, so this has to run again after every page
            // load.
            loadUrl("javascript:" + bridgeScript(entry.getKey(), entry.getValue()));
        }
    }

    private static String bridgeScript(String name, Object object) {
        Set<String> methods = new LinkedHashSet<>();
        // getMethods includes inherited public methods; the set keeps one name for overloads, and
        // invoke picks among them by argument count.
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) methods.add(method.getName());
        }
        // The __bridge marker makes a second injection into the same page return early, keeping
        // that page's callback list. Functions are pushed into cbs and sent as their index;
        // undefined is sent as null; callback clears a slot after its call unless keep is true; an
        // empty or missing prompt answer gives undefined.
        return "(function(){if(window['" + name + "']&&window['" + name + "'].__bridge)return;"
                + "var cbs=[];var o={__bridge:true,callback:function(i,keep,args){var f=cbs[i];if(!keep)cbs[i]=null;if(f)f.apply(null,args);}};"
                + "var ms=" + new JSONArray(methods) + ";"
                + "ms.forEach(function(m){o[m]=function(){var a=[],t=[];for(var i=0;i<arguments.length;i++){var x=arguments[i];"
                + "if(typeof x==='function'){cbs.push(x);a.push(cbs.length-1);t.push('function');}else{a.push(x===undefined?null:x);t.push(typeof x);}}"
                + "var r=prompt('" + PROMPT_PREFIX + "'+JSON.stringify({obj:'" + name + "',method:m,args:a,types:t}));"
                + "return r?JSON.parse(r).result:undefined;};});"
                + "window['" + name + "']=o;})();";
    }

    /**
     * Runs one bridge call from the page and returns {"result": value} as JSON.
     */
    private String invoke(String json) throws Exception {
        JSONObject call = new JSONObject(json);
        String name = call.getString("obj");
        Object target = bridges.get(name);
        if (target == null) throw new IllegalArgumentException("No bridge " + name);
        String methodName = call.getString("method");
        JSONArray args = call.getJSONArray("args");
        JSONArray types = call.getJSONArray("types");
        // The first public method whose name, annotation and argument count match is used; when
        // several overloads have the same count, the one chosen depends on the order getMethods
        // returns.
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || !method.isAnnotationPresent(JavascriptInterface.class)
                    || method.getParameterTypes().length != args.length()) {
                continue;
            }
            Class<?>[] parameterTypes = method.getParameterTypes();
            Object[] values = new Object[parameterTypes.length];
            for (int i = 0; i < parameterTypes.length; i++) {
                // optString gives an empty string for a missing type, which convert does not treat
                // as a function.
                values[i] = convert(parameterTypes[i], args, types.optString(i), i, name);
            }
            Object result = method.invoke(target, values);
            JSONObject answer = new JSONObject();
            // A null result becomes JSON null, so the stub returns null rather than undefined.
            answer.put("result", result == null ? JSONObject.NULL : result);
            return answer.toString();
        }
        throw new NoSuchMethodException(name + "." + methodName + " with " + args.length() + " arguments");
    }

    private Object convert(Class<?> type, JSONArray args, String jsType, int i, String name) throws Exception {
        // A function argument is its index in that bridge object's callback list, e.g. 0 for the
        // first function ever passed through it in the current page.
        if ("function".equals(jsType)) return new JsCallback(this, name, args.getInt(i));
        // JS null or undefined becomes null, or false or zero for a primitive parameter.
        if (args.isNull(i)) return type.isPrimitive() ? primitiveDefault(type) : null;
        // A String parameter accepts any JSON value as its text, e.g. 5 arrives as "5".
        if (type == String.class) return args.get(i).toString();
        if (type == int.class || type == Integer.class) return args.getInt(i);
        if (type == long.class || type == Long.class) return args.getLong(i);
        if (type == double.class || type == Double.class) return args.getDouble(i);
        // JSONArray has no float getter, so the double is narrowed.
        if (type == float.class || type == Float.class) return (float) args.getDouble(i);
        if (type == boolean.class || type == Boolean.class) return args.getBoolean(i);
        // Any other parameter type gets the raw JSON value; if it does not fit, Method.invoke
        // throws IllegalArgumentException, which onJsPrompt catches.
        return args.get(i);
    }

    /**
     * Zero or false for primitive parameters that received a JS null.
     */
    private static Object primitiveDefault(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == long.class) return 0L;
        if (type == double.class) return 0d;
        if (type == float.class) return 0f;
        return 0;
    }

    private class BridgeChromeClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (message == null || !message.startsWith(PROMPT_PREFIX)) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
            try {
                // The confirmed text becomes prompt's return value in the page.
                result.confirm(invoke(message.substring(PROMPT_PREFIX.length())));
            } catch (Exception e) {
                LogUtils.error(TAG, "bridge call failed: " + message, e);
                // On any failure the page gets an empty string, which the stub turns into
                // undefined.
                result.confirm("");
            }
            // Returning true tells the WebView the prompt was handled, so no dialog appears.
            return true;
        }
    }
}
