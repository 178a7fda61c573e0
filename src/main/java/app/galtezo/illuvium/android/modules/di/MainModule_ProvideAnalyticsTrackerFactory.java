/*
 * Builds an AnalyticsTracker from the Application by delegating to
 * MainModule.provideAnalyticsTracker. The module instance is fixed at construction, while the
 * Application is pulled from its provider each time get() runs, and nothing is cached here.
 */
package app.galtezo.illuvium.android.modules.di;

import android.app.Application;

import com.galtezo.mgframework.meta.analytics.core.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final MainModule module;

  private final Provider<Application> applicationProvider;

  public MainModule_ProvideAnalyticsTrackerFactory(MainModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideAnalyticsTracker(module, applicationProvider.get());
  }

  public static MainModule_ProvideAnalyticsTrackerFactory create(MainModule module,
      Provider<Application> applicationProvider) {
    return new MainModule_ProvideAnalyticsTrackerFactory(module, applicationProvider);
  }

  public static AnalyticsTracker provideAnalyticsTracker(MainModule instance, Application application) {
    // A null from the module method raises NullPointerException, so callers of get() never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsTracker(application));
  }
}
