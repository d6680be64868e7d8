/*
 * Provides one lazily created, process-wide ThreadPoolExecutor behind a double-checked singleton,
 * and execute hands tasks straight to it.
 */
package com.almevo.utility;

import android.annotation.SuppressLint;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// 线程池管理器（单例）
public class ThreadPoolManager {

	private static volatile ThreadPoolManager instance;
	private static final int CORE_POOL_SIZE = 5;
	private static final int MAX_POOL_SIZE = 8;
	/**
	 * Keep-alive applies only to threads above the core count. ThreadPoolExecutor adds such
	 * threads only when the queue refuses a task, and the unbounded LinkedBlockingDeque never
	 * refuses, so the pool runs at five threads.
	 */
	private static final int KEEP_ALIVE_SECONDS = 0;

	// 默认的线程池
	private ThreadPoolExecutor executor = null;
	@SuppressLint("NewApi")
	private ThreadPoolManager() {
		if (executor == null) {
			BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<Runnable>();
			executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
					KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, workQueue);
		}
	}

	public static ThreadPoolManager getInstance() {
		// The volatile field, together with a second check inside the lock, ensures that
		// concurrent first calls create only one instance.
		if (instance == null) {
			synchronized (ThreadPoolManager.class) {
				if (instance == null) {
					instance = new ThreadPoolManager();
				}
			}
		}
		return instance;
	}


	
	/***
	 * 执行任务
	 */
	public final void execute(Runnable r) {
		// When all core threads are busy, tasks wait in the queue in FIFO order.
		executor.execute(r);
	}

	/**
	 * 关闭线程池
	 * 
	 */
	private void shutdown() {
		// After shutdown, queued tasks still finish, but later execute calls are rejected; under
		// the default policy this throws RejectedExecutionException.
		executor.shutdown();
	}
}
