/*
 * Abstract holder of LiveData flags for busy, ready and visible state, plus an unused-by-default
 * message value, with a show hook that subclasses implement. The constructor starts it not busy,
 * ready and visible. setBusy sets visibility to the inverse of busy. showIfVisible calls show only
 * when visible is TRUE and busy is FALSE.
 */
package dk.privifen.mobile.ui;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConsentStateHolder {
    private MutableLiveData<Boolean> isBusy = new MutableLiveData<>();
    private MutableLiveData<Boolean> isReady = new MutableLiveData<>();
    private MutableLiveData<Boolean> isVisible = new MutableLiveData<>();
    private MutableLiveData<String> message = new MutableLiveData<>();

    public final MutableLiveData<Boolean> getVisible() {
        return this.isVisible;
    }

    public final MutableLiveData<Boolean> getBusy() {
        return this.isBusy;
    }

    public final MutableLiveData<Boolean> getReady() {
        return this.isReady;
    }

    public final void showIfVisible(Context context) {
        // areEqual accepts null, so a flag cleared to null counts as neither TRUE nor FALSE and
        // blocks show.
        if (Intrinsics.areEqual(this.isVisible.getValue(), Boolean.TRUE) && Intrinsics.areEqual(this.isBusy.getValue(), Boolean.FALSE)) {
            this.show(context);
        }

    }

    public final void setVisible(boolean val) {
        this.isVisible.setValue(val);
    }

    public final void setBusy(boolean val) {
        this.isBusy.setValue(val);
        // Marking busy hides the holder and clearing busy shows it again. A later setVisible call
        // can still override this.
        this.isVisible.setValue(!val);
    }

    public ConsentStateHolder() {
        this.isBusy.setValue(Boolean.FALSE);
        this.isReady.setValue(Boolean.TRUE);
        this.isVisible.setValue(Boolean.TRUE);
    }

    public abstract void show(Context context);
}
