/*
 * One query parameter; RequestBuilder leaves it out of the query when value is empty.
 */
package com.ads.net;

final class NameValuePair {
    String name;
    String value;

    NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
