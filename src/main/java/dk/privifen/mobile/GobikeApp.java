package dk.privifen.mobile;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.FirebaseApp;
import com.stripe.android.PaymentConfiguration;
import com.vaimoo.barisharing.R;

import app.di.AnalyticsModule;
import app.di.ApiClientModule;
import app.di.AppComponent;
import app.di.AppModule;
import app.di.DaggerAppComponent;
import app.di.PreferencesModule;
import app.di.ServiceModule;
import app.lifecycle.network.NetworkLifecycleObserver;
import appcontext.AppContextProvider;

/**
 * The application: sets up Firebase from the app's resources, builds the component that the
 * screens inject themselves from, and keeps Firestore online only while the app is in the
 * foreground.
 */
public final class GobikeApp extends Application {
    private AppComponent appComponent;

    public final AppComponent getAppComponent() {
        return this.appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextProvider.init(this);
        // Crashlytics, Messaging and Analytics all need the default app; its options are read
        // from the google_app_id, google_api_key ... resources.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }
        this.appComponent = DaggerAppComponent.builder()
                .apiClientModule(new ApiClientModule(getString(R.string.api_base_url), getString(R.string.mobile_app_id), getString(R.string.tablet_app_id)))
                .appModule(new AppModule())
                .preferencesModule(new PreferencesModule(this))
                .serviceModule(new ServiceModule())
                .analyticsModule(new AnalyticsModule())
                .build();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new NetworkLifecycleObserver());
        // Area: payments. The payment flow reads the publishable key from here.
        PaymentConfiguration.Companion.init(this, getString(R.string.stripe_publishable_key), null);
    }
}
