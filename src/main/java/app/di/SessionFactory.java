/*
 * Supplies the Session that ScreenModule.getSession returns, passed through
 * Preconditions.checkProvided. The module call is a getter rather than a provide-named method, and
 * get() repeats it each time.
 */
package app.di;

import app.session.Session;

import inject.provider.Factory;
import inject.provider.Preconditions;

public final class SessionFactory implements Factory<Session> {
   private final ScreenModule module;

   public SessionFactory(ScreenModule module) {
      this.module = module;
   }

   public static SessionFactory create(ScreenModule module) {
      return new SessionFactory(module);
   }

   public static Session provideSession(ScreenModule module) {
      return Preconditions.checkProvided(module.getSession());
   }

   @Override
   public Session get() {
      return provideSession(this.module);
   }
}
