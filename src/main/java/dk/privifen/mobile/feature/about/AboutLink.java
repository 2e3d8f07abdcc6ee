/*
 * Holds the one link shown as the about page's find-out-more entry, read from an "about" JSON
 * object. The link is never null and is an empty string when the key is missing.
 */
package dk.privifen.mobile.feature.about;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * About model class parsed from JSONObject
 *
 * @property link link with information about the application, empty if not available
 */
public final class AboutLink {
    public static final AboutLink.Companion Companion = new AboutLink.Companion((DefaultConstructorMarker)null);
    private final String link;

    public final String getLink() {
        return this.link;
    }

    /**
     * Rejects a null link by throwing, which keeps getLink non-null.
     */
    public AboutLink(String link) {
        super();
        Intrinsics.checkNotNullParameter(link, "link");
        this.link = link;
    }

    public static final class Companion {
        public final AboutLink parse(JSONObject jsonObject) throws JSONException {
            Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
            String linkValue = "";
            // The has check turns a missing key into an empty string instead of the JSONException
            // that getString would throw.
            if (jsonObject.has("link")) {
                linkValue = jsonObject.getString("link");
            }

            String link = linkValue;
            Intrinsics.checkNotNull(link);
            return new AboutLink(link);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
