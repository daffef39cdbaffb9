/*
 * Intermediate queue status, posted by QueueDownloadListener each time a task ends without
 * reaching the total. For example, with totalTimes 3 the first two ends post currentTimes 1 and 2,
 * and the third posts QueueFinishedEvent instead.
 */
package com.zalrira.pharo.android.io.events.queue;

import com.pelvaren.core.events.Event;

import java.util.List;

@Event(type = Event.Type.CONTEXT)
public class QueueProgressEvent {

	private int queueId;
	private int currentTimes;
	private int totalTimes;
	
	private final List<Integer> downloadIds;
	
	/**
	 * downloadIds is the listener's own list held by reference, so it may be null and can grow
	 * after this event is posted.
	 */
	public QueueProgressEvent(int queueId, int currentTimes, int totalTimes, List<Integer> downloadIds){
		this.queueId = queueId;
		this.currentTimes = currentTimes;
		this.totalTimes = totalTimes;
		this.downloadIds = downloadIds;
	}

	public static QueueProgressEvent create(int queueId, int currentTimes, int totalTimes, List<Integer> downloadIds){
		return new QueueProgressEvent(queueId, currentTimes, totalTimes, downloadIds);
	}
	
	public List<Integer> getDownloadIds() {
		return downloadIds;
	}
	
	public int getQueueId() {
		return queueId;
	}
	
	public int getCurrentTimes(){
		return currentTimes;
	}
	
	public int getTotalTimes(){
		return totalTimes;
	}
}
