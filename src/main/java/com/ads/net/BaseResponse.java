package com.ads.net;

import android.content.Context;

/**
 * Holds the context and text content of a response; the URL argument is not kept.
 */
public abstract class BaseResponse implements Response {
    protected final Context context;
    private String content;

    protected BaseResponse(Context context, String text, String url) {
        this.context = context;
        this.content = text;
    }

    @Override
    public String toString() {
        return content;
    }
}
