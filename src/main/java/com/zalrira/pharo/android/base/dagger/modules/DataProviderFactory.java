/*
 * Adapts DataProviderModule's LanguageCache method to a Dagger Factory. A static helper calls the
 * module and throws NullPointerException on null. ApplicationComponentImpl wraps this factory in
 * DoubleCheck, which keeps the cache to a single instance per component.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.dataprovider.LanguageCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataProviderFactory implements Factory<LanguageCache> {
  private final DataProviderModule module;

  public DataProviderFactory(DataProviderModule module) {
    this.module = module;
  }

  @Override
  public LanguageCache get() {
    return provideDataProvider(module);
  }

  public static DataProviderFactory create(DataProviderModule module) {
    return new DataProviderFactory(module);
  }

  public static LanguageCache provideDataProvider(DataProviderModule instance) {
    return Preconditions.checkNotNull(instance.provideDataProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
