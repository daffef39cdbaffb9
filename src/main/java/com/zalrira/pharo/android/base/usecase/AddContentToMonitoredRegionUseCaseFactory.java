/*
 * Supplies AddContentToMonitoredRegionUseCase instances through Dagger's Factory interface. get
 * builds a new use case on each call. The one shared factory is created lazily by the nested
 * holder class, whose static field the JVM initializes on first access.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class AddContentToMonitoredRegionUseCaseFactory implements Factory<AddContentToMonitoredRegionUseCase> {
	@Override
	public AddContentToMonitoredRegionUseCase get() {
		return newInstance();
	}

	public static AddContentToMonitoredRegionUseCaseFactory getInstance() {
		return SingletonHolder.getInstance();
	}

	public static AddContentToMonitoredRegionUseCase newInstance() {
		return new AddContentToMonitoredRegionUseCase();
	}

	private static final class SingletonHolder {
		private static final AddContentToMonitoredRegionUseCaseFactory instance = new AddContentToMonitoredRegionUseCaseFactory();

		static AddContentToMonitoredRegionUseCaseFactory getInstance() {
			return SingletonHolder.instance;
		}
	}
}
