/*
 * Hands out the BaseActivity that ScreenModule.provideActivity returns, run through
 * Preconditions.checkProvided. get() asks the module anew on each call, and the factory stores
 * only the module.
 */
package app.di;

import dk.privifen.mobile.ui.BaseActivity;

import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ContextFactory implements Factory<BaseActivity> {
   private final ScreenModule module;

   public ContextFactory(ScreenModule module) {
      this.module = module;
   }

   public static ContextFactory create(ScreenModule module) {
      return new ContextFactory(module);
   }

   public static BaseActivity provideContext(ScreenModule module) {
      return Preconditions.checkProvided(module.provideActivity());
   }

   @Override
   public BaseActivity get() {
      return provideContext(this.module);
   }
}
