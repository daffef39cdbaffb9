/*
 * Reports a retry attempt for a task: the error that caused it, the retry count passed by the
 * callback and the bytes received so far. Retries are not counted as ended tasks, so no queue
 * event follows.
 */
package com.zalrira.pharo.android.io.events.queue;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.pelvaren.core.events.Event;

@Event(type = Event.Type.CONTEXT)
public class TaskRetryEvent extends QueueEvent {
	
	private Throwable error;
	private int retryingTimes;
	private int soFarBytes;
	
	public TaskRetryEvent(BaseDownloadTask task, int queueId) {
		super(task, queueId);
	}

	/**
	 * Unlike the other byte-carrying events, this one holds no total, only soFarBytes. The
	 * constructor alone leaves error null and both numbers zero.
	 */
	public static TaskRetryEvent create(BaseDownloadTask task, int queueId, Throwable error, int retryingTimes, int soFarBytes){
		TaskRetryEvent event = new TaskRetryEvent(task, queueId);
		event.setError(error);
		event.setRetryingTimes(retryingTimes);
		event.setSoFarBytes(soFarBytes);
		return event;
	}
	
	
	public int getRetryingTimes() {
		return retryingTimes;
	}
	
	public int getSoFarBytes(){
		return soFarBytes;
	}
	
	public Throwable getError(){
		return error;
	}

	void setRetryingTimes(int retryingTimes) {
		this.retryingTimes = retryingTimes;
	}
	
	
	void setSoFarBytes(int soFarBytes) {
		this.soFarBytes = soFarBytes;
	}
	
	void setError(Throwable error){
		this.error = error;
	}
}
