/*
 * Reads an HTML ad from JSON: both fields are decoded with AdUtils.decode using noAdUrl, the
 * request is marked as having an ad, and as failed when both come out empty.
 */
package com.ads.net;

import android.text.TextUtils;

import com.ads.AdUtils;

import org.json.JSONObject;

/**
 * An HTML ad object.
 */
public final class HtmlAd implements Response {
    public String iframeLocation;
    public String html;

    HtmlAd(LoadRequest request, JSONObject json, String noAdUrl) {
        request.hasAd = true;

        iframeLocation = AdUtils.decode(json.optString("iframeLocation"), noAdUrl);
        html = AdUtils.decode(json.optString("html"), noAdUrl);

        if (TextUtils.isEmpty(iframeLocation) && TextUtils.isEmpty(html)) {
            request.failed = true;
        }
    }
}
