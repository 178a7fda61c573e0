/*
 * Builds the IlluviumDetailDataSource from an IlluvialJsonReader via
 * MainModule.provideLocalDetailDataSource. It takes the same reader type as the IlluviumDataSource
 * factory, so list and detail data come from the same JSON reading path, and the detail repository
 * then wraps this source. Each get() resolves the reader again and calls the module.
 */
package app.galtezo.illuvium.android.modules.di;

import app.galtezo.illuvium.common.illuvium.data.local.IlluvialJsonReader;
import app.galtezo.illuvium.common.illuvium.detail.data.IlluviumDetailDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideLocalDetailDataSourceFactory implements Factory<IlluviumDetailDataSource> {
  private final MainModule module;

  /**
   * Spelled illuviumJsonReader here although the type is IlluvialJsonReader; only the type governs
   * what is injected.
   */
  private final Provider<IlluvialJsonReader> illuviumJsonReaderProvider;

  public MainModule_ProvideLocalDetailDataSourceFactory(MainModule module,
      Provider<IlluvialJsonReader> illuviumJsonReaderProvider) {
    this.module = module;
    this.illuviumJsonReaderProvider = illuviumJsonReaderProvider;
  }

  @Override
  public IlluviumDetailDataSource get() {
    return provideLocalDetailDataSource(module, illuviumJsonReaderProvider.get());
  }

  public static MainModule_ProvideLocalDetailDataSourceFactory create(MainModule module,
      Provider<IlluvialJsonReader> illuviumJsonReaderProvider) {
    return new MainModule_ProvideLocalDetailDataSourceFactory(module, illuviumJsonReaderProvider);
  }

  public static IlluviumDetailDataSource provideLocalDetailDataSource(MainModule instance,
      IlluvialJsonReader illuviumJsonReader) {
    // A null data source throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDetailDataSource(illuviumJsonReader));
  }
}
