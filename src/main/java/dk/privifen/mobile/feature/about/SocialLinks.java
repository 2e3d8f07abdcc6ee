/*
 * Holds five social profile links for the about page, read from a "socialLinks" JSON object, with
 * an empty string for every missing key. The has methods return true only for a non-empty value,
 * and the about screen shows an icon for each link that passes. The constructor takes the links in
 * the order twitter, facebook, instagram, linkedin, youtube. That differs from the order the icons
 * are shown in, so positional arguments must follow the constructor signature.
 */
package dk.privifen.mobile.feature.about;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * About model class parsed from JSONObject
 *
 * @property twitter twitter link, empty if not available
 * @property facebook facebook link, empty if not available
 * @property instagram instagram link, empty if not available
 * @property linkedin linkedin link, empty if not available
 * @property youtube youtube link, empty if not available
 */
public final class SocialLinks {
    public static final SocialLinks.Companion Companion = new SocialLinks.Companion((DefaultConstructorMarker)null);
    private final String twitter;
    private final String facebook;
    private final String instagram;
    private final String linkedin;
    private final String youtube;

    public final String getFacebook() {
        return this.facebook;
    }

    public final String getInstagram() {
        return this.instagram;
    }

    public final String getLinkedin() {
        return this.linkedin;
    }

    public final String getTwitter() {
        return this.twitter;
    }

    public final String getYoutube() {
        return this.youtube;
    }

    /**
     * A non-empty value counts as present, including whitespace-only strings. The null check
     * cannot trigger for objects built through the constructor, which rejects null.
     */
    public final boolean hasFacebook() {
        CharSequence value = (CharSequence)this.facebook;
        return !(value == null || value.length() == 0);
    }

    public final boolean hasInstagram() {
        CharSequence value = (CharSequence)this.instagram;
        return !(value == null || value.length() == 0);
    }

    public final boolean hasLinkedin() {
        CharSequence value = (CharSequence)this.linkedin;
        if (value == null || value.length() == 0) {
            return false;
        }

        return true;
    }

    public final boolean hasTwitter() {
        CharSequence value = (CharSequence)this.twitter;
        if (value == null || value.length() == 0) {
            return false;
        }

        return true;
    }

    public final boolean hasYoutube() {
        CharSequence value = (CharSequence)this.youtube;
        return !(value == null || value.length() == 0);
    }

    /**
     * Twitter comes first here. Swapping two arguments would still compile and would pair one
     * network's icon with another's link.
     */
    public SocialLinks(String twitter, String facebook, String instagram, String linkedin, String youtube) {
        super();
        Intrinsics.checkNotNullParameter(twitter, "twitter");
        Intrinsics.checkNotNullParameter(facebook, "facebook");
        Intrinsics.checkNotNullParameter(instagram, "instagram");
        Intrinsics.checkNotNullParameter(linkedin, "linkedin");
        Intrinsics.checkNotNullParameter(youtube, "youtube");
        this.twitter = twitter;
        this.facebook = facebook;
        this.instagram = instagram;
        this.linkedin = linkedin;
        this.youtube = youtube;
    }

    public static final class Companion {
        /**
         * Every key is optional and read only when present, so absent keys become empty strings
         * rather than a JSONException from getString. For {"youtube":"x"} only hasYoutube returns
         * true, and the about screen shows one icon.
         */
        public final SocialLinks parse(JSONObject jsonObject) throws JSONException {
            Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
            String emptyValue = "";
            String twitterValue = "";
            if (jsonObject.has("twitter")) {
                twitterValue = jsonObject.getString("twitter");
            }

            String twitter = twitterValue;
            String facebookValue = "";
            if (jsonObject.has("facebook")) {
                facebookValue = jsonObject.getString("facebook");
            }

            String facebook = facebookValue;
            String instagramValue = "";
            if (jsonObject.has("instagram")) {
                instagramValue = jsonObject.getString("instagram");
            }

            String instagram = instagramValue;
            String linkedinValue = "";
            if (jsonObject.has("linkedin")) {
                linkedinValue = jsonObject.getString("linkedin");
            }

            String linkedin = linkedinValue;
            // emptyValue is the same empty string the other defaults use, so youtube follows the
            // same missing-key rule.
            String youtubeValue = emptyValue;
            if (jsonObject.has("youtube")) {
                youtubeValue = jsonObject.getString("youtube");
            }

            String youtube = youtubeValue;
            // The checks follow the constructor's parameter order used on the next line.
            Intrinsics.checkNotNull(twitter);
            Intrinsics.checkNotNull(facebook);
            Intrinsics.checkNotNull(instagram);
            Intrinsics.checkNotNull(linkedin);
            Intrinsics.checkNotNull(youtube);
            return new SocialLinks(twitter, facebook, instagram, linkedin, youtube);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
