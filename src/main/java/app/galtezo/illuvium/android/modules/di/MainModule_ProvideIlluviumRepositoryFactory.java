/*
 * Builds the IlluviumRepository from an IlluviumDataSource via
 * MainModule.provideIlluviumRepository. The data source is the JSON-backed one from the
 * neighbouring factory. The repository goes on to the gallery environment alongside the detail
 * repository. get() resolves the source on every call and stores nothing.
 */
package app.galtezo.illuvium.android.modules.di;

import app.galtezo.illuvium.common.illuvium.data.IlluviumDataSource;
import app.galtezo.illuvium.common.illuvium.data.IlluviumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideIlluviumRepositoryFactory implements Factory<IlluviumRepository> {
  private final MainModule module;

  /**
   * Typed as the IlluviumDataSource interface, so whichever binding supplies that type is used
   * here.
   */
  private final Provider<IlluviumDataSource> localDataSourceProvider;

  public MainModule_ProvideIlluviumRepositoryFactory(MainModule module,
      Provider<IlluviumDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public IlluviumRepository get() {
    return provideIlluviumRepository(module, localDataSourceProvider.get());
  }

  public static MainModule_ProvideIlluviumRepositoryFactory create(MainModule module,
      Provider<IlluviumDataSource> localDataSourceProvider) {
    return new MainModule_ProvideIlluviumRepositoryFactory(module, localDataSourceProvider);
  }

  public static IlluviumRepository provideIlluviumRepository(MainModule instance,
      IlluviumDataSource localDataSource) {
    // A null repository throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIlluviumRepository(localDataSource));
  }
}
