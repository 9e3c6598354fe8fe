/*
 * Builds the ad-loading request: the constructor fixes the query parameters in order, and
 * getBaseUrl returns the ad JSON URL captured here, which RequestBuilder.buildUrl joins with the
 * encoded query.
 */
package com.ads.net;

import android.content.Context;
import android.text.TextUtils;

import com.ads.ApiUrls;
import com.ads.UserAgentProvider;
import com.ads.locale.SyncList;

/**
 * An implementation of {@code RequestBuilder} for loading an ad.
 */
public final class AdRequest2 extends RequestBuilder {
    private final String baseUrl;

    public AdRequest2(Context context,
                      String sid,
                      String uid,
                      String idType,
                      boolean optOut,
                      String aid,
                      String fq) {
        super(context);
        // The user agent string from UserAgentProvider is stored through setOverrideUrl.
        setOverrideUrl(UserAgentProvider.getUserAgent(context));
        addParam("sid", sid);
        addParam("uid", uid);
        addParam("id_type", idType);
        addParam("app", "1");
        addParam("version", "4.10.1");
        addParam("appdomain", context.getPackageName());
        addParam("locale", SyncList.getLocaleString(context));

        // aid and fq are added only when non-empty, so otherwise they take no place in the
        // parameter list.
        if (!TextUtils.isEmpty(aid)) {
            addParam("aid", aid);
        }
        if (!TextUtils.isEmpty(fq)) {
            addParam("fq", fq);
        }

        if (optOut) {
            addParam("optout", "1");
        }
        // Read once here, so a later change to ApiUrls.adJsonUrl does not affect this request.
        baseUrl = ApiUrls.adJsonUrl;
    }

    @Override
    public final String getBaseUrl() {
        return baseUrl;
    }
}
