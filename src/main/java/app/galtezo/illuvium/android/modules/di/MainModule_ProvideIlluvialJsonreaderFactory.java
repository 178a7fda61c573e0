/*
 * Wraps a JsonFileReader into an IlluvialJsonReader via MainModule.provideIlluvialJsonreader. The
 * reader made here is the single input of both the IlluviumDataSource and IlluviumDetailDataSource
 * factories, so it sits between file access and the data sources. The lowercase "reader" in the
 * method names must match the module method exactly.
 */
package app.galtezo.illuvium.android.modules.di;

import app.galtezo.illuvium.common.illuvium.data.local.IlluvialJsonReader;
import app.galtezo.illuvium.common.illuvium.data.local.JsonFileReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideIlluvialJsonreaderFactory implements Factory<IlluvialJsonReader> {
  private final MainModule module;

  private final Provider<JsonFileReader> jsonFileReaderProvider;

  public MainModule_ProvideIlluvialJsonreaderFactory(MainModule module,
      Provider<JsonFileReader> jsonFileReaderProvider) {
    this.module = module;
    this.jsonFileReaderProvider = jsonFileReaderProvider;
  }

  @Override
  public IlluvialJsonReader get() {
    return provideIlluvialJsonreader(module, jsonFileReaderProvider.get());
  }

  public static MainModule_ProvideIlluvialJsonreaderFactory create(MainModule module,
      Provider<JsonFileReader> jsonFileReaderProvider) {
    return new MainModule_ProvideIlluvialJsonreaderFactory(module, jsonFileReaderProvider);
  }

  public static IlluvialJsonReader provideIlluvialJsonreader(MainModule instance,
      JsonFileReader jsonFileReader) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIlluvialJsonreader(jsonFileReader));
  }
}
