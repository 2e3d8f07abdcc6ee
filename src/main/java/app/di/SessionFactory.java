package app.di;

import app.session.Session;

import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Returns ScreenModule.getSession(), so the Session depends on which ScreenModule instance was
 * passed in.
 */
public final class SessionFactory implements e_2<Session> {
   private final ScreenModule module;

   public SessionFactory(ScreenModule module) {
      this.module = module;
   }

   public static SessionFactory create(ScreenModule module) {
      return new SessionFactory(module);
   }

   public static Session provideSession(ScreenModule module) {
      return h_2.d(module.getSession());
   }

   @Override
   public Session get() {
      return provideSession(this.module);
   }
}
