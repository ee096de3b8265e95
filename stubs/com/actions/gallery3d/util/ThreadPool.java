// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): the gallery's pool of worker threads.
package com.actions.gallery3d.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThreadPool {
	private final ExecutorService executor = Executors.newFixedThreadPool(4);

	public Future<?> submit(Runnable job) {
		return executor.submit(job);
	}
}
