package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.subscription.SelectionStore;
import app.ui.binding.SelectFleetBottomSheetBinding;

import base.BaseBottomSheetFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet listing the fleets (tenants) to choose from. A tap on a row goes to the listener given
 * with the items; the close icon only dismisses.
 */
public final class FleetSelectBottomSheet extends BaseBottomSheetFragment {
    private final List<Object> items = new ArrayList<>();
    private SelectionStore listener;
    private SelectFleetBottomSheetBinding binding;

    /** Stores the rows and their listener; a list already shown is rebuilt. */
    public final void setItems(List<?> items, SelectionStore listener) {
        this.items.clear();
        this.items.addAll(items);
        this.listener = listener;
        if (binding != null) {
            bindList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SelectFleetBottomSheetBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.closeIcon.setOnClickListener(view -> dismiss());
        bindList();
        return binding.getRoot();
    }

    private void bindList() {
        if (listener != null) {
            binding.recyclerView.setAdapter(new FleetAdapter(new ArrayList<>(items), listener));
        }
    }
}
