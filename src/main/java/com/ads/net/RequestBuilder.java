/*
 * Collects the base URL, query parameters, timeouts and an override string for an outgoing
 * request. Subclasses add parameters in their constructors via addParam and supply getBaseUrl;
 * buildUrl then appends the encoded query to that base.
 */
package com.ads.net;

import android.content.Context;
import android.text.TextUtils;

import com.ads.AdUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A RequestBuilder helps in the construction of an appropriate network request.
 */
public abstract class RequestBuilder {
    private final Context context;
    private String overrideUrl;

    private int connectTimeout = 1000;
    private int readTimeout = 4000;

    /**
     * list of name-value pairs specific to each request
     */
    private List<NameValuePair> params;

    protected RequestBuilder(Context context) {
        this.context = context;
    }

    protected final Context getContext() {
        return context;
    }

    protected final void setOverrideUrl(String url) {
        overrideUrl = url;
    }

    protected final String getOverrideUrl() {
        return overrideUrl;
    }

    protected final int getConnectTimeout() {
        return connectTimeout;
    }

    public final void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    protected final int getReadTimeout() {
        return readTimeout;
    }

    public final void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /**
     * Parameters keep insertion order and duplicates are all kept; the list is created on first
     * use, so a builder without parameters produces no query at all.
     */
    protected final void addParam(String name, String value) {
        if (params == null) {
            params = new ArrayList<>();
        }
        params.add(new NameValuePair(name, value));
    }

    protected abstract String getBaseUrl();

    public final String buildUrl() {
        return getBaseUrl() + buildQuery();
    }

    /**
     * With no params the result is empty; otherwise it starts with '?' and joins pairs with '&',
     * encoding values as UTF-8 but not names.
     */
    private String buildQuery() {
        String url;
        if (params == null) {
            url = "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append('?');
            for (int i = 0; i < params.size(); i++) {
                // The separator depends only on the index and comes before the empty-value check,
                // so a skipped pair still leaves its '&': a=1, b="", c=2 give "?a=1&&c=2".
                if (i > 0) {
                    sb.append('&');
                }
                NameValuePair param = params.get(i);
                if (!TextUtils.isEmpty(param.value)) {
                    sb.append(param.name).append('=').append(AdUtils.encode(param.value, "UTF-8"));
                }
            }
            url = sb.toString();
        }
        return url;
    }
}
