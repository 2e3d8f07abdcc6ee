/*
 * Exposes the styleable attribute arrays from R under names the custom views read with
 * obtainStyledAttributes. The class holds only static constants, and each one reads its array from
 * R.styleable when the class initializes.
 */
package app.lifecycle.network;

import com.vaimoo.barisharing.R;

/**
 * The attribute arrays the custom views read with obtainStyledAttributes. Each view reads its
 * values by position in the array (the declare-styleable order in values/attrs_widgets.xml).
 */
public final class StyleableIds {
    /**
     * The class only holds constants, so the private constructor keeps it from being instantiated.
     */
    private StyleableIds() {
    }

    /**
     * Each field refers to the same array object as its R.styleable entry, not to a copy, so
     * writing into one changes what the other holds.
     */
    public static final int[] actionBannerAttrs = R.styleable.UIKitActionBanner;
    public static final int[] assetCardAttrs = R.styleable.AssetCard;
    public static final int[] batteryViewAttrs = R.styleable.BatteryView;
    public static final int[] bikeCardAttrs = R.styleable.BikeCardView;
    public static final int[] dateInputViewAttrs = R.styleable.DateInputView;
    public static final int[] homePage = R.styleable.UikitHomePage;
    public static final int[] iconViewAttrs = R.styleable.IconView;
    public static final int[] menuRowAttrs = R.styleable.LeftIconTitleView;
    public static final int[] myProfileButton = R.styleable.UiKitMyProfileButton;
    public static final int[] phoneInputViewAttrs = R.styleable.PhoneInputView;
    public static final int[] progressButton = R.styleable.UiKitProgressButton;
    public static final int[] rideCardInfoAttrs = R.styleable.RideCardInfo;
    public static final int[] rightButtonsMapAttrs = R.styleable.RightButtonsMap;
    public static final int[] topBar = R.styleable.UiKitTopBar;
    public static final int[] underlineTextButton = R.styleable.UnderlineTextButton;
}
