/*
 * A BaseResponse for text; toString returns the text given at construction.
 */
package com.ads.net;

import android.content.Context;

/**
 * A {@link Response} object
 */
public final class TextResponse extends BaseResponse {
    protected TextResponse(Context context, String text, String url) {
        super(context, text, url);
    }
}
