/*
 * Single-method callback that receives one item of type T at a time.
 */
package com.ads.locale;

public interface Callback<T> {
public void onItem(T input);
}
