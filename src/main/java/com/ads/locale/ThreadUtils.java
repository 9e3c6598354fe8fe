/*
 * Static helpers that run work on the main thread, a Handler, an executor or a new thread of
 * chosen priority. They also wrap sleep and monitor wait/notify, swallowing the checked exceptions
 * those throw.
 */
package com.ads.locale;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;

public final class ThreadUtils {
	static {
		ThreadUtils.class.getSimpleName();
	}

	private ThreadUtils(){}

	public static void runOnMainThread(Context ctx,Runnable action){
		// Runs the action inline when already on the context's main looper thread; otherwise it
		// posts the action, so it runs later and this call returns at once.
		if(isMainThread(ctx))
			action.run();
		else
			new Handler(ctx.getMainLooper()).post(action);
	}
	public static void postToHandler(Handler handler,Runnable action){
		handler.post(action);
	}
	public static void postToHandlerDelayed(Handler handler,Runnable action,long ms){
		handler.postDelayed(action,ms);
	}
	public static void executeOnPool(ExecutorService pool,Runnable routine){
		pool.execute(routine);
	}
	public static void runLowPriority(Runnable action){
		startThread(action,Thread.MIN_PRIORITY);
	}
	public static void runDefaultPriority(Runnable action){
		startThread(action,Thread.NORM_PRIORITY);
	}
	private static void startThread(Runnable action,int priority){
		Thread t=new Thread(action);
		t.setPriority(priority);
		t.start();
	}
	public static boolean isMainThread(Context ctx){
		return ctx.getMainLooper().getThread()==Thread.currentThread();
	}
	public static void sleep(long ms){
		try{
			// An interrupt ends the sleep early and is swallowed, so the caller cannot tell it
			// from a full sleep, and the thread's interrupt status stays cleared.
			Thread.sleep(ms);
		}catch(InterruptedException e){}
	}
	public static void notifyAllWaiters(Object lock){
		synchronized(lock){
			try{
				lock.notifyAll();
			}catch(IllegalMonitorStateException e){}
		}
	}
	// Always waits at most one second; the given duration is not used.
	public static void waitBriefly(Object lock,long ms){
		synchronized(lock){
			try{
				lock.wait(1000);
			}catch(InterruptedException e){}
		}
	}
	public static void waitForever(Object lock){
		synchronized(lock){
			try{
				// Blocks until another thread notifies this lock, for example through
				// notifyAllWaiters; an interrupt also returns silently.
				lock.wait();
			}catch(InterruptedException e){}
		}
	}
}
