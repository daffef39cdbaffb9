/*
 * Exposes one Scheduler for callers to run work on.
 */
package com.pelvaren.core.usecase;

import rx.Scheduler;

/**
 * Gives the scheduler work runs on.
 */
public interface SchedulerProvider {

    Scheduler getScheduler();
}
