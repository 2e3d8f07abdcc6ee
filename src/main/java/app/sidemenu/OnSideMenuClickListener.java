/*
 * Callback through which the side menu reports which item was tapped.
 */
package app.sidemenu;

public interface OnSideMenuClickListener {
   void onItemClick(SideMenuItem sideMenuItem);
}
