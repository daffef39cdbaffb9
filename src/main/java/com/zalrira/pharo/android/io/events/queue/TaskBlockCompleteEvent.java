/*
 * Per-task event carrying only the task and queue id inherited from QueueEvent; the factory does
 * nothing beyond calling the constructor.
 */
package com.zalrira.pharo.android.io.events.queue;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.pelvaren.core.events.Event;

@Event(type = Event.Type.CONTEXT)
public class TaskBlockCompleteEvent extends QueueEvent {
	
	public TaskBlockCompleteEvent(BaseDownloadTask task, int queueId) {
		super(task, queueId);
	}
	
	public static TaskBlockCompleteEvent create(BaseDownloadTask task, int queueId){
		return new TaskBlockCompleteEvent(task, queueId);
	}
}
