package app.di;

/**
 * The application's component, which GobikeApp builds and exposes as appComponent, under the names
 * its callers use. (AppComponent2 names the same component's parts; it also names the fragments'
 * subcomponent, ProfileInjector, whose fragments are not in the build yet.)
 */
public interface AppComponent {
    ActivityInjector createInjector(ScreenModule module);

    BatteryViewInjector viewComponent();

    PushReceiverInjector notificationsComponent();

    // Area: map and ride (the fragments' subcomponent, which ScreenFragment asks for)
    ProfileInjector plus(DeleteAccountModule module);
}
