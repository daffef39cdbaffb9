/*
 * Final event for a queue, built by QueueDownloadListener once its count of ended tasks reaches
 * the configured total; it reports that total, plus the ids and summed byte size of the tasks the
 * listener recorded.
 */
package com.zalrira.pharo.android.io.events.queue;

import com.pelvaren.core.events.Event;

import java.util.List;

@Event(type = Event.Type.CONTEXT)
public class QueueFinishedEvent {

	private int queueId;
	private int totalTimes;
	
	private final List<Integer> downloadIds;
	private long totalBytes;
	
	/**
	 * downloadIds is kept by reference, not copied, and is null when no task was recorded before
	 * the queue finished.
	 */
	public QueueFinishedEvent(int queueId, int totalTimes, List<Integer> downloadIds, long totalBytes){
		this.queueId = queueId;
		this.totalTimes = totalTimes;
		this.downloadIds = downloadIds;
		this.totalBytes = totalBytes;
	}
	
	public static QueueFinishedEvent create(int queueId, int totalTimes, List<Integer> downloadIds, long totalBytes){
		return new QueueFinishedEvent(queueId, totalTimes, downloadIds, totalBytes);
	}
	
	public List<Integer> getDownloadIds() {
		return downloadIds;
	}
	
	public long getTotalBytes(){
		return this.totalBytes;
	}
	
	public int getQueueId() {
		return queueId;
	}
	
	public int getTotalTimes(){
		return totalTimes;
	}
}
