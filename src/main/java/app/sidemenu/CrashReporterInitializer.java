/*
 * Zero-argument function object whose shared INSTANCE builds a new CrashReporter each time it is
 * invoked; CrashReporter hands it to its lazy holder, which runs it once.
 */
package app.sidemenu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CrashReporterInitializer extends Lambda<CrashReporter> implements Function0<CrashReporter> {
   public static final CrashReporterInitializer INSTANCE = new CrashReporterInitializer();

   CrashReporterInitializer() {
      super(0);
   }

   @Override
   public final CrashReporter invoke() {
      return new CrashReporter();
   }
}
