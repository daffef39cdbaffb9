/*
 * Base holder for the download task and queue id that each per-task queue event carries;
 * subclasses add callback-specific values.
 */
package com.zalrira.pharo.android.io.events.queue;

import com.liulishuo.filedownloader.BaseDownloadTask;

public abstract class QueueEvent {
	private BaseDownloadTask task;
	private int queueId;
	
	public QueueEvent(BaseDownloadTask task, int queueId){
		this.task = task;
		this.queueId = queueId;
	}

	public int getQueueId() {
		return queueId;
	}
	
	public BaseDownloadTask getTask() {
		return task;
	}
}
