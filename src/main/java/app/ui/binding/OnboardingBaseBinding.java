/*
 * Declares read-only references to a checkbox, a constraint layout, a button, a tab layout, a text
 * view, a top bar and a ViewPager2. A subclass maps its layout onto these through the protected
 * constructor, which stores each view unchanged after ViewDataBinding's setup. There are no
 * variables, so the binding only gives access to the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class OnboardingBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.Button button;
    /**
     * tabLayout and viewPager are separate fields, and this class does not connect them to each
     * other.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView textView;
    @NonNull
    public final dk.privifen.mobile.ui.widget.UiKitTopBar topBar;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    /**
     * Subclasses must pass views in this parameter order. Each parameter has a distinct type, so a
     * wrong order fails to compile unless the types are compatible.
     */
    protected OnboardingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatCheckBox checkBox,
        androidx.constraintlayout.widget.ConstraintLayout container,
        android.widget.Button button,
        com.google.android.material.tabs.TabLayout tabLayout,
        dk.privifen.mobile.ui.widget.GobikeTextView textView,
        dk.privifen.mobile.ui.widget.UiKitTopBar topBar,
        androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
        this.button = button;
        this.tabLayout = tabLayout;
        this.textView = textView;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }
}
