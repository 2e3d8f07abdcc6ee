/*
 * Shows a list of tenants or plain strings as rows and reports a tapped row to a SelectionStore.
 * onCreateViewHolder inflates each row, and onBindViewHolder sets the title and click action by
 * item type, then sets the row box height from a dimension resource. The item count is the list's
 * size.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.vaimoo.barisharing.R
import dk.privifen.common.model.rest.data.enclosed.Tenant
import dk.privifen.mobile.ui.setViewVisibilityDefaults
import app.subscription.SelectionStore

class FleetAdapter(
    private val fleetList: List<Any?>,
    private val listener: SelectionStore
) : RecyclerView.Adapter<FleetAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.icon_issue)
        val title: TextView = itemView.findViewById(R.id.title_issue)
        private val arrow: ImageView = itemView.findViewById(R.id.arrow)
        val itemBox: ConstraintLayout = itemView.findViewById(R.id.item_box)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The item's runtime type decides the title and which selection arguments a click sends;
        // both supported branches hide the icon.
        when (val item = fleetList[position]) {
            is Tenant -> {
                holder.icon.setViewVisibilityDefaults(false)
                holder.title.text = item.tenantName
                holder.itemView.setOnClickListener {
                    // A tenant with a null tenantId ignores the tap; the id is read at click time,
                    // not at bind time.
                    item.tenantId?.let { tenantId ->
                        listener.selectTenantAndPriceList(item.tenantName, tenantId)
                    }
                }
            }
            is String -> {
                holder.icon.setViewVisibilityDefaults(false)
                holder.title.text = item
                holder.itemView.setOnClickListener {
                    // A string item is sent as both the name and the id.
                    listener.selectTenantAndPriceList(item, item)
                }
            }
            // Unsupported item types are left unbound
            else -> return
        }

        // Reached only for Tenant and String items, since the else branch returns first.
        applyItemHeight(holder)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.issue_row, parent, false)
        return ItemViewHolder(view)
    }

    private fun applyItemHeight(holder: ItemViewHolder) {
        // The cast throws if the box's parent supplies layout params that are not
        // MarginLayoutParams.
        val params = holder.itemBox.layoutParams as ViewGroup.MarginLayoutParams
        params.height = holder.itemView.context
            .resources
            .getDimensionPixelSize(R.dimen.bikepass_fleet_item_box)
        // Assigning the params back makes the view apply the new height.
        holder.itemBox.layoutParams = params
    }

    override fun getItemCount(): Int = fleetList.size
}
