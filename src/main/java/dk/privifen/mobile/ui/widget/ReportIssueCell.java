package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One selectable row of the report issue screen.
 */
public final class ReportIssueCell extends LinearLayout {
    public ReportIssueCell(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setClickable(true);
    }
}
