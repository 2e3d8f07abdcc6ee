/*
 * Supplies device positions as RxJava streams from the fused location provider, or a fixed
 * position from configuration when the app runs offline. getLocation gives a one-shot stream that
 * ends on the first fix or errors after 22 seconds, while getLocationUpdates gives a continuous
 * stream whose disposal removes its callback. retrieveNewLocationAndHandle builds on the
 * continuous stream to hand the first fix, or null after five seconds or on error, to a callback.
 * Each non-null fix seen by any callback, and each offline emission, is recorded in
 * currentLocation for synchronous reads. The update client and callback fields are overwritten per
 * call and per subscription, and stopLocationUpdates removes whichever callback was stored last.
 */
package location;

import android.content.Context;
import android.location.Location;
import android.os.CountDownTimer;

import app.core.AppConfig;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import logging.Logger;
import logging.LoggerFactory;

public final class LocationFetcher {
    public static final Companion Companion = new Companion(null);
    private final AppConfig config;
    /**
     * Shared by both live streams, so changing it changes getLocation and getLocationUpdates
     * alike.
     */
    private final LocationRequest locationRequest;
    /**
     * Set in the constructor and emitted in place of a real fix in offline mode.
     */
    private Location defaultLocation;
    /**
     * Holds only the subscriptions made by retrieveNewLocationAndHandle.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private final Logger log = LoggerFactory.Companion.getLogger(LocationFetcher.class);
    /**
     * Last non-null fix from any callback, or the default location once offline mode has emitted
     * it; null until then.
     */
    private Location currentLocation;
    /**
     * Overwritten by each getLocationUpdates call, even offline; stopLocationUpdates uses it
     * together with the callback field below.
     */
    private FusedLocationProviderClient updateLocationClient;
    /**
     * Replaced by each online subscription to getLocationUpdates, so only the newest callback can
     * be removed through this field.
     */
    private LocationCallback updateLocationCallback;

    public LocationFetcher(AppConfig appConfig) {
        Intrinsics.checkNotNullParameter(appConfig, "config");
        this.config = appConfig;
        // A new Location starts at latitude and longitude 0.0, so a blank config value leaves the
        // default at 0,0.
        Location location = new Location("flp");
        String apiBaseUrl = this.config.getApiBaseUrl();
        // The configured value is "latitude,longitude"
        if (!StringsKt.isBlank(apiBaseUrl)) {
            // For "10.5, 20.25" the parts are "10.5" and " 20.25", and trimming gives latitude
            // 10.5 and longitude 20.25. Parts after the second are ignored, a value with no comma
            // throws IndexOutOfBoundsException and a non-numeric part throws
            // NumberFormatException.
            List<String> list = StringsKt.split(apiBaseUrl, new String[]{","}, false, 0);
            location.setLatitude(Double.parseDouble(StringsKt.trim((String) list.get(0)).toString()));
            location.setLongitude(Double.parseDouble(StringsKt.trim((String) list.get(1)).toString()));
        }
        this.defaultLocation = location;
        // Priority 100 is high accuracy; fixes are requested every 20 s, and with the maximum wait
        // equal to the interval they are not held back for batching.
        LocationRequest maxWaitTime = LocationRequest.create().setPriority(100).setInterval(20000L).setMaxWaitTime(20000L);
        Intrinsics.checkNotNullExpressionValue(maxWaitTime, "setMaxWaitTime(...)");
        this.locationRequest = maxWaitTime;
    }

