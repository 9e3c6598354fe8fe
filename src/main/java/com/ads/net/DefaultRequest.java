package com.ads.net;

import com.ads.ApiUrls;

/**
 * A request without a context to the notification URL.
 */
public final class DefaultRequest extends RequestBuilder {
    /**
     * The context is null, so getContext() returns null for this request.
     */
    protected DefaultRequest() {
        super(null);
    }

    @Override
    public final String getBaseUrl() {
        return ApiUrls.notifyUrl;
    }
}
