/*
 * Declares a login state holder whose status is a StripeIntent.Status exposed as a StateFlow and
 * produced by authenticate, a suspending call that takes a Continuation and returns either the
 * status or the coroutine suspension marker. Callers can end the session with logout and attach a
 * CoroutineScope with setListener. Config pairs a client secret with an attempt limit.
 */
package app.auth2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.StateFlow;

import com.stripe.android.model.StripeIntent;

public interface LoginStateStore {

    StateFlow<StripeIntent.Status> getState();

    Object authenticate(Continuation<? super StripeIntent.Status> continuation);

    void logout();

    void setListener(CoroutineScope listener);

    final class Config {

        private final String clientSecret;

        private final int maxAttempts;

        public Config(String clientSecret, int maxAttempts) {
            this.clientSecret = clientSecret;
            this.maxAttempts = maxAttempts;
        }

        public final String getClientSecret() {
            return this.clientSecret;
        }

        public final int getMaxAttempts() {
            return this.maxAttempts;
        }

        public boolean equals(Object other) {
            boolean z = true;
            if (this == other) {
                return true;
            }
            if (!(other instanceof Config)) {
                return false;
            }
            Config config = (Config) other;
            // Intrinsics.areEqual compares the secrets null-safely, so two configs are equal only
            // when both the secret and maxAttempts match.
            if (!Intrinsics.areEqual(this.clientSecret, config.clientSecret) || this.maxAttempts != config.maxAttempts) {
                z = false;
            }
            return z;
        }

        public int hashCode() {
            // Hash of a secret with hash h and maxAttempts 3 is h * 31 + 3, since Integer.hashCode
            // returns the int itself.
            return (this.clientSecret.hashCode() * 31) + Integer.hashCode(this.maxAttempts);
        }

        public String toString() {
            return "Config(clientSecret=" + this.clientSecret + ", maxAttempts=" + this.maxAttempts + ")";
        }
    }
}
