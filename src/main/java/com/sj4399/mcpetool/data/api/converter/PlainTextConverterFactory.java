/*
 * Lets Retrofit exchange String bodies as plain text, while other types fall through to later
 * converter factories. Requests become text/plain bodies. Responses are read with the configured
 * charset, joined line by line, and then passed through unescapeUnicode, so backslash escapes in
 * the payload come back as real characters.
 */
package com.sj4399.mcpetool.data.api.converter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts {@code String} request and response bodies as plain text.
 *
 */
public class PlainTextConverterFactory extends Converter.Factory {
    /**
     * Content type given to every String request body.
     */
    static final MediaType MEDIA_TYPE = MediaType.parse("text/plain");

    /**
     * Charset name used to decode response bytes; an unsupported name fails inside convert when
     * the reader is built.
     */
    private String charset;

    public PlainTextConverterFactory(String charset) {
        this.charset = charset;
    }

    /**
     * Creates an instance that reads responses with the given charset.
     */
    public static PlainTextConverterFactory create(String charset) {
        return new PlainTextConverterFactory(charset);
    }


    /** Resolves \\uXXXX, \\t, \\r, \\n and \\f escapes; any other escaped char is kept as is. */
    private static String unescapeUnicode(String s) {
        // Walks the input once, copying plain characters and rewriting each backslash sequence;
        // output is never longer than the input.
        int len = s.length();
        StringBuffer b = new StringBuffer(len);
        int offset = 0;
        while (offset < len) {
            char aChar = s.charAt(offset++);
            if (aChar == '\\') {
                if ((aChar = s.charAt(offset++)) == 'u') {
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = s.charAt(offset++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                // Any non-hex character among the four digits aborts the whole
                                // conversion.
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }

                    }
                    b.append((char) value);
                } else {
                    // t, r, n and f become control characters; any other escaped character, such
                    // as a quote or a second backslash, is appended without its backslash.
                    if (aChar == 't') aChar = '\t';
                    else if (aChar == 'r') aChar = '\r';
                    else if (aChar == 'n') aChar = '\n';
                    else if (aChar == 'f') aChar = '\f';
                    b.append(aChar);
                }
            } else b.append(aChar);
        }
        return b.toString();
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                      Retrofit retrofit) {
        // Returning null for non-String types lets Retrofit try the Gson factory next.
        if (String.class.equals(type)) {
            return new PlainTextResponseConverter();
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                     Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            // Wraps the String as-is in a text/plain body; no escaping is applied on the way out.
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) throws IOException {
                    return RequestBody.create(MEDIA_TYPE, value);
                }
            };
        }
        return null;

    }


    private final class PlainTextResponseConverter implements Converter<ResponseBody, String> {
        @Override
        public String convert(ResponseBody body) throws IOException {
            try {
                BufferedReader r = new BufferedReader(new InputStreamReader(body.byteStream(), charset));

                StringBuilder total = new StringBuilder();
                String line;
                // readLine drops line terminators, so lines are joined with nothing between them;
                // only escaped \n sequences produce newlines in the result.
                while ((line = r.readLine()) != null) {
                    total.append(line);
                }

                return unescapeUnicode(total.toString());
            } finally {
                // Closes the body in finally, so the connection is released on both success and
                // failure.
                body.close();
            }
        }
    }
}
