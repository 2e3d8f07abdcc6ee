package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.UiKitTopBar;

/**
 * Base for a top bar over six section containers. The sections share one type, so a swapped
 * argument still compiles; subclasses must pass them first to sixth.
 */
public abstract class  TopBarListBinding extends ViewDataBinding {

    public final LinearLayout firstSection;
    public final LinearLayout secondSection;
    public final LinearLayout thirdSection;
    public final LinearLayout fourthSection;
    public final LinearLayout fifthSection;
    public final LinearLayout sixthSection;
    public final UiKitTopBar topBar;

    protected TopBarListBinding(final Object o, final View view, final int n, final LinearLayout firstSection, final LinearLayout secondSection, final LinearLayout thirdSection, final LinearLayout fourthSection, final LinearLayout fifthSection, final LinearLayout sixthSection, final UiKitTopBar topBar) {
        super(o, view, n);
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.fifthSection = fifthSection;
        this.sixthSection = sixthSection;
        this.topBar = topBar;
    }
}
