package app.di;

import dk.privifen.mobile.ui.BaseActivity;

import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Returns ScreenModule.getActivity(), so the BaseActivity comes from whichever ScreenModule was
 * passed in.
 */
public final class ContextFactory implements e_2<BaseActivity> {
   private final ScreenModule module;

   public ContextFactory(ScreenModule module) {
      this.module = module;
   }

   public static ContextFactory create(ScreenModule module) {
      return new ContextFactory(module);
   }

   public static BaseActivity provideContext(ScreenModule module) {
      return h_2.d(module.getActivity());
   }

   @Override
   public BaseActivity get() {
      return provideContext(this.module);
   }
}