    /**
     * Runs once per subscription to getLocation's live stream: it registers a callback that ends
     * the stream on its first result, then schedules that callback's removal.
     */
    private static final void getLocation$lambda$0(FusedLocationProviderClient fusedLocationProviderClient, LocationFetcher locationFetcher, Context context, ObservableEmitter<Location> observableEmitter) {
        Intrinsics.checkNotNullParameter(fusedLocationProviderClient, "$client");
        Intrinsics.checkNotNullParameter(locationFetcher, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        LocationCallback locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                Intrinsics.checkNotNullParameter(locationResult, "result");
                locationFetcher.log.debug("result: " + locationResult);
                // Both reads give the same newest fix of the batch; a null one leaves
                // currentLocation unchanged and fails the stream.
                Location location = locationResult.getLastLocation();
                Location lastLocation = locationResult.getLastLocation();
                if (lastLocation != null) {
                    locationFetcher.currentLocation = lastLocation;
                }
                if (location != null) {
                    observableEmitter.onNext(location);
                } else {
                    observableEmitter.onError(new RuntimeException("No location available"));
                }
                // Makes the stream one-shot; after onError this call is dropped, and later results
                // from the still-registered callback update currentLocation but no longer reach
                // subscribers.
                observableEmitter.onComplete();
            }
        };
        LocationRequest locationRequest = locationFetcher.locationRequest;
        // Results arrive on the main looper whatever thread subscribed.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, context.getMainLooper());
        // Remove the updates again after 24 seconds
        Observable observeOn = Observable.just(true).delay(24000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Removal runs on the main thread through observeOn; the returned Task is neither awaited
        // nor checked.
        Function1<Boolean, Task<Void>> removeLocationUpdates = it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            return fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        };
        // The delayed removal is not added to disposables or tied to the subscription, so it fires
        // after 24 s even if the caller disposed first or the 22 s timeout already ended the
        // stream.
        observeOn.map(obj -> getLocation$lambda$0$lambda$0(removeLocationUpdates, obj)).subscribe();
    }

    /**
     * Adapts the Kotlin function to Rx's map, casting its result to Task.
     */
    private static final Task getLocation$lambda$0$lambda$0(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (Task) function1.invoke(obj);
    }

    /**
     * Used in offline mode by both public streams.
     */
    private final Observable<Location> observeDefaultLocation() {
        Observable<Location> create = Observable.create(emitter -> observeDefaultLocation$lambda$1(this, emitter));
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }

    /**
     * Emits the default once and never completes, so a subscription stays open until disposed; the
     * emitted object is the defaultLocation field itself.
     */
    private static final void observeDefaultLocation$lambda$1(LocationFetcher locationFetcher, ObservableEmitter<Location> observableEmitter) {
        Intrinsics.checkNotNullParameter(locationFetcher, "this$0");
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        Location defaultLocation = locationFetcher.defaultLocation;
        locationFetcher.currentLocation = defaultLocation;
        observableEmitter.onNext(defaultLocation);
    }

    /**
     * Subscription body of getLocationUpdates' live stream; unlike getLocation it never completes,
     * emitting each fix until disposed or until a null fix errors it.
     */
    private static final void getLocationUpdates$lambda$1(LocationFetcher locationFetcher, Context context, ObservableEmitter<Location> observableEmitter) {
        Intrinsics.checkNotNullParameter(locationFetcher, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        // Stored in the field so stopLocationUpdates can reach it; the next online subscription
        // overwrites it.
        locationFetcher.updateLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                Intrinsics.checkNotNullParameter(locationResult, "result");
                locationFetcher.log.debug("result: " + locationResult);
                Location location = locationResult.getLastLocation();
                Location lastLocation = locationResult.getLastLocation();
                if (lastLocation != null) {
                    locationFetcher.currentLocation = lastLocation;
                }
                if (location != null) {
                    observableEmitter.onNext(location);
                } else {
                    observableEmitter.onError(new RuntimeException("No location available"));
                }
            }
        };
        FusedLocationProviderClient fusedLocationProviderClient = locationFetcher.updateLocationClient;
        // getLocationUpdates stores the client before building this observable, so this throw is
        // reached only if the field was never set.
        if (fusedLocationProviderClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("updateLocationClient");
            fusedLocationProviderClient = null;
        }
        LocationRequest locationRequest = locationFetcher.locationRequest;
        LocationCallback locationCallback = locationFetcher.updateLocationCallback;
        if (locationCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("updateLocationCallback");
            locationCallback = null;
        }
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, context.getMainLooper());
        // Local copies make the cancel action remove this subscription's own callback even after a
        // later subscription has overwritten the fields.
        FusedLocationProviderClient client = fusedLocationProviderClient;
        LocationCallback registeredCallback = locationCallback;
        observableEmitter.setCancellable(() -> client.removeLocationUpdates(registeredCallback));
    }

    /**
     * Runs the Kotlin function as an Rx Consumer, dropping its Unit result.
     */
    private static final void retrieveNewLocationAndHandle$lambda$2(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * Same adapter, used for the error path.
     */
    private static final void retrieveNewLocationAndHandle$lambda$4(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * Ends the pending one-shot look-ups of the screen that closes. The fetcher is the app's one
     * instance, so it stays usable for the next screen (cleared, not disposed). The fused updates
     * of those look-ups are removed with them.
     */
    public final void dispose() {
        this.disposables.clear();
    }

    /**
     * Online, each subscription registers its own callback on a newly obtained client and errors
     * with a TimeoutException if no fix comes within 22 s; offline the stream emits the default
     * location and neither completes nor times out.
     */
    public final Observable<Location> getLocation(Context context) {
        Observable<Location> observable;
        Intrinsics.checkNotNullParameter(context, "context");
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
        Intrinsics.checkNotNullExpressionValue(client, "getFusedLocationProviderClient(...)");
        // Read on every call, so a mode change applies to the next stream built.
        if (this.config.isOfflineMode()) {
            observable = observeDefaultLocation();
        } else {
            // 22 s is below the 24 s removal delay, so a timed-out subscription's callback stays
            // registered for about two more seconds.
            Observable<Location> timeout = Observable.<Location>create(emitter -> getLocation$lambda$0(client, this, context, emitter)).timeout(22000L, TimeUnit.MILLISECONDS);
            Intrinsics.checkNotNull(timeout);
            observable = timeout;
        }
        return observable;
    }

    public final LocationRequest getLocationRequest() {
        return this.locationRequest;
    }

    /**
     * Synchronous read of the last fix recorded by any stream; null before the first fix or
     * offline emission.
     */
    public final Location getCurrentLocation() {
        Location location = this.currentLocation;
        Location location2 = null;
        if (location != null) {
            if (location != null) {
                location2 = location;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("currentLocation");
            }
        }
        return location2;
    }

    /**
     * Offline this returns the same never-completing default stream as getLocation; online each
     * subscription keeps delivering fixes at the request's 20 s interval until it is disposed.
     */
    public final Observable<Location> getLocationUpdates(Context context) {
        Observable<Location> observable;
        Intrinsics.checkNotNullParameter(context, "context");
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
        Intrinsics.checkNotNullExpressionValue(client, "getFusedLocationProviderClient(...)");
        // Set before either branch, so a client is stored even offline and each call replaces the
        // previous one.
        this.updateLocationClient = client;
        if (this.config.isOfflineMode()) {
            observable = observeDefaultLocation();
        } else {
            Observable<Location> create = Observable.create(emitter -> getLocationUpdates$lambda$1(this, context, emitter));
            Intrinsics.checkNotNull(create);
            observable = create;
        }
        return observable;
    }

    /**
     * Subscribes to getLocationUpdates and reports the first fix, or null on a stream error or
     * when five seconds pass first; both success and error cancel the timer and dispose the
     * subscription.
     */
    public final void retrieveNewLocationAndHandle(Context context, Function1<? super Location, Unit> function1) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(function1, "callback");
        // Holds the Disposable that subscribe returns so the handlers below can dispose their own
        // subscription; it is still null until subscribe has returned, hence their null checks.
        Ref.ObjectRef<Disposable> objectRef = new Ref.ObjectRef<>();
        // Reports no location if none arrives within five seconds
        CountDownTimer timer = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onFinish() {
                // Fires after 5000 ms on the looper of the thread that created the timer; the 1000
                // ms ticks do nothing.
                function1.invoke(null);
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        // Started before subscribing, so the five seconds cover registration as well as the wait
        // for the first fix.
        timer.start();
        // subscribeOn moves the registration to an io thread, while observeOn delivers fixes and
        // errors to the handlers on the main thread.
        Observable<Location> observeOn = getLocationUpdates(context).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Function1<Location, Unit> onSuccess = location -> {
            retrieveNewLocationAndHandle$lambda$1(timer, this, function1, objectRef, location);
            return Unit.INSTANCE;
        };
        Consumer<Location> onNext = obj -> retrieveNewLocationAndHandle$lambda$2(onSuccess, obj);
        Function1<Throwable, Unit> onError = throwable -> {
            retrieveNewLocationAndHandle$lambda$3(timer, this, function1, objectRef, throwable);
            return Unit.INSTANCE;
        };
        objectRef.element = observeOn.subscribe(onNext, obj -> retrieveNewLocationAndHandle$lambda$4(onError, obj));
        // Lets dispose() end a look-up that is still waiting.
        this.disposables.add((Disposable) objectRef.element);
    }

    private static final void retrieveNewLocationAndHandle$lambda$1(CountDownTimer countDownTimer, LocationFetcher locationFetcher, Function1 function1, Ref.ObjectRef objectRef, Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        // Cancelled first so the timer cannot also report null: a fix at 1.2 s reaches the
        // callback once and the 5 s finish never fires.
        countDownTimer.cancel();
        locationFetcher.log.debug("retrieveNewLocationAndHandle success");
        function1.invoke(location);
        Disposable disposable = (Disposable) objectRef.element;
        if (disposable != null) {
            // Disposing the subscription also removes its fused callback.
            disposable.dispose();
        }
    }

    /**
     * A null fix or a provider error ends here: the callback gets null at once, and cancelling the
     * timer prevents a second null at 5 s.
     */
    private static final void retrieveNewLocationAndHandle$lambda$3(CountDownTimer countDownTimer, LocationFetcher locationFetcher, Function1 function1, Ref.ObjectRef objectRef, Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "error");
        locationFetcher.log.errorWithCause("retrieveNewLocationAndHandle error", throwable);
        countDownTimer.cancel();
        function1.invoke(null);
        Disposable disposable = (Disposable) objectRef.element;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Removes only the newest callback stored by an online getLocationUpdates subscription and
     * does nothing before the first one; earlier callbacks go only when their subscriptions are
     * disposed. The stream is not ended, so its subscribers simply stop receiving fixes.
     */
    public final void stopLocationUpdates() {
        if (this.updateLocationClient != null && this.updateLocationCallback != null) {
            FusedLocationProviderClient fusedLocationProviderClient = this.updateLocationClient;
            LocationCallback locationCallback = null;
            if (fusedLocationProviderClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("updateLocationClient");
                fusedLocationProviderClient = null;
            }
            LocationCallback locationCallback2 = this.updateLocationCallback;
            if (locationCallback2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("updateLocationCallback");
            } else {
                locationCallback = locationCallback2;
            }
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Holds no members; the marker-taking constructor delegates to the private one and builds the
     * static Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
