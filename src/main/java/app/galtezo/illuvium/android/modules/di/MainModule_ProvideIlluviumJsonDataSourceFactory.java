/*
 * Turns the IlluvialJsonReader into an IlluviumDataSource through
 * MainModule.provideIlluviumJsonDataSource. The IlluviumRepository factory consumes that data
 * source, so this is the step between raw JSON reading and the gallery's list repository. Each
 * get() resolves the reader provider again and calls the module.
 */
package app.galtezo.illuvium.android.modules.di;

import app.galtezo.illuvium.common.illuvium.data.IlluviumDataSource;
import app.galtezo.illuvium.common.illuvium.data.local.IlluvialJsonReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideIlluviumJsonDataSourceFactory implements Factory<IlluviumDataSource> {
  private final MainModule module;

  private final Provider<IlluvialJsonReader> illuvialJsonReaderProvider;

  public MainModule_ProvideIlluviumJsonDataSourceFactory(MainModule module,
      Provider<IlluvialJsonReader> illuvialJsonReaderProvider) {
    this.module = module;
    this.illuvialJsonReaderProvider = illuvialJsonReaderProvider;
  }

  @Override
  public IlluviumDataSource get() {
    return provideIlluviumJsonDataSource(module, illuvialJsonReaderProvider.get());
  }

  public static MainModule_ProvideIlluviumJsonDataSourceFactory create(MainModule module,
      Provider<IlluvialJsonReader> illuvialJsonReaderProvider) {
    return new MainModule_ProvideIlluviumJsonDataSourceFactory(module, illuvialJsonReaderProvider);
  }

  public static IlluviumDataSource provideIlluviumJsonDataSource(MainModule instance,
      IlluvialJsonReader illuvialJsonReader) {
    // A null data source throws NullPointerException before it can reach the repository.
    return Preconditions.checkNotNullFromProvides(instance.provideIlluviumJsonDataSource(illuvialJsonReader));
  }
}
