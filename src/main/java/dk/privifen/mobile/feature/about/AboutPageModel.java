/*
 * Parses the about-screen JSON into three optional parts, each handed to its own parser: an about
 * link, contact information and social links. A part stays null when its top-level key is absent,
 * and the about screen treats null as showing nothing for that section. The setters are public, so
 * a model can also be filled by hand after parsing.
 */
package dk.privifen.mobile.feature.about;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * About model class parsed from JSONObject. Presents the necessary links and data and has no
 * listeners or actions attached
 *
 * @property aboutLink link with information about the application
 * @property contacts contact information
 * @property socialLinks available social links
 */
public final class AboutPageModel {
    /**
     * Null when the JSON had no "about" key; set by parse or setAboutLink.
     */
    private AboutLink aboutLink;
    private ContactInfo contacts;
    private SocialLinks socialLinks;
    public static final AboutPageModel.Companion Companion = new AboutPageModel.Companion((DefaultConstructorMarker)null);

    public final AboutLink getAboutLink() {
        return this.aboutLink;
    }

    public final void setAboutLink(AboutLink aboutLink) {
        this.aboutLink = aboutLink;
    }

    public final ContactInfo getContacts() {
        return this.contacts;
    }

    public final void setContacts(ContactInfo contacts) {
        this.contacts = contacts;
    }

    public final SocialLinks getSocialLinks() {
        return this.socialLinks;
    }

    public final void setSocialLinks(SocialLinks socialLinks) {
        this.socialLinks = socialLinks;
    }

    public static final class Companion {
        /**
         * Throws JSONException if the string is not a JSON object, or if a present "about",
         * "contacts" or "socialLinks" value is not an object; other keys are ignored. For {} all
         * three parts remain null. For {"contacts":{}} the result holds a ContactInfo whose fields
         * are all empty strings.
         */
        public final AboutPageModel parse(String jsonString) throws JSONException {
            Intrinsics.checkNotNullParameter(jsonString, "jsonString");
            AboutPageModel aboutPageModel = new AboutPageModel();
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("about")) {
                JSONObject aboutObject = jsonObject.getJSONObject("about");
                AboutLink.Companion aboutLinkParser = AboutLink.Companion;
                Intrinsics.checkNotNull(aboutObject);
                aboutPageModel.setAboutLink(aboutLinkParser.parse(aboutObject));
            }

            if (jsonObject.has("contacts")) {
                JSONObject contactsObject = jsonObject.getJSONObject("contacts");
                ContactInfo.Companion contactInfoParser = ContactInfo.Companion;
                Intrinsics.checkNotNull(contactsObject);
                aboutPageModel.setContacts(contactInfoParser.parse(contactsObject));
            }

            if (jsonObject.has("socialLinks")) {
                JSONObject socialLinksObject = jsonObject.getJSONObject("socialLinks");
                SocialLinks.Companion socialLinksParser = SocialLinks.Companion;
                Intrinsics.checkNotNull(socialLinksObject);
                aboutPageModel.setSocialLinks(socialLinksParser.parse(socialLinksObject));
            }

            return aboutPageModel;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
