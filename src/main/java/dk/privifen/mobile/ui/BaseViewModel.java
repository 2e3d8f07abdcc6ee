package dk.privifen.mobile.ui;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.analytics.ActionResult;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base ViewModel with a shared disposables holder and a default error LiveData.
 */
public abstract class BaseViewModel extends ViewModel implements LifecycleObserver {
    /** Holder for the subscriptions owned by this view model; cleared with it. */
    private CompositeDisposable disposables = new CompositeDisposable();
    /** Events consumed by the UI. */
    private final MutableLiveData<ActionResult> events = new MutableLiveData<>();
    /** Last error, exposed to the UI layer. */
    private MutableLiveData<Throwable> error = new MutableLiveData<>();

    @Override // ViewModel
    protected void onCleared() {
        // The parent step runs first, then every subscription collected in disposables is
        // disposed.
        super.onCleared();
        this.disposables.clear();
    }

    public final MutableLiveData<Throwable> getError() {
        return this.error;
    }

    /**
     * Subclasses add their subscriptions here so they end together with this view model.
     */
    public final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    /**
     * Public read-only accessor for the {@link LiveData} so observers can
     * subscribe to action events without gaining mutation capabilities.
     */
    public final LiveData<ActionResult> getEvents() {
        // Same object as getEventsMutable, but typed so callers cannot emit through it.
        return this.events;
    }

    /**
     * Internal accessor that hands out the mutable {@link MutableLiveData} ensuring
     * only this class (and subclasses via inheritance) can emit events.
     */
    protected final MutableLiveData<ActionResult> getEventsMutable() {
        return this.events;
    }

    public final void postError(Throwable throwable) {
        this.error.postValue(throwable);
    }
}
