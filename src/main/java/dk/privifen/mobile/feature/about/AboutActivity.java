/*
 * Builds the about screen from configuration data. onCreate inflates the data-binding layout and
 * injects dependencies, registers the toolbar callback, then parses a JSON string from the config
 * into an AboutPageModel and fills each section from it. The sections are a static message with an
 * optional link, a car-pooling link driven by the config's device id, contact rows, a grid of
 * social icons, and powered-by and version text. Sections with no data are hidden. The binding and
 * aboutPageModel fields must be set before any fill method runs, and a JSONException during
 * parsing stops every fill step, including the powered-by text.
 */
package dk.privifen.mobile.feature.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.booking.IconView;

import app.core.AppUtils;

import logging.Logger;
import logging.LoggerFactory;

import app.ui.binding.ActivityAboutBinding;

import app.about.AboutViewModel;

import app.widget.ToggleRowView;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.GobikeTextView;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

/**
 * Activity with about app information and links.
 */
public final class AboutActivity extends BaseGobikeActivity {

    @Override
    public String getAnalyticsScreenName() {
        return screenName;
    }

    /**
     * Set once in initBinding. Every read below goes through a guard that throws if it is still
     * null.
     */
    private ActivityAboutBinding binding;
    private final Logger log = LoggerFactory.Companion.getLogger(AboutActivity.class);
    /**
     * Assigned in onCreate only after the JSON parses, and the setup methods that read it run
     * after that assignment.
     */
    private AboutPageModel aboutPageModel;
    private String screenName;
    /**
     * Public and never assigned in this class; getViewModel throws until something outside sets
     * it.
     */
    public AboutViewModel viewModel;

    /**
     * Injection runs right after the content view is set. That is before onCreate reaches any code
     * that reads the view model, such as the support-hours lookup in setupContacts.
     */
    private final void initBinding() {
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(...)");
        this.binding = (ActivityAboutBinding)contentBinding;
        this.getActivitySubcomponent().inject(this);
        ActivityAboutBinding aboutBinding = this.binding;
        if (aboutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            aboutBinding = null;
        }

        aboutBinding.setLifecycleOwner(this);
    }

    /**
     * The message text always comes from a string resource. The find-out-more link appears only
     * when the JSON had an "about" object, whose link may be an empty string. The car-pooling box
     * is decided afterwards from the config's device id, not from the parsed model.
     */
    private final void fillAboutText() {
        ActivityAboutBinding aboutBinding = this.binding;
        if (aboutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            aboutBinding = null;
        }

        aboutBinding.activityAboutMessage.setText((CharSequence)this.getString(R.string.view_about_message));
        AboutPageModel pageModel = this.aboutPageModel;
        if (pageModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aboutPageModel");
            pageModel = null;
        }

        AboutLink aboutLink = pageModel.getAboutLink();
        if (aboutLink != null) {
            this.setupAboutLink(aboutLink.getLink());
        }
        this.setupCarPooling(this.getConfig().getDeviceId());
    }

