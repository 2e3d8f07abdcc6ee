/*
 * Injector entry points: two plain getters and two methods that each take a module argument.
 */
package app.di;

public interface AppComponent2 {

  BatteryViewInjector getViewModelFactory();

  ActivityInjector createInjector(ScreenModule module);

  ProfileInjector createProfileDeleteSubcomponent(DeleteAccountModule module);

  PushReceiverInjector getSessionComponent();
}
