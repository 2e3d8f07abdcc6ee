@file:JvmName("RxBridge")

package dk.privifen.mobile.ui

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables

/**
 * Keeps an RxJava 3 subscription (the location streams of LocationFetcher) in a screen's RxJava 2
 * disposables: clearing or disposing the container disposes it.
 */
fun CompositeDisposable.add(disposable: io.reactivex.rxjava3.disposables.Disposable): Boolean =
    add(Disposables.fromAction { disposable.dispose() })
