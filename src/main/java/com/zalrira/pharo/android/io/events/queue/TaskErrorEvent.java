/*
 * Carries the Throwable from a failed task. QueueDownloadListener posts it before counting the
 * task as ended, so it precedes the matching queue progress or finish event.
 */
package com.zalrira.pharo.android.io.events.queue;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.pelvaren.core.events.Event;

@Event(type = Event.Type.CONTEXT)
public class TaskErrorEvent extends QueueEvent {
	
	private Throwable error;
	
	public TaskErrorEvent(BaseDownloadTask task, int queueId) {
		super(task, queueId);
	}
	
	/**
	 * The constructor alone leaves error null; this factory fills it through the package-private
	 * setter.
	 */
	public static TaskErrorEvent create(BaseDownloadTask task, int queueId, Throwable error){
		TaskErrorEvent event = new TaskErrorEvent(task, queueId);
		event.setError(error);
		return event;
	}

	public Throwable getError(){
		return error;
	}

	void setError(Throwable error) {
		this.error = error;
	}
}
