package com.ads.net;

import java.util.List;

/**
 * Holds the data of a result.
 */
public final class ResultData {
    public String text;

    public List<String> trackingUrls;

    public String url;

    /**
     * All fields start null; the loader argument is not kept.
     */
    public ResultData(ResultLoader loader) {}
}
