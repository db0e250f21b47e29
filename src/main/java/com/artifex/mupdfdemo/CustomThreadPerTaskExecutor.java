/*
 * Runs each submitted task on a newly started thread, with no pooling, queue or limit on how many
 * run at once.
 */
package com.artifex.mupdfdemo;

import java.util.concurrent.Executor;

class CustomThreadPerTaskExecutor implements Executor{

	@Override
	public void execute(Runnable r) {
        new Thread(r).start();
	}

}
