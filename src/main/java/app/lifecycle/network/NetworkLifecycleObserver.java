/*
 * Ties Firestore's network access to a lifecycle: onStart re-enables it and onStop disables it.
 * While the owner is stopped, Firestore works from its local cache and queues writes until the
 * next start.
 */
package app.lifecycle.network;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkLifecycleObserver implements DefaultLifecycleObserver {
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Log.d("NETWORK", "[CYCLE] FOREGROUND");
        FirebaseFirestore.getInstance().enableNetwork();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Log.d("NETWORK", "[CYCLE] BACKGROUND");
        FirebaseFirestore.getInstance().disableNetwork();
    }
}
