/*
 * Builds the IlluviumGalleryEnvironment from the list repository, the detail repository and an
 * AnalyticsTracker via MainModule.provideGalleryEnvironment. Both repositories rest on the same
 * local JSON chain in this package: JsonFileReader from a Context, then IlluvialJsonReader, then
 * IlluviumDataSource and IlluviumDetailDataSource, then the two repositories. get() resolves the
 * three providers in order on every call and holds no result. Whether both repositories share one
 * reader therefore depends on provider scoping outside this class.
 */
package app.galtezo.illuvium.android.modules.di;

import app.galtezo.illuvium.common.illuvium.data.IlluviumRepository;
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailRepository;
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryEnvironment;

import com.galtezo.mgframework.meta.analytics.core.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideGalleryEnvironmentFactory implements Factory<IlluviumGalleryEnvironment> {
  private final MainModule module;

  /**
   * Source of the list-side repository, built from the JSON-backed IlluviumDataSource.
   */
  private final Provider<IlluviumRepository> illuviumRepositoryProvider;

  /**
   * Source of the detail-side repository, built from IlluviumDetailDataSource.
   */
  private final Provider<IlluviumDetailRepository> illuviumDetailRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public MainModule_ProvideGalleryEnvironmentFactory(MainModule module,
      Provider<IlluviumRepository> illuviumRepositoryProvider,
      Provider<IlluviumDetailRepository> illuviumDetailRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.illuviumRepositoryProvider = illuviumRepositoryProvider;
    this.illuviumDetailRepositoryProvider = illuviumDetailRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public IlluviumGalleryEnvironment get() {
    return provideGalleryEnvironment(module, illuviumRepositoryProvider.get(), illuviumDetailRepositoryProvider.get(), analyticsTrackerProvider.get());
  }

  public static MainModule_ProvideGalleryEnvironmentFactory create(MainModule module,
      Provider<IlluviumRepository> illuviumRepositoryProvider,
      Provider<IlluviumDetailRepository> illuviumDetailRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new MainModule_ProvideGalleryEnvironmentFactory(module, illuviumRepositoryProvider, illuviumDetailRepositoryProvider, analyticsTrackerProvider);
  }

  public static IlluviumGalleryEnvironment provideGalleryEnvironment(MainModule instance,
      IlluviumRepository illuviumRepository, IlluviumDetailRepository illuviumDetailRepository,
      AnalyticsTracker analyticsTracker) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGalleryEnvironment(illuviumRepository, illuviumDetailRepository, analyticsTracker));
  }
}
