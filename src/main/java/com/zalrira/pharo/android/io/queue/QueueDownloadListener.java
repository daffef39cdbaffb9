/*
 * Turns download-library callbacks for one queue into EventBus events tagged with that queue's id,
 * and tracks how many of its tasks have ended. Every callback posts a per-task event; completed
 * and error then call recordAndDispatch, which increments the ended count and posts a queue
 * progress or finish event. The counters and id list live on the instance, so one listener serves
 * one queue, and totalTimes must match the number of tasks expected to end.
 */
package com.zalrira.pharo.android.io.queue;

import com.zalrira.pharo.android.io.events.queue.QueueFinishedEvent;
import com.zalrira.pharo.android.io.events.queue.QueueProgressEvent;
import com.zalrira.pharo.android.io.events.queue.TaskBlockCompleteEvent;
import com.zalrira.pharo.android.io.events.queue.TaskCompletedEvent;
import com.zalrira.pharo.android.io.events.queue.TaskConnectedEvent;
import com.zalrira.pharo.android.io.events.queue.TaskErrorEvent;
import com.zalrira.pharo.android.io.events.queue.TaskPausedEvent;
import com.zalrira.pharo.android.io.events.queue.TaskPendingEvent;
import com.zalrira.pharo.android.io.events.queue.TaskProgressEvent;
import com.zalrira.pharo.android.io.events.queue.TaskRetryEvent;
import com.zalrira.pharo.android.io.events.queue.TaskStartedEvent;
import com.zalrira.pharo.android.io.events.queue.TaskWarnEvent;
import com.zalrira.pharo.android.util.Logger;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.pelvaren.core.events.EventBus;

import java.util.ArrayList;
import java.util.List;

public class QueueDownloadListener extends FileDownloadListener {

	private final static String tag = Logger.tagOf(QueueDownloadListener.class);

	/**
	 * totalTimes is the number of ended tasks after which the queue counts as finished. Nothing
	 * resets currentTimes, so a reused listener continues from its old count.
	 */
	private int totalTimes;
	private int currentTimes;
	private int queueId;
	
	/**
	 * Created lazily on the first recorded task and posted as null until then; totalBytes sums the
	 * recorded tasks' sizes as a long.
	 */
	private List<Integer> downloadIds;
	private long totalBytes;
	
	public QueueDownloadListener(int queueId, int totalTimes) {
		this.queueId = queueId;
		this.totalTimes = totalTimes;
		this.currentTimes = 0;
	}
	
	// Counts a finished task and posts either the queue progress or, once all tasks are done, the queue finish
	private void recordAndDispatch(BaseDownloadTask task, boolean record){
		// The count moves on every call, whether or not the task is recorded, so completed and
		// failed tasks both advance the queue.
		currentTimes++;
		// Only recorded tasks add their size and id; of the callers, error passes true and
		// completed passes false.
		if(record && task != null){
			totalBytes += task.getSmallFileTotalBytes();
		
			if(downloadIds == null)
				downloadIds = new ArrayList<Integer>(1);
			downloadIds.add(task.getId());
		}
		// Because the test is >=, a queue with totalTimes 2 finishes on the second end, any
		// further end posts another finish event, and totalTimes 0 finishes on the first end.
		if(currentTimes >= totalTimes)
			EventBus.post(QueueFinishedEvent.create(queueId, totalTimes, downloadIds, totalBytes));
		else
			EventBus.post(QueueProgressEvent.create(queueId, currentTimes, totalTimes, downloadIds));
	}
	
	@Override
	protected void blockComplete(BaseDownloadTask task) throws Throwable {
		super.blockComplete(task);
		EventBus.post(TaskPendingEvent.create(task, queueId));
	}


	@Override
	protected void completed(BaseDownloadTask task) {
		// The task is logged and its TaskCompletedEvent posted before recordAndDispatch posts the
		// queue event.
		Logger.info(tag, "Download completed for resource at "+task.getUrl()
				+" [soFarBytes: "+task.getSmallFileSoFarBytes()
				+", totalBytes: "+task.getSmallFileTotalBytes()+"]");
		EventBus.post(TaskCompletedEvent.create(task, queueId));
		recordAndDispatch(task, false);
	}

	@Override
	protected void connected(BaseDownloadTask task, String etag, boolean continuing, int soFarBytes, int totalBytes) {
		super.connected(task, etag, continuing, soFarBytes, totalBytes);
		Logger.info(tag, "Connected to resource at "+task.getUrl()
				+" [isContinue: "+continuing+", soFarBytes: "+soFarBytes
				+", totalBytes: "+totalBytes+"]");
		EventBus.post(TaskConnectedEvent.create(task, queueId, etag, continuing, soFarBytes, totalBytes));
	}	

	@Override
	protected void error(BaseDownloadTask task, Throwable error) {
		Logger.errorWithCause(tag, "An error occurs during download of resource at "+task.getUrl(), error);
		EventBus.post(TaskErrorEvent.create(task, queueId, error));
		recordAndDispatch(task, true);
	}

	@Override
	protected void retry(BaseDownloadTask task, Throwable error, int retryingTimes, int soFarBytes) {
		// A retry keeps the task running, so it is logged and posted but not counted.
		super.retry(task, error, retryingTimes, soFarBytes);
		Logger.warn(tag, "Retrying download of resource at "+task.getUrl()
				+" [retryingTimes: "+retryingTimes+"]");
		EventBus.post(TaskRetryEvent.create(task, queueId, error, retryingTimes, soFarBytes));
	}

	@Override
	protected void started(BaseDownloadTask task) {
		super.started(task);
		EventBus.post(TaskStartedEvent.create(task, queueId));
	}


	@Override
	protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
		EventBus.post(TaskProgressEvent.create(task, queueId, soFarBytes, totalBytes));
	}

	@Override
	protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
		EventBus.post(TaskPausedEvent.create(task, queueId, soFarBytes, totalBytes));
	}

	@Override
	protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
		EventBus.post(TaskWarnEvent.create(task, queueId, soFarBytes, totalBytes));
	}

	@Override
	protected void warn(BaseDownloadTask task) {
		EventBus.post(TaskBlockCompleteEvent.create(task, queueId));
	}
}
