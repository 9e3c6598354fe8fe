/*
 * Requests an arbitrary base URL given by the caller, carrying the user agent from
 * UserAgentProvider in the override slot and adding no query parameters of its own.
 */
package com.ads.net;

import android.content.Context;

import com.ads.UserAgentProvider;

/**
 * A request to a given base URL.
 */
public final class SimpleRequest extends RequestBuilder {
    private String baseUrl;

    public SimpleRequest(Context context, String base) {
        super(context);
        setOverrideUrl(UserAgentProvider.getUserAgent(context));
        baseUrl = base;
    }

    @Override
    protected final String getBaseUrl() {
        return baseUrl;
    }
}
