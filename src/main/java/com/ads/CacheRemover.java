/*
 * Removes a session by id from the session map of the given SessionCache.
 */
package com.ads;

import java.util.Map;

class CacheRemover {

	final SessionCache cache;

	CacheRemover(SessionCache cache) {
		this.cache = cache;
	}
	
	public void remove(String id) {
		Map<String, Session> sessions = cache.sessions;
		sessions.remove(id);
	}

}
