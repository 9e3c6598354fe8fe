/*
 * Holds the base URLs for ad JSON requests and notifications as mutable static strings shared
 * across the process.
 */
package com.ads;

public final class ApiUrls {
    public static String adJsonUrl = "http://d.adnetwork.example/ad/json/";
    public static String notifyUrl = "http://n.adnetwork.example/n/v1/";

    static {
        String[] hostSuffixes = {".adnetwork.example", "adnetwork.example"};
        (new String[1])[0] = "d.adnetwork.example";
    }
}
