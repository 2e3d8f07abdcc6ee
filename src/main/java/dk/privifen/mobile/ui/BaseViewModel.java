package dk.privifen.mobile.ui;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.m0_2;

import app.analytics.ActionResult;

/**
 * Base ViewModel with a shared disposables holder and a default error LiveData.
 */
public abstract class BaseViewModel extends androidx.lifecycle.j1_2 implements androidx.lifecycle.a0_2 {
    /** Holder for the subscriptions owned by this view model; cleared with it. */
    private ku.a_2 disposables = new ku.a_2();
    /** Events consumed by the UI. */
    private final m0_2<ActionResult> events = new m0_2<>();
    /** Last error, exposed to the UI layer. */
    private m0_2<Throwable> error = new m0_2<>();

    @Override // androidx.lifecycle.j1_2
    protected void e() {
        // The parent step runs first, then every subscription collected in disposables is
        // disposed.
        super.e();
        this.disposables.f();
    }

    public final m0_2<Throwable> getError() {
        return this.error;
    }

    /**
     * Subclasses add their subscriptions here so they end together with this view model.
     */
    public final ku.a_2 getDisposables() {
        return this.disposables;
    }

    /**
     * Public read-only accessor for the {@link h0_2} so observers can
     * subscribe to action events without gaining mutation capabilities.
     */
    public final h0_2<ActionResult> getEvents() {
        // Same object as getEventsMutable, but typed so callers cannot emit through it.
        return this.events;
    }

    /**
     * Internal accessor that hands out the mutable {@link m0_2} ensuring
     * only this class (and subclasses via inheritance) can emit events.
     */
    protected final m0_2<ActionResult> getEventsMutable() {
        return this.events;
    }

    public final void postError(Throwable throwable) {
        this.error.n(throwable);
    }
}
