/*
 * Process-wide singleton that keeps one Session per id and attaches LoadOptions to it. open
 * creates the Session the first time an id is seen and then adds the options. register and
 * unregister affect only an already open session, and close stops it. Each instance method locks
 * the singleton, and null arguments make a call do nothing.
 */
package com.ads;

import android.content.Context;

import com.ads.locale.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

final class SessionCache {

	private static SessionCache instance;
	
	// session id -> session
	final Map<String, Session> sessions;

	private SessionCache() {
		sessions = new HashMap<String, Session>();
	}

	public final static synchronized SessionCache getInstance() {
		if (instance == null)
			instance = new SessionCache();

		return instance;
	}
	
	public final synchronized void open(Context context, String id, LoadOptions store) {
		if (context == null || id == null || store == null) 
			return;
		
		Session session = sessions.get(id);
		if (session == null) {
			// The application context is used in place of the caller's context, and the remover
			// can later drop this id from the map.
			session = new Session(context.getApplicationContext(), id, store.getId(), new CacheRemover(this));
			sessions.put(id, session);
			ThreadUtils.notifyAllWaiters(session);
		}
		
		session.addOptions(store);
	}
	
	public final synchronized void register(String id, LoadOptions store) {
		if (id == null || store == null) 
			return;
		
		Session session = sessions.get(id);
		if (session != null) 
			session.addOptions(store);
	}

	public final synchronized void unregister(String id, LoadOptions store) {
		if (id == null || store == null) 
			return;
		
		Session session = sessions.get(id);
		if (session != null) 
			session.removeOptions(store);
	}
	
	/**
	 * Stops the session but leaves its entry in the map; CacheRemover.remove deletes the entry.
	 */
	public final synchronized void close(String id) {
		if (id == null)
			return;
		
		Session session = sessions.get(id);
		if (session != null) 
			session.stop();
	}

}
