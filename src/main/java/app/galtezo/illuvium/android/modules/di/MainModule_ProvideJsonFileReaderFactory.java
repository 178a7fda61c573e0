/*
 * Creates the JsonFileReader from an Android Context through MainModule.provideJsonFileReader. It
 * is the root of the local JSON chain that feeds IlluvialJsonReader, both data sources and both
 * repositories. The Context provider is queried on each get() and nothing is kept.
 */
package app.galtezo.illuvium.android.modules.di;

import android.content.Context;

import app.galtezo.illuvium.common.illuvium.data.local.JsonFileReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideJsonFileReaderFactory implements Factory<JsonFileReader> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideJsonFileReaderFactory(MainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JsonFileReader get() {
    return provideJsonFileReader(module, contextProvider.get());
  }

  public static MainModule_ProvideJsonFileReaderFactory create(MainModule module,
      Provider<Context> contextProvider) {
    return new MainModule_ProvideJsonFileReaderFactory(module, contextProvider);
  }

  public static JsonFileReader provideJsonFileReader(MainModule instance, Context context) {
    // A null reader throws NullPointerException, which stops the whole JSON chain above it from
    // being built.
    return Preconditions.checkNotNullFromProvides(instance.provideJsonFileReader(context));
  }
}
