/*
 * Forwards each progress callback of a task with its bytes so far and expected total as int
 * values. For example, 512 of 2048 bytes gives soFarBytes 512 and totalBytes 2048.
 */
package com.zalrira.pharo.android.io.events.queue;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.pelvaren.core.events.Event;

@Event(type = Event.Type.CONTEXT)
public class TaskProgressEvent extends QueueEvent {
	
	private int soFarBytes;
	private int totalBytes;
	
	public TaskProgressEvent(BaseDownloadTask task, int queueId) {
		super(task, queueId);
	}

	/**
	 * Values are stored unchanged; without this factory both counts stay zero.
	 */
	public static TaskProgressEvent create(BaseDownloadTask task, int queueId, int soFarBytes, int totalBytes){
		TaskProgressEvent event = new TaskProgressEvent(task, queueId);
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
