/*
 * Starts the back end on port 8089 with Firestore served, signs in through a real LoginActivity's
 * session manager, and builds a CouponService from that activity's network monitor. redeem calls
 * validateCouponCode with two callbacks that store either the response or the error code, and
 * waits until one of them has run. The activity is torn down and the server stopped after each
 * test.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.network.RestCallFactory;
import backend.BackendServer;
import dk.privifen.common.model.rest.data.ValidateCouponCodeResponseData;
import dk.privifen.mobile.Backend;
import dk.privifen.mobile.Screens;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.login.LoginActivity;
import kotlin.Unit;

/**
 * Redeeming a discount code through the app's coupon service: the back end validates codes
 * (the seed's issuer 1 has STUDENT2025, for product 11).
 */
@RunWith(RobolectricTestRunner.class)
public class CouponCodeTest {
    private ActivityController<LoginActivity> login;
    private CouponService coupons;

    @Before
    public void signIn() throws Exception {
        BackendServer.start(8089);
        Backend.serveFirestore();
        dk.privifen.mobile.StartFlow.goOnline();
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        // The login must complete, within the 20000 limit, before the coupon service is built.
        StartFlow.await(login.get().sessionManager.login("ada.rider@example.com", "1234"), 20000);
        // The activity's network monitor is cast to RestCallFactory, so the cast throws if that
        // field holds another type.
        coupons = new CouponService((RestCallFactory) login.get().networkMonitor);
    }

    @After
    public void stopBackend() {
        // login stays null when setup failed before the activity was built, and then only the
        // server is stopped.
        if (login != null) {
            login.pause().stop().destroy();
        }
        BackendServer.stop();
    }

    /** The answer of one validation: the response, or the error code it failed with. */
    private Object redeem(String code) throws InterruptedException {
        // Both callbacks write to the same reference, so the caller tells a response from an error
        // code by its type.
        AtomicReference<Object> answer = new AtomicReference<>();
        // The arguments after the code are 1, an empty list and null, and only the code varies
        // between calls.
        coupons.validateCouponCode(code, 1, Collections.emptyList(), null, response -> {
            answer.set(response);
            return Unit.INSTANCE;
        }, errorCode -> {
            answer.set(errorCode);
            return Unit.INSTANCE;
        });
        StartFlow.waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void aValidCodeGivesItsProduct() throws Exception {
        Object answer = redeem("STUDENT2025");

        // A response is expected here, and an error code in its place would end the test with a
        // ClassCastException.
        assertEquals(11, ((ValidateCouponCodeResponseData) answer).getCouponSubscriptionId());
    }
}
