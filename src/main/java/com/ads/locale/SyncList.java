/*
 * Keeps a duplicate-free list that several threads can share, backed by a synchronized linked
 * list, plus a static helper that turns the device locales into text.
 */
package com.ads.locale;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SyncList<T> {
private final List<T> items=Collections.synchronizedList(new LinkedList<T>());

/**
 * On Android N and later, every configured locale is joined with commas, e.g. "en_US,fr_FR";
 * earlier versions return only the single primary locale.
 */
public static String getLocaleString(Context c){
	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
		StringBuilder sb=new StringBuilder();
		LocaleList ll=c.getResources().getConfiguration().getLocales();
		for(int i=0,size=ll.size();i<size;i++){
			if(sb.length()>0)sb.append(",");
			sb.append(ll.get(i));
		}
		return sb.toString();
	}else{
		return c.getResources().getConfiguration().locale.toString();
	}
}

public boolean add(T itemToAdd) {
	// Locking on the synchronized wrapper, which is its own mutex, makes the contains check and
	// the add one step, so two threads cannot both insert the same item.
	synchronized (items) {
		return !contains(itemToAdd) && items.add(itemToAdd);
	}
}

public boolean remove(T itemToRemove) {
	return items.remove(itemToRemove);
}

public boolean contains(T itemToCheckExistenceOf) {
	return items.contains(itemToCheckExistenceOf);
}

public int size() {
	return items.size();
}

public void forEachContained(Callback<T> streamFunction) {
	// The callback runs while the list lock is held, so it must not wait on another thread that
	// uses this list.
	synchronized (items) {
		for (T listData : items) {
			if (contains(listData)) {
				streamFunction.onItem(listData);
			}
		}
	}
}
}