    /**
     * Makes the link view visible and turns the whole find-out-more label into one link in the
     * primary colour. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the spans do not grow if
     * text is inserted at either end.
     */
    private final void setupAboutLink(String link) {
        ActivityAboutBinding aboutBinding = this.binding;
        if (aboutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            aboutBinding = null;
        }

        GobikeTextView aboutLinkView = aboutBinding.activityAboutAboutLink;
        Intrinsics.checkNotNullExpressionValue(aboutLinkView, "activityAboutAboutLink");
        ViewSpanUtils.setViewVisibilityDefaults$default(aboutLinkView, true, 0, 2, null);
        SpannableString findOutMore = new SpannableString((CharSequence)this.getString(R.string.view_about_find_out_more));
        findOutMore.setSpan(new URLSpan(link), 0, findOutMore.length(), 33);
        findOutMore.setSpan(new ForegroundColorSpan(this.getColor(R.color.primary)), 0, findOutMore.length(), 33);
        ActivityAboutBinding textBinding = this.binding;
        if (textBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textBinding = null;
        }

        textBinding.activityAboutAboutLink.setText((CharSequence)findOutMore);
        ActivityAboutBinding movementBinding = this.binding;
        if (movementBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            movementBinding = null;
        }

        // Without LinkMovementMethod the URLSpan is drawn but taps on it do nothing.
        movementBinding.activityAboutAboutLink.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * An empty url hides the box. Otherwise the box is shown first, and the text becomes the
     * label, a space and the URI's host, with link, underline, bold and primary colour covering
     * only the host. For a 7-character label and a 9-character host the text has 17 characters and
     * the spans run from index 8 to 17. The URLSpan opens the full url even though only the host
     * is displayed.
     */
    private final void setupCarPooling(String url) {
        ActivityAboutBinding aboutBinding = this.binding;
        if (aboutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            aboutBinding = null;
        }

        CardView carPoolBox = aboutBinding.activityAboutCarPooling;
        Intrinsics.checkNotNullExpressionValue(carPoolBox, "activityAboutCarPooling");
        ViewSpanUtils.setViewVisibilityDefaults$default(carPoolBox, !Intrinsics.areEqual(url, ""), 0, 2, null);
        if (!Intrinsics.areEqual(url, "")) {
            try {
                String host = String.valueOf((new URI(url)).getHost());
                String linkLabel = this.getString(R.string.view_about_car_pooling_link);
                Intrinsics.checkNotNullExpressionValue(linkLabel, "getString(...)");
                SpannableString carPoolingText = new SpannableString((CharSequence)(linkLabel + " " + host));
                // Only the host part after the label is styled as a link
                carPoolingText.setSpan(new URLSpan(url), linkLabel.length() + 1, carPoolingText.length(), 33);
                carPoolingText.setSpan(new UnderlineSpan(), linkLabel.length() + 1, carPoolingText.length(), 33);
                // StyleSpan(1) is Typeface.BOLD.
                carPoolingText.setSpan(new StyleSpan(1), linkLabel.length() + 1, carPoolingText.length(), 33);
                carPoolingText.setSpan(new ForegroundColorSpan(ContextCompat.getColor((Context)this, R.color.primary)), linkLabel.length() + 1, carPoolingText.length(), 33);
                ActivityAboutBinding textBinding = this.binding;
                if (textBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    textBinding = null;
                }

                textBinding.activityAboutCarPoolingLink.setText((CharSequence)carPoolingText);
                ActivityAboutBinding movementBinding = this.binding;
                if (movementBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    movementBinding = null;
                }

                movementBinding.activityAboutCarPoolingLink.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (URISyntaxException e) {
                ActivityAboutBinding errorBinding = this.binding;
                if (errorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    errorBinding = null;
                }

                CardView hiddenCarPoolBox = errorBinding.activityAboutCarPooling;
                Intrinsics.checkNotNullExpressionValue(hiddenCarPoolBox, "activityAboutCarPooling");
                // Hides the box that was made visible before parsing, so a malformed url shows no
                // car-pooling entry at all.
                ViewSpanUtils.setViewVisibilityDefaults$default(hiddenCarPoolBox, false, 0, 2, null);
            }
        }

    }

    /**
     * Adds up to three rows to the contacts container in the order phone, email, support
     * availability, each only when its field is non-empty. The whole contacts section is hidden
     * only when the JSON had no "contacts" object. An object whose fields are all empty keeps the
     * section visible with no rows.
     */
    private final void setupContacts() {
        AboutPageModel pageModel = this.aboutPageModel;
        if (pageModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aboutPageModel");
            pageModel = null;
        }

        ContactInfo contactInfo = pageModel.getContacts();
        Unit contactsResult;
        if (contactInfo != null) {
            ToggleRowView layout;
            if (contactInfo.hasPhoneNumber()) {
                layout = new ToggleRowView((Context)this, null);
                String phoneLabel = this.getString(R.string.generic_phone);
                Intrinsics.checkNotNullExpressionValue(phoneLabel, "getString(...)");
                ToggleRowView.configureSimpleDefaults$default(layout, phoneLabel, contactInfo.getPhoneNumber(), true, 0, false, 16, null);
                layout.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        // Passes the view model's support hours, not the displayed number, to the
                        // navigator's customer-care call.
                        IntentNavigator.callCustomerCareDefaults$default(AboutActivity.this.getNavigator(), AboutActivity.this, AboutActivity.this.getViewModel().getSupportHours(), false, null, 12, null);
                    }
                });
                ActivityAboutBinding aboutBinding = this.binding;
                if (aboutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    aboutBinding = null;
                }

                aboutBinding.activityAboutContactsContainer.addView((View)layout);
            }

            if (contactInfo.hasEmail()) {
                layout = new ToggleRowView((Context)this, null);
                String emailLabel = this.getString(R.string.generic_email);
                Intrinsics.checkNotNullExpressionValue(emailLabel, "getString(...)");
                ToggleRowView.configureSimpleDefaults$default(layout, emailLabel, contactInfo.getEmail(), true, 0, false, 16, null);
                layout.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        // Email row taps go through sendEmailIntent, which re-reads the model's
                        // contacts.
                        AboutActivity.this.sendEmailIntent();
                    }
                });
                ActivityAboutBinding aboutBinding = this.binding;
                if (aboutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    aboutBinding = null;
                }

                aboutBinding.activityAboutContactsContainer.addView((View)layout);
            }

            // The supportAvailability string only decides whether this row exists. The text shown
            // is built from the view model's support-hours pair via AppUtils.formatSchedule, and
            // this row gets no click listener.
            if (contactInfo.hasSupportAvailability()) {
                layout = new ToggleRowView((Context)this, null);
                Pair<String, String> supportHours = this.getViewModel().getSupportHours();
                String from = supportHours.component1();
                String to = supportHours.component2();
                String availabilityLabel = this.getString(R.string.view_about_support_availability);
                Intrinsics.checkNotNullExpressionValue(availabilityLabel, "getString(...)");
                ToggleRowView.configureSimpleDefaults$default(layout, availabilityLabel, AppUtils.instance.formatSchedule((Context)this, from, to), false, 8, false, 16, null);
                ActivityAboutBinding aboutBinding = this.binding;
                if (aboutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    aboutBinding = null;
                }

                aboutBinding.activityAboutContactsContainer.addView((View)layout);
            }

            // contactsResult is only a marker: non-null when contacts existed, null when the
            // section must be hidden.
            contactsResult = Unit.INSTANCE;
        } else {
            contactsResult = null;
        }

        if (contactsResult == null) {
            ActivityAboutBinding aboutBinding = this.binding;
            if (aboutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                aboutBinding = null;
            }

            // 8 is View.GONE, so the hidden section takes no layout space.
            aboutBinding.activityAboutContacts.setVisibility(8);
        }

    }

    /**
     * Fills three texts: the powered-by label joined to the product name by a space, the formatted
     * version line, and a bold product name.
     */
    private final void setupPoweredBy() {
        String poweredBy = this.getString(R.string.view_about_label_powered_by);
        Intrinsics.checkNotNullExpressionValue(poweredBy, "getString(...)");
        String productName = this.getString(R.string.component_any_name_product);
        Intrinsics.checkNotNullExpressionValue(productName, "getString(...)");
        ActivityAboutBinding aboutBinding = this.binding;
        if (aboutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            aboutBinding = null;
        }

        aboutBinding.activityAboutPoweredBy.setText((CharSequence)(poweredBy + " " + productName));
        ActivityAboutBinding versionBinding = this.binding;
        if (versionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            versionBinding = null;
        }

        TextView versionView = versionBinding.activityAboutVersion;
        String versionFormat = this.getString(R.string.view_about_label_version);
        Intrinsics.checkNotNullExpressionValue(versionFormat, "getString(...)");
        // The version format string receives exactly two arguments, a version name and a build
        // number. A format with more specifiers would throw MissingFormatArgumentException.
        String version = String.format(versionFormat, Arrays.copyOf(new Object[]{"2.4.0", 8174}, 2));
        Intrinsics.checkNotNullExpressionValue(version, "format(...)");
        versionView.setText((CharSequence)version);
        ActivityAboutBinding productBinding = this.binding;
        if (productBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productBinding = null;
        }

        TextView productView = productBinding.activityAboutProductName;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        StyleSpan boldSpan = new StyleSpan(1);
        int start = builder.length();
        builder.append("Example Mobility");
        // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. The bold span runs from start, which is 0 on the
        // empty builder, to the end of the appended name.
        builder.setSpan(boldSpan, start, builder.length(), 17);
        productView.setText((CharSequence)builder);
    }

    /**
     * Collects one icon per non-empty social link in the fixed order facebook, instagram,
     * linkedin, youtube, twitter, then adds each to the grid. The social section is hidden when
     * the list ends up empty. That covers both a missing "socialLinks" object and one whose links
     * are all empty.
     */
    private final void setupSocialLinks() {
        List<IconView> views = new ArrayList<>();
        AboutPageModel pageModel = this.aboutPageModel;
        if (pageModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aboutPageModel");
            pageModel = null;
        }

        SocialLinks socialLinks = pageModel.getSocialLinks();
        if (socialLinks != null) {
            if (socialLinks.hasFacebook()) {
                views.add(this.createSocialIcon(socialLinks.getFacebook(), R.drawable.icon_facebook));
            }

            if (socialLinks.hasInstagram()) {
                views.add(this.createSocialIcon(socialLinks.getInstagram(), R.drawable.icon_instagram));
            }

            if (socialLinks.hasLinkedin()) {
                views.add(this.createSocialIcon(socialLinks.getLinkedin(), R.drawable.icon_linkedin));
            }

            if (socialLinks.hasYoutube()) {
                views.add(this.createSocialIcon(socialLinks.getYoutube(), R.drawable.icon_youtube));
            }

            if (socialLinks.hasTwitter()) {
                views.add(this.createSocialIcon(socialLinks.getTwitter(), R.drawable.icon_x));
            }

            Iterator<IconView> iterator = views.iterator();

            while(true) {
                if (!iterator.hasNext()) {
                    break;
                }

                IconView iconView = iterator.next();
                // Integer.MIN_VALUE is GridLayout.UNDEFINED, so the grid places each icon in the
                // next free cell. Weight 1.0 in both specs makes the icons share the available
                // space equally.
                GridLayout.LayoutParams param = new GridLayout.LayoutParams(GridLayout.spec(Integer.MIN_VALUE, GridLayout.FILL, 1.0F), GridLayout.spec(Integer.MIN_VALUE, GridLayout.FILL, 1.0F));
                iconView.setLayoutParams(param);
                // Padding is in raw pixels, not density-independent units.
                iconView.setPadding(10, 10, 10, 10);
                ActivityAboutBinding aboutBinding = this.binding;
                if (aboutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    aboutBinding = null;
                }

                aboutBinding.activityAboutSocialGrid.addView((View)iconView);
            }
        }

        if (views.isEmpty()) {
            ActivityAboutBinding aboutBinding = this.binding;
            if (aboutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                aboutBinding = null;
            }

            aboutBinding.activityAboutSocialLinks.setVisibility(8);
        }

    }

    /**
     * Called before the JSON is parsed, so the toolbar callback is in place even when parsing
     * fails.
     */
    private final void setupCallback() {
        ActivityAboutBinding aboutBinding = this.binding;
        if (aboutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            aboutBinding = null;
        }

        aboutBinding.activityAboutToolbar.setCallback(this);
    }

    /**
     * Built with the application context. The click listener captures link and opens it through
     * startBrowserIntent.
     */
    private final IconView createSocialIcon(String link, int iconRes) {
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        IconView iconView = new IconView(applicationContext, null);
        iconView.setData(iconRes);
        iconView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                AboutActivity.this.startBrowserIntent(link);
            }
        });
        return iconView;
    }

    private final void startBrowserIntent(String url) {
        this.log.info("About startBrowserIntent");
        // ACTION_VIEW with the parsed link lets the system pick an app that handles the URI's
        // scheme.
        Intent intent = (new Intent("android.intent.action.VIEW")).setData(Uri.parse(url));
        Intrinsics.checkNotNullExpressionValue(intent, "setData(...)");
        this.startActivity(intent);
    }

    /**
     * Reachable only from the email row, so contacts is normally present, though the null check
     * still guards it. The intent uses a mailto: URI, the address in EXTRA_EMAIL and the generic
     * email label as subject. Any exception from startActivity, such as no mail app being
     * available, is logged and swallowed.
     */
    private final void sendEmailIntent() {
        AboutPageModel pageModel = this.aboutPageModel;
        if (pageModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aboutPageModel");
            pageModel = null;
        }

        ContactInfo contactInfo = pageModel.getContacts();
        if (contactInfo != null) {
            Intent emailIntent = new Intent("android.intent.action.SENDTO");
            emailIntent.setData(Uri.parse("mailto:" + contactInfo.getEmail()));
            emailIntent.putExtra("android.intent.extra.EMAIL", CollectionsKt.arrayListOf(new String[]{contactInfo.getEmail()}));
            emailIntent.putExtra("android.intent.extra.SUBJECT", this.getString(R.string.generic_email));

            try {
                this.startActivity(emailIntent);
            } catch (Exception e) {
                this.log.info("About open email client error");
            }
        }

    }

    /**
     * Throws when viewModel was never set; the return null after the throw call is never reached.
     */
    public final AboutViewModel getViewModel() {
        AboutViewModel model = this.viewModel;
        if (model != null) {
            return model;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initBinding();
        this.setupCallback();

        try {
            // The about JSON is read from the config's getUserName value and handed to
            // AboutPageModel.parse.
            String aboutJson = this.getConfig().getUserName();
            this.aboutPageModel = AboutPageModel.Companion.parse(aboutJson);
            this.fillAboutText();
            this.setupContacts();
            this.setupSocialLinks();
            this.setupPoweredBy();
        } catch (JSONException e) {
            String message = e.getMessage();
            if (message != null) {
                this.log.info(message);
            }
        }
    }
}
