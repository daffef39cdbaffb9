/*
 * Per-task event holding the bytes so far and the expected total alongside the task and queue id.
 * It does not affect the queue counter, and its factory fills the counts through package-private
 * setters.
 */
package com.zalrira.pharo.android.io.events.queue;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.pelvaren.core.events.Event;

@Event(type = Event.Type.CONTEXT)
public class TaskWarnEvent extends QueueEvent {
	
	private int soFarBytes;
	private int totalBytes;
	
	public TaskWarnEvent(BaseDownloadTask task, int queueId) {
		super(task, queueId);
	}

	public static TaskWarnEvent create(BaseDownloadTask task, int queueId, int soFarBytes, int totalBytes){
		TaskWarnEvent event = new TaskWarnEvent(task, queueId);
		event.setSoFarBytes(soFarBytes);
		event.setTotalBytes(totalBytes);
		return event;
	}
	
	
	public int getSoFarBytes(){
		return soFarBytes;
	}
	
	public int getTotalBytes(){
		return totalBytes;
	}
	
	void setSoFarBytes(int soFarBytes) {
		this.soFarBytes = soFarBytes;
	}
	
	void setTotalBytes(int totalBytes) {
		this.totalBytes = totalBytes;
	}
}
