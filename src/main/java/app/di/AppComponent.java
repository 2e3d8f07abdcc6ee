package app.di;

/**
 * The application's component, which GobikeApp builds and exposes as appComponent.
 */
public interface AppComponent {
    ActivityInjector createInjector(ScreenModule module);
}
