/*
 * Posted from QueueDownloadListener's started callback after the base implementation runs; it
 * carries only the task and queue id.
 */
package com.zalrira.pharo.android.io.events.queue;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.pelvaren.core.events.Event;

@Event(type = Event.Type.CONTEXT)
public class TaskStartedEvent extends QueueEvent {
	
	public TaskStartedEvent(BaseDownloadTask task, int queueId) {
		super(task, queueId);
	}
	
	public static TaskStartedEvent create(BaseDownloadTask task, int queueId){
		return new TaskStartedEvent(task, queueId);
	}
}
