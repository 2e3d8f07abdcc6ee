/*
 * Abstract holder for a screen with a top bar above several linear-layout sections, including
 * price lists and a buttons container; it binds no data.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class  TopBarListBinding extends ViewDataBinding {

    public final LinearLayout bikePriceList;
    public final LinearLayout activityProductDetailsBikePriceContainer;
    public final LinearLayout ebikePriceList;
    public final LinearLayout activityProductDetailsEbikePriceContainer;
    public final LinearLayout fifthSection;
    public final LinearLayout buttonsContainer;
    public final UiKitTopBar topBar;

    /**
     * Parameter names differ from field names: firstSection is stored as bikePriceList and
     * thirdSection as ebikePriceList, so subclasses must pass those views in these positions.
     */
    protected TopBarListBinding(final Object o, final View view, final int n, final LinearLayout firstSection, final LinearLayout activityProductDetailsBikePriceContainer, final LinearLayout thirdSection, final LinearLayout activityProductDetailsEbikePriceContainer, final LinearLayout fifthSection, final LinearLayout buttonsContainer, final UiKitTopBar topBar) {
        super(o, view, n);
        this.bikePriceList = firstSection;
        this.activityProductDetailsBikePriceContainer = activityProductDetailsBikePriceContainer;
        this.ebikePriceList = thirdSection;
        this.activityProductDetailsEbikePriceContainer = activityProductDetailsEbikePriceContainer;
        this.fifthSection = fifthSection;
        this.buttonsContainer = buttonsContainer;
        this.topBar = topBar;
    }
}
