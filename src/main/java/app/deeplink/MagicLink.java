/*
 * Represents each possible result of reading an incoming link as a subclass of MagicLink.
 * ChangeEmail, Login and DeepLink each carry one string, and Callback2 carries an id token, an
 * authorization code and a nonce. TagResolved and Unhandled are shared singletons with no data.
 * Every string-carrying constructor rejects null, so code holding one of these results can read
 * its getters without null checks.
 */
package app.deeplink;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MagicLink {

    /**
     * Built by the parser from a change-email action that has a token query parameter.
     */
    public static final class ChangeEmail extends MagicLink {
        private final String token;

        public ChangeEmail(String token) {
            super(null);
            Intrinsics.checkNotNullParameter(token, "token");
            this.token = token;
        }

        public final String getToken() {
            return this.token;
        }
    }

    public static final class DeepLink extends MagicLink {
        private final String deep;

        public DeepLink(String deep) {
            super(null);
            Intrinsics.checkNotNullParameter(deep, "deep");
            this.deep = deep;
        }

        public final String getDeepLink() {
            return this.deep;
        }
    }

    /**
     * This single shared instance is what the parser returns once a tag parse has stored a ride in
     * the bike repository, so callers test for it by type or identity.
     */
    public static final class TagResolved extends MagicLink {
        public static final TagResolved INSTANCE = new TagResolved();

        private TagResolved() {
            super(null);
        }
    }

    public static final class Login extends MagicLink {
        private final String token;

        public Login(String token) {
            super(null);
            Intrinsics.checkNotNullParameter(token, "token");
            this.token = token;
        }

        public final String getToken() {
            return this.token;
        }
    }

    public static final class Callback2 extends MagicLink {
        private final String idToken;
        private final String authorizationCode;
        private final String nonce;

        public Callback2(String idToken, String authorizationCode, String nonce) {
            super(null);
            Intrinsics.checkNotNullParameter(idToken, "idToken");
            Intrinsics.checkNotNullParameter(authorizationCode, "authorizationCode");
            Intrinsics.checkNotNullParameter(nonce, "nonce");
            this.idToken = idToken;
            this.authorizationCode = authorizationCode;
            this.nonce = nonce;
        }

        public final String getAuthorizationCode() {
            return this.authorizationCode;
        }

        public final String getIdToken() {
            return this.idToken;
        }

        public final String getNonce() {
            return this.nonce;
        }
    }

    /**
     * Returned for anything the parser does not match, including a matched path whose required
     * query parameter is absent.
     */
    public static final class Unhandled extends MagicLink {
        public static final Unhandled INSTANCE = new Unhandled();

        private Unhandled() {
            super(null);
        }
    }

    private MagicLink() {
    }

    /**
     * Subclasses call this with null to reach the private no-argument constructor; the marker
     * argument is never read.
     */
    public MagicLink(DefaultConstructorMarker marker) {
        this();
    }
}
