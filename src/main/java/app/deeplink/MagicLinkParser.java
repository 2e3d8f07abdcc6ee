/*
 * Turns an incoming Android intent into a MagicLink result. parse routes on the host of the
 * intent's data URI. Links on the API host are matched by path segment to a login, change-email or
 * deep-link result, or to a QR or NFC tag. The QR and NFC tag hosts go straight to resolveTag, and
 * the callback host yields Callback2 when all three of its query parameters are present.
 * resolveTag is the only path that changes shared state, by writing the parsed fast ride into
 * BikeRepository. An intent without data is handled only as a raw NFC tag discovery, and only in
 * debug mode.
 */
package app.deeplink;

import android.content.Intent;
import android.net.Uri;

import app.bike.BikeRepository;
import app.core.AppConfig;
import app.core.RideTagParser;

import kotlin.text.StringsKt;

import java.net.URL;
import java.util.List;
import java.util.Locale;

import query.BikeField;

import logging.Logger;
import logging.LoggerFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MagicLinkParser {
    public static final Companion Companion = new Companion(null);
    private final BikeRepository bikeRepository;
    private final AppConfig config;
    private final Logger logger;

    public MagicLinkParser(BikeRepository bikeRepository, AppConfig config) {
        Intrinsics.checkNotNullParameter(bikeRepository, "bikeRepository");
        Intrinsics.checkNotNullParameter(config, "config");
        this.bikeRepository = bikeRepository;
        this.config = config;
        this.logger = LoggerFactory.INSTANCE.getLogger(MagicLinkParser.class);
    }

    // Stores the ride parsed from the tag; resolved only when a ride could be read.
    private final MagicLink resolveTag(Uri uri, String bikeIdentifier) {
        BikeField bikeField;
        MagicLink result;
        // Only the two known identifiers pick a lookup field; any other value returns Unhandled
        // before the repository is touched.
        if (Intrinsics.areEqual(bikeIdentifier, "qr")) {
            bikeField = BikeField.VISUAL_ID;
        } else if (Intrinsics.areEqual(bikeIdentifier, "nfc")) {
            bikeField = BikeField.TABLET_IMEI;
        } else {
            return MagicLink.Unhandled.INSTANCE;
        }
        // The result is decided by reading the ride back from the repository after storing it, not
        // by testing the parse call's return value directly.
        this.bikeRepository.setFastRide(RideTagParser.INSTANCE.parseFastRide(uri.getPath(), bikeIdentifier, bikeField));
        if (this.bikeRepository.getFastRide() == null) {
            result = MagicLink.Unhandled.INSTANCE;
        } else {
            result = MagicLink.TagResolved.INSTANCE;
        }
        return result;
    }

    public final MagicLink parse(Intent intent) {
        // Everything is rethrown unchanged through sneakyThrow, which lets the checked exception
        // declared by the URL constructor escape without a throws clause.
        try {
            Intrinsics.checkNotNullParameter(intent, "intent");
            MagicLink.Unhandled unhandled = MagicLink.Unhandled.INSTANCE;
            if (intent.getData() != null) {
                Uri data = intent.getData();
                Intrinsics.checkNotNull(data);
                this.logger.g("process magic_link path: " + data.getPath());
                String host = data.getHost();
                // Compares against the host part of a fixed API URL; areEqual also copes with a
                // link that has no host, which then falls through to the other host checks.
                if (Intrinsics.areEqual(host, new URL("https://mobileapi.bikeapp.example/").getHost())) {
                    String path = data.getPath();
                    List list;
                    // Splitting on "/" keeps the empty string before the leading slash, so index 1
                    // is the first path segment and index 2 the second; for "/qr/ABC" the list is
                    // ["", "qr", "ABC"].
                    if (path != null) list = StringsKt.split(path, new String[]{"/"}, false, 0);
                    else list = null;
                    String actionSegment = list != null ? (String) list.get(2) : null;
                    if (actionSegment == null) return unhandled;
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                    String action = actionSegment.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(action, "toLowerCase(...)");
                    // The hash comparison only narrows the choice, and the equals call on each
                    // branch makes the final match. An action that matches none of the three falls
                    // through to the type check below.
                    int actionHash = action.hashCode();
                    if (actionHash != -1194201281) {
                        if (actionHash != 3079404) {
                            if (actionHash == 103149417 && action.equals("login")) {
                                String token = data.getQueryParameter("token");
                                if (token != null) return new MagicLink.Login(token);
                                return unhandled;
                            }
                        } else if (action.equals("deep")) {
                            String link = data.getQueryParameter("link");
                            if (link != null) return new MagicLink.DeepLink(link);
                            return unhandled;
                        }
                    } else if (action.equals("change-email")) {
                        String token = data.getQueryParameter("token");
                        if (token != null) return new MagicLink.ChangeEmail(token);
                        return unhandled;
                    }
                    // Reached when the second segment is not one of the three actions, so the
                    // first segment now selects a tag type. For example "/qr/ABC" gives action
                    // "abc", which matches nothing, then type "qr" and a call to resolveTag.
                    String typeSegment = (String) list.get(1);
                    Locale locale2 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale2, "getDefault(...)");
                    String type = typeSegment.toLowerCase(locale2);
                    Intrinsics.checkNotNullExpressionValue(type, "toLowerCase(...)");
                    int typeHash = type.hashCode();
                    if (typeHash == 3617) {
                        if (type.equals("qr")) {
                            return resolveTag(data, "qr");
                        }
                        return unhandled;
                    }
                    if (typeHash == 108971) {
                        if (type.equals("nfc")) {
                            return resolveTag(data, "nfc");
                        }
                        return unhandled;
                    }
                    // A "deep" first segment is also accepted and reads the same link parameter as
                    // the action form.
                    if (typeHash != 3079404 || !type.equals("deep")) {
                        return unhandled;
                    }
                    String link = data.getQueryParameter("link");
                    if (link != null) {
                        return new MagicLink.DeepLink(link);
                    }
                    return unhandled;
                }
                if (Intrinsics.areEqual(host, "qr.bikeapp.example")) {
                    return resolveTag(data, "qr");
                }
                if (Intrinsics.areEqual(host, "nfc.bikeapp.example")) {
                    return resolveTag(data, "nfc");
                }
                // The parameters are read as id_token, code and state, with state becoming the
                // nonce; the log line records only whether each is present, not its value.
                if (Intrinsics.areEqual(host, "callback")) {
                    String idToken = data.getQueryParameter("id_token");
                    String authCode = data.getQueryParameter("code");
                    String nonce = data.getQueryParameter("state");
                    this.logger.g("idToken present: " + (idToken != null) + ", authCode present: " + (authCode != null) + ", nonce present: " + (nonce != null));
                    if (idToken != null && authCode != null && nonce != null) {
                        return new MagicLink.Callback2(idToken, authCode, nonce);
                    }
                    return unhandled;
                }
                return unhandled;
            }
            // With no data URI, only an NFC tech-discovery intent carrying a tag extra is read,
            // and only when the config reports debug mode; the tag's text payload is then parsed
            // as a URI and resolved as an NFC tag.
            if (Intrinsics.areEqual(intent.getAction(), "android.nfc.action.TECH_DISCOVERED") && intent.hasExtra("android.nfc.extra.TAG") && this.config.isDebugMode()) {
                String nfcPayload = RideTagParser.INSTANCE.readNfcPayload(intent);
                if (nfcPayload == null) {
                    return unhandled;
                }
                this.logger.g("Found tag with text value: " + nfcPayload);
                Uri uri = Uri.parse(nfcPayload);
                Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
                return resolveTag(uri, "nfc");
            }
            return unhandled;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
