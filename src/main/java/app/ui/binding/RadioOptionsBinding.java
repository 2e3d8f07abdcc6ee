/*
 * Holds typed references to a form with twelve RadioButton options, a confirm button, title,
 * subtitle and hint labels, an options container, a scroll view and a top bar. It also has a
 * bindable PaymentsFilterViewModel slot. The constructor only stores the views. A concrete
 * subclass implements setViewModel to store the model and bind it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.payments.filter.PaymentsFilterViewModel;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class RadioOptionsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout optionsContainer;

    /**
     * The twelve option fields are separate RadioButtons, so code that reads or sets the choice
     * must address each by field name.
     */
    @NonNull
    public final RadioButton optionOne;

    @NonNull
    public final RadioButton optionTwo;

    @NonNull
    public final RadioButton optionThree;

    @NonNull
    public final RadioButton optionFour;

    @NonNull
    public final RadioButton optionFive;

    @NonNull
    public final RadioButton optionSix;

    /**
     * A plain Button stored alongside the options; this class attaches no behaviour to it.
     */
    @NonNull
    public final Button confirmButton;

    @NonNull
    public final RadioButton optionSeven;

    @NonNull
    public final RadioButton optionEight;

    @NonNull
    public final RadioButton optionNine;

    @NonNull
    public final GobikeTextView titleView;

    @NonNull
    public final GobikeTextView subtitleView;

    @NonNull
    public final GobikeTextView hintView;

    @NonNull
    public final RadioButton optionTen;

    @NonNull
    public final RadioButton optionEleven;

    /**
     * The scroll view is exposed so callers can change the scroll position directly, for example
     * to bring an option into view.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final UiKitTopBar topBar;

    @NonNull
    public final RadioButton optionTwelve;

    /**
     * Null until setViewModel runs; binding code in the subclass must allow for that.
     */
    @Bindable
    protected PaymentsFilterViewModel viewModel;

    /**
     * Twenty views are passed in a fixed, mixed order; it must match the caller's casts exactly,
     * since adjacent arguments share types and a swap would not be caught when compiling.
     */
    protected RadioOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LinearLayout optionsContainer, RadioButton optionOne,
                                  RadioButton optionTwo, RadioButton optionThree,
                                  RadioButton optionFour, RadioButton optionFive,
                                  RadioButton optionSix, Button confirmButton,
                                  RadioButton optionSeven, RadioButton optionEight,
                                  RadioButton optionNine, GobikeTextView titleView,
                                  GobikeTextView subtitleView, GobikeTextView hintView,
                                  RadioButton optionTen, RadioButton optionEleven,
                                  ScrollView scrollView, UiKitTopBar topBar,
                                  RadioButton optionTwelve) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionsContainer = optionsContainer;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        this.optionSix = optionSix;
        this.confirmButton = confirmButton;
        this.optionSeven = optionSeven;
        this.optionEight = optionEight;
        this.optionNine = optionNine;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.hintView = hintView;
        this.optionTen = optionTen;
        this.optionEleven = optionEleven;
        this.scrollView = scrollView;
        this.topBar = topBar;
        this.optionTwelve = optionTwelve;
    }

    /**
     * Subclasses store the model here and are expected to request a rebind so the views reflect
     * it.
     */
    public abstract void setViewModel(@Nullable PaymentsFilterViewModel viewModel);
}
