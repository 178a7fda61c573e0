/*
 * Builds the IlluviumDetailRepository from an IlluviumDetailDataSource by calling
 * MainModule.provideIlluviumDetailRepository. The data source comes from the local-detail factory,
 * which reads through IlluvialJsonReader, and the repository in turn feeds the gallery
 * environment. Nothing is cached here: each get() resolves the data source provider and calls the
 * module again.
 */
package app.galtezo.illuvium.android.modules.di;

import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailRepository;
import app.galtezo.illuvium.common.illuvium.detail.data.IlluviumDetailDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideIlluviumDetailRepositoryFactory implements Factory<IlluviumDetailRepository> {
  private final MainModule module;

  /**
   * Any binding of IlluviumDetailDataSource satisfies this field, whatever its prefix says; only
   * the type decides what is injected.
   */
  private final Provider<IlluviumDetailDataSource> localDetailDataSourceProvider;

  public MainModule_ProvideIlluviumDetailRepositoryFactory(MainModule module,
      Provider<IlluviumDetailDataSource> localDetailDataSourceProvider) {
    this.module = module;
    this.localDetailDataSourceProvider = localDetailDataSourceProvider;
  }

  @Override
  public IlluviumDetailRepository get() {
    return provideIlluviumDetailRepository(module, localDetailDataSourceProvider.get());
  }

  public static MainModule_ProvideIlluviumDetailRepositoryFactory create(MainModule module,
      Provider<IlluviumDetailDataSource> localDetailDataSourceProvider) {
    return new MainModule_ProvideIlluviumDetailRepositoryFactory(module, localDetailDataSourceProvider);
  }

  public static IlluviumDetailRepository provideIlluviumDetailRepository(MainModule instance,
      IlluviumDetailDataSource localDetailDataSource) {
    // A null repository throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIlluviumDetailRepository(localDetailDataSource));
  }
}
