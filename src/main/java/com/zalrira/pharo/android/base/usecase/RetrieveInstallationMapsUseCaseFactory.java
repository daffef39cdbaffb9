package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

/**
 * Dagger factory. get() builds a new use case on every call, while the factory itself is shared.
 */
public final class RetrieveInstallationMapsUseCaseFactory implements Factory<RetrieveInstallationMapsUseCase> {
	@Override
	public RetrieveInstallationMapsUseCase get() {
		return newInstance();
	}

	public static RetrieveInstallationMapsUseCaseFactory getInstance() {
		return SingletonHolder.getInstance();
	}

	public static RetrieveInstallationMapsUseCase newInstance() {
		return new RetrieveInstallationMapsUseCase();
	}

	/**
	 * Holder class: the shared factory is created on the first getInstance call, and class
	 * initialization makes that happen only once.
	 */
	private static final class SingletonHolder {
		private static final RetrieveInstallationMapsUseCaseFactory instance = new RetrieveInstallationMapsUseCaseFactory();

		static RetrieveInstallationMapsUseCaseFactory getInstance() {
			return SingletonHolder.instance;
		}
	}
}
