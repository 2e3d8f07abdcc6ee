/*
 * Loads the issuer list and checks whether the user still has to accept the terms before choosing
 * an issuer. loadIssuers sets agreementStateLiveData to true while the request runs and to false
 * when it ends, whatever the result, and publishes either the issuers or an empty list.
 * checkTermsAgreement fetches the current user and, on success, calls exactly one of its two
 * callbacks; if the fetch fails, it calls neither.
 */
package app.coupon;

import androidx.lifecycle.MutableLiveData;

import app.auth.AuthManager;
import app.bike.AuthRepository;
import app.network.RestCallFactory;

import dk.privifen.common.model.rest.data.enclosed.TermsAgreement;
import dk.privifen.mobile.model.IssuerResponse;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class IssuerListViewModel extends BaseViewModel {

    /**
     * Receives an empty list when the request fails.
     */
    private final MutableLiveData<List<IssuerResponse>> issuersLiveData;
    /**
     * True while loadIssuers is running and false once it completes, fails or is disposed;
     * checkTermsAgreement does not touch it.
     */
    private final MutableLiveData<Boolean> agreementStateLiveData;
    private final RestCallFactory apiService;

    public final AuthManager getAuthManager() {
        return this.authManager;
    }

    private AuthRepository authRepository;
    private AuthManager authManager;


    public IssuerListViewModel(RestCallFactory apiService, AuthRepository authRepo, AuthManager authManager2) {
        Intrinsics.checkNotNullParameter(apiService, "callFactory");
        Intrinsics.checkNotNullParameter(authRepo, "authRepository");
        Intrinsics.checkNotNullParameter(authManager2, "authManager");
        this.apiService = apiService;
        this.authRepository = authRepo;
        this.authManager = authManager2;
        this.issuersLiveData = new MutableLiveData<>();
        this.agreementStateLiveData = new MutableLiveData<>();
    }

    public final MutableLiveData<List<IssuerResponse>> getIssuersLiveData() {
        return this.issuersLiveData;
    }

    public final MutableLiveData<Boolean> getAgreementStateLiveData() {
        return this.agreementStateLiveData;
    }


    public final User getUser() {
        return this.authRepository.getUser();
    }

    public final void loadIssuers() {
        this.agreementStateLiveData.setValue(true);
        var disposables = getDisposables();
        // doFinally clears the flag after success, after an error, or when the subscription is
        // disposed.
        var observable = apiService.getIssuers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {this.agreementStateLiveData.setValue(false);});
        disposables.add(observable.subscribe(
                issuers -> IssuerListViewModel.this.getIssuersLiveData().setValue(issuers),
                it -> IssuerListViewModel.this.getIssuersLiveData().setValue(new ArrayList<>())
        ));
    }

    public final void checkTermsAgreement(Function0<Unit> onTermsAgreementNotAccepted, Function0<Unit> onSelectIssuer) {
        Intrinsics.checkNotNullParameter(onTermsAgreementNotAccepted, "onTermsAgreementNotAccepted");
        Intrinsics.checkNotNullParameter(onSelectIssuer, "onSelectIssuer");
        var disposables = getDisposables();
        var observable = authManager.fetchCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Errors go to IgnoreErrorHandler, so a failed fetch runs neither callback.
        disposables .add(
                observable.subscribe
                    (
                        user -> {
                                TermsAgreement termsAgreement = user.getTermsAgreement();
                                // Only an agreement whose flag is exactly true counts; a missing
                                // agreement, or a flag that is null or false, leads to
                                // onSelectIssuer.
                                boolean hasToBeAccepted = termsAgreement != null ? Intrinsics.areEqual(termsAgreement.getHasToBeAccepted(), true) : false;
                                if (hasToBeAccepted) {
                                    onTermsAgreementNotAccepted.invoke();
                                } else {
                                    onSelectIssuer.invoke();
                                }
                        },
                        it -> IgnoreErrorHandler.INSTANCE.invoke(it)
                    )
        );
    }

}
