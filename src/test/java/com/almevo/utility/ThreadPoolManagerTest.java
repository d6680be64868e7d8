/*
 * Checks that ThreadPoolManager runs a submitted task on a thread other than the caller's, waiting
 * at most five seconds for it.
 */
package com.almevo.utility;

import org.junit.Test;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotSame;

public class ThreadPoolManagerTest {

	@Test
	public void executeRunsTaskOnPoolThread() throws Exception {
		CompletableFuture<Thread> ran = new CompletableFuture<>();
		ThreadPoolManager.getInstance().execute(() -> ran.complete(Thread.currentThread()));
		assertNotSame(Thread.currentThread(), ran.get(5, TimeUnit.SECONDS));
	}
}
