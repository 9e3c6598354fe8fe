package com.ads.net;

import android.content.Context;

/**
 * A plain {@link Response} holding text content.
 */
public final class PlainResponse extends BaseResponse {
    protected PlainResponse(Context context, String text, String url) {
        super(context, text, url);
    }
}
