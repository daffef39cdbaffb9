/*
 * Reports a task's connection to its resource: the entity tag, whether the download continues
 * earlier data, and the byte counts handed to QueueDownloadListener's connected callback.
 */
package com.zalrira.pharo.android.io.events.queue;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.pelvaren.core.events.Event;

@Event(type = Event.Type.CONTEXT)
public class TaskConnectedEvent extends QueueEvent {
	
	private String etag;
	private boolean continuing;
	private int soFarBytes;
	private int totalBytes;
	
	public TaskConnectedEvent(BaseDownloadTask task, int queueId) {
		super(task, queueId);
	}

	/**
	 * The public constructor leaves etag null, continuing false and both counts zero, so this
	 * factory is how a populated event is built. The setters are package-private, so code outside
	 * this package can't change the values.
	 */
	public static TaskConnectedEvent create(BaseDownloadTask task, int queueId, String etag, boolean continuing, int soFarBytes, int totalBytes){
		TaskConnectedEvent event = new TaskConnectedEvent(task, queueId);
		event.setEtag(etag);
		event.setContinuing(continuing);
		event.setSoFarBytes(soFarBytes);
		event.setTotalBytes(totalBytes);
		return event;
	}
	
	public String getEtag() {
		return etag;
	}
	
	public int getSoFarBytes(){
		return soFarBytes;
	}
	
	public int getTotalBytes(){
		return totalBytes;
	}
	
	public boolean isContinuing() {
		return continuing;
	}
	
	void setContinuing(boolean continuing) {
		this.continuing = continuing;
	}
	
	void setEtag(String etag) {
		this.etag = etag;
	}
	
	void setSoFarBytes(int soFarBytes) {
		this.soFarBytes = soFarBytes;
	}

	void setTotalBytes(int totalBytes) {
		this.totalBytes = totalBytes;
	}
}
