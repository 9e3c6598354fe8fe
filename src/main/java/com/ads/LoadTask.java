/*
 * Runnable that, when run, makes the stored LoadOptions load the stored request, passing false.
 */
package com.ads;

import com.ads.net.LoadRequest;

final class LoadTask implements Runnable {

	private LoadOptions store;
	private LoadRequest request;
	
	LoadTask(Session session, LoadOptions store, LoadRequest request) {
		this.store = store;
		this.request = request;
	}

	@Override
	public final void run() {
		store.load(request, false);
	}

}
