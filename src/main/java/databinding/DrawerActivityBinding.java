/*
 * Exposes an activity's drawer layout, the frame that holds its main content and the panel shown
 * inside the drawer, all as final references set in the constructor. It has no inflate helpers and
 * no bindable variables.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerActivityBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final FrameLayout contentFrame;
    public final LinearLayout drawerContent;

    protected DrawerActivityBinding(Object bindingComponent, View root, int localFieldCount, DrawerLayout drawerLayout,
            FrameLayout contentFrame, LinearLayout drawerContent) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.contentFrame = contentFrame;
        this.drawerContent = drawerContent;
    }
}
