package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.subscription.SelectionStore
import app.ui.binding.SelectFleetBottomSheetBinding
import app.ui.sheet.BottomSheetFragment

/**
 * Bottom sheet listing the fleets (tenants, or their names) given with setItems; a tap on one
 * hands it to the listener, which closes the sheet when it is done.
 */
class FleetSelectBottomSheet : BottomSheetFragment() {
    private var items: List<Any?> = emptyList()
    private var listener: SelectionStore? = null

    /** Call before the sheet is shown; without it the list stays empty. */
    fun setItems(items: List<Any?>, listener: SelectionStore) {
        this.items = items
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SelectFleetBottomSheetBinding.inflate(inflater, container, false)
        binding.closeIcon.setOnClickListener { dismiss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        listener?.let { binding.recyclerView.adapter = FleetAdapter(items, it) }
        return binding.root
    }
}
