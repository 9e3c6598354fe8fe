/*
 * Builds an image ad from JSON and downloads its image during construction, reporting the outcome
 * only through the request's hasAd and failed flags. Links are copied first; then src is opened as
 * a URL stream and decoded as an SvgImage when animated is 1, otherwise as a Bitmap.
 */
package com.ads.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ads.SvgImage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An image ad object.
 */
public final class ImageAd implements Response {
    private String src;
    public String href;
    public boolean animated;
    /**
     * Stays null when the JSON has no measurementLinks array or an empty one.
     */
    public List<String> measurementLinks;
    public SvgImage svg;
    public Bitmap bitmap;

    ImageAd(LoadRequest request, JSONObject json) throws JSONException {
        request.hasAd = true;
        src = json.optString("src");
        href = json.optString("href");
        // Only the value 1 counts as animated; a missing key gives 0.
        animated = json.optInt("animated") == 1;

        json.optDouble("scale", 1.0);

        JSONArray jsonArray = json.optJSONArray("measurementLinks");
        if (jsonArray != null) {
            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
                if (measurementLinks == null) {
                    measurementLinks = new ArrayList<>();
                }
                measurementLinks.add(jsonArray.getString(i));
            }
        }

        InputStream is = null;
        // Any failure here, such as an empty or malformed src, an unreachable host or a decoding
        // error, sets failed instead of throwing.
        try {
            is = new URL(src).openStream();
            if (animated) {
                svg = new SvgImage(is);
                request.failed = svg.hasError();
            } else {
                bitmap = BitmapFactory.decodeStream(is);
                request.failed = bitmap == null;
            }
        } catch (Throwable ignored) {
            request.failed = true;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
