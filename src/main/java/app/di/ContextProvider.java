/*
 * Dagger factory for Context: get() and the static provideContext each call
 * PreferencesModule.provideContext on every use, caching nothing, and throw NullPointerException
 * if it returns null.
 */
package app.di;

import android.content.Context;

public final class ContextProvider implements dagger.internal.Factory<Context> {
  private final PreferencesModule module;

  public ContextProvider(PreferencesModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideContext());
  }

  public static ContextProvider create(PreferencesModule module) {
    return new ContextProvider(module);
  }

  public static Context provideContext(PreferencesModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
