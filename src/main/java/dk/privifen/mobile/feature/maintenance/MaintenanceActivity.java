/*
 * Shows the maintenance screen and, when the intent extra retry_system_check is true (its
 * default), polls the backend from onStart until a ping reports that maintenance is off. onCreate
 * binds the layout and reads the extra. onStart then builds an interval stream in which each tick
 * calls the API ping; requests run on the io scheduler and responses arrive on the main thread.
 * The first response whose maintenance flag is false sends the user to the launcher through the
 * navigator. The subscription goes into getStopDisposables, and each later onStart subscribes
 * again.
 */
package dk.privifen.mobile.feature.maintenance;

import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.ui.binding.BaseBinding;

import com.vaimoo.barisharing.R;

import io.reactivex.disposables.Disposable;

import dk.privifen.common.model.rest.response.PingResponse;
import dk.privifen.mobile.ui.BaseGobikeActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import logging.Logger;
import logging.LoggerFactory;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

public final class MaintenanceActivity extends BaseGobikeActivity {
    public static final Companion Companion = new Companion(null);
    private final Logger logger = LoggerFactory.INSTANCE.getLogger(MaintenanceActivity.class);
    /**
     * Starts as true and is overwritten in onCreate from the intent, so polling runs unless the
     * caller passes false.
     */
    private boolean retrySystemCheck = true;
    private BaseBinding binding;
    private String title;

    /**
     * Static accessor to the private logger, used by the local error-handler class inside
     * checkSystemState.
     */
    public static final Logger loggerOf(MaintenanceActivity activity) {
        return activity.logger;
    }

    /**
     * Answers false for this screen, opting it out of the maintenance check the base activity
     * offers.
     */
    @Override
    public boolean shouldCheckMaintenance() {
        return false;
    }

    /**
     * Must run before anything reads binding. It inflates activity_maintenance, injects this
     * activity's dependencies, then makes the binding lifecycle-aware. The null check throws
     * UninitializedPropertyAccessException instead of going on without a binding.
     */
    private final void bindLayout() {
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_maintenance);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        this.binding = (BaseBinding) contentView;
        getActivitySubcomponent().inject(this);
        ViewDataBinding baseBinding = this.binding;
        if (baseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            baseBinding = null;
        }
        baseBinding.setLifecycleOwner(this);
    }

    @Override
    public String getAnalyticsScreenName() {
        return this.title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout();
        // A missing extra counts as true, so a plain launch of this screen still polls.
        this.retrySystemCheck = getIntent().getBooleanExtra("retry_system_check", true);
    }

    @Override
    protected void onStart() {
        this.logger.debug("onStart");
        super.onStart();
        // Checked on every start, so coming back to the screen restarts polling without a new
        // onCreate.
        if (this.retrySystemCheck) {
            checkSystemState();
        }
    }

    private final void checkSystemState() {
        this.logger.debug("checkSystemState");
        // Polls the backend ping at the configured interval, starting immediately
        Observable pingTimer = Observable.interval(0L, getConfig().getTimeoutMillis(), TimeUnit.MILLISECONDS);
        // Maps each timer tick to one ping request. The tick value is not used beyond its null
        // check.
        final class PingRequest extends Lambda<ObservableSource<? extends PingResponse>> implements Function1<Long, ObservableSource<? extends PingResponse>> {
            @Override
            public final ObservableSource<? extends PingResponse> invoke(Long it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return MaintenanceActivity.this.getApiService().ping();
            }

            PingRequest() {
                super(1);
            }
        }
        Function1 pingRequest = new PingRequest();
        // A failed ping is logged and replaced by an empty stream, so that tick yields nothing and
        // the interval keeps running. flatMap also lets a slow ping overlap the next tick's
        // request. For example, with getTimeoutMillis() at 5000, pings go out at 0 s, 5 s, 10 s
        // and so on.
        Observable pingStream = pingTimer.flatMap(o -> Observable.wrap(mapPing(pingRequest, o)).doOnError(e -> this.logger.error("checkSystemState. error = " + ((Throwable) e).getMessage())).onErrorResumeNext(Observable.empty())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Runs on the main thread for each response. A response that still reports maintenance
        // does nothing, and the next tick asks again.
        final class PingResultHandler extends Lambda implements Function1 {
            public final void onResponse(PingResponse response) {
                // Maintenance is over: leave this screen
                if (!response.getMaintenance()) {
                    Log.d("Navigator", "maintenance. to Launcher");
                    MaintenanceActivity.this.getNavigator().openLauncher(MaintenanceActivity.this);
                }
            }

            PingResultHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onResponse((PingResponse) o);
                return Unit.INSTANCE;
            }
        }
        Function1 resultHandler = new PingResultHandler();
        Consumer consumer = o -> onPingResult(resultHandler, o);
        // Reached only by errors that escape the per-ping recovery above, because failed pings
        // have already become empty streams.
        final class PingErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable e) {
                MaintenanceActivity.loggerOf(MaintenanceActivity.this).error("checkSystemState. error = " + e.getMessage());
            }

            PingErrorHandler() {
                super(1);
            }
        }
        Function1 errorHandler = new PingErrorHandler();
        // The interval never completes by itself, so its subscription is kept in the
        // stop-disposables collection rather than left without an owner.
        Disposable pingDisp = pingStream.subscribe(consumer, o -> onPingError(errorHandler, o));
        getStopDisposables().add(pingDisp);
    }

    /**
     * Bridges from the Rx lambdas to the local Function1 objects. Each checks its arguments for
     * null, then calls invoke. mapPing also casts the result to the ObservableSource that flatMap
     * needs.
     */
    private static final ObservableSource mapPing(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return (ObservableSource) function.invoke(value);
    }

    private static final void onPingResult(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void onPingError(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
