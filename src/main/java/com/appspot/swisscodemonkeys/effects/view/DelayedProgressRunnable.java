/*
 * Runs on the handler's thread and passes a delayed seek bar change, with its stored bar, progress
 * and fromUser, to FloatParameterView.applyProgress.
 */
package com.appspot.swisscodemonkeys.effects.view;

final class DelayedProgressRunnable implements Runnable {
	final DelayedProgressTask task;

	DelayedProgressRunnable(DelayedProgressTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.owner.applyProgress(task.bar, task.progress, task.fromUser);
	}
}
