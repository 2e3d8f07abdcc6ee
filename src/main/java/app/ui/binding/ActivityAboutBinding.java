/*
 * Exposes the about screen's twelve views as public final fields and produces the binding either
 * by inflating R.layout.activity_about or by binding a view already inflated from it. Every
 * inflate and bind overload ends in ViewDataBinding with that same layout id, using
 * DataBindingUtil's default binding component unless the caller passes one. The binding the
 * library builds for the layout fills the fields through the protected constructor, so callers
 * only ever read them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

/**
 * Views of the about screen: product name, version and powered-by labels, the about and car pooling
 * links, the contacts and social cards, and the top bar.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
    @NonNull
    public final GobikeTextView activityAboutProductName;

    @NonNull
    public final GobikeTextView activityAboutPoweredBy;

    @NonNull
    public final GobikeTextView activityAboutVersion;

    /**
     * Typed as a plain TextView, unlike the GobikeTextView labels around it, so code that casts it
     * to GobikeTextView would throw.
     */
    @NonNull
    public final TextView activityAboutMessage;

    @NonNull
    public final GobikeTextView activityAboutAboutLink;

    /**
     * Car pooling and contacts are CardViews while the car pooling link is a separate
     * GobikeTextView, so text and click handling for car pooling belong on
     * activityAboutCarPoolingLink rather than on the card.
     */
    @NonNull
    public final CardView activityAboutCarPooling;

    @NonNull
    public final CardView activityAboutContacts;

    @NonNull
    public final LinearLayout activityAboutContactsContainer;

    @NonNull
    public final CardView activityAboutSocialLinks;

    @NonNull
    public final GobikeTextView activityAboutCarPoolingLink;

    @NonNull
    public final GridLayout activityAboutSocialGrid;

    @NonNull
    public final UiKitTopBar activityAboutToolbar;

    /**
     * The int count sizes the slots ViewDataBinding keeps for observed fields. Views arrive in
     * exactly this parameter order, so reordering parameters shifts which view lands in which
     * field without any compile error where two neighbours share a type, such as the three
     * GobikeTextViews at the start.
     */
    protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GobikeTextView activityAboutProductName,
            GobikeTextView activityAboutPoweredBy,
            GobikeTextView activityAboutVersion,
            TextView activityAboutMessage,
            GobikeTextView activityAboutAboutLink,
            CardView activityAboutCarPooling,
            CardView activityAboutContacts,
            LinearLayout activityAboutContactsContainer,
            CardView activityAboutSocialLinks,
            GobikeTextView activityAboutCarPoolingLink,
            GridLayout activityAboutSocialGrid,
            UiKitTopBar activityAboutToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityAboutProductName = activityAboutProductName;
        this.activityAboutPoweredBy = activityAboutPoweredBy;
        this.activityAboutVersion = activityAboutVersion;
        this.activityAboutMessage = activityAboutMessage;
        this.activityAboutAboutLink = activityAboutAboutLink;
        this.activityAboutCarPooling = activityAboutCarPooling;
        this.activityAboutContacts = activityAboutContacts;
        this.activityAboutContactsContainer = activityAboutContactsContainer;
        this.activityAboutSocialLinks = activityAboutSocialLinks;
        this.activityAboutCarPoolingLink = activityAboutCarPoolingLink;
        this.activityAboutSocialGrid = activityAboutSocialGrid;
        this.activityAboutToolbar = activityAboutToolbar;
    }

    /**
     * Uses the default component. With attachToRoot true the inflated layout is added to root;
     * with false, root only supplies layout params.
     */
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload with an explicit component; inflateInternal inflates
     * R.layout.activity_about and returns its binding typed as ActivityAboutBinding.
     */
    @NonNull
    @Deprecated
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
     * container until the caller adds it.
     */
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
    }

    /**
     * Binds a view already inflated from activity_about instead of inflating a new tree.
     */
    public static ActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here tells the library which layout's binding to build for the
        // view, so the view should be the root of activity_about.
        return (ActivityAboutBinding) bind(component, view, R.layout.activity_about);
    }
}
