/*
 * Base activity that inflates a fragment-holder layout through data binding, keeps the resulting
 * top-bar binding and adds fragments into its frame. onCreate runs the superclass setup, then
 * initBinding, then bindCallbacks. bindCallbacks reads the binding, so it must run after
 * initBinding.
 */
package dk.privifen.mobile.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.FrameTopBarBinding;

public abstract class BaseBindingActivity extends BaseGobikeActivity {
    public FrameTopBarBinding binding;

    private final void initBinding() {
        // The generic binding is cast to FrameTopBarBinding, so this layout must produce that
        // binding type or the cast throws ClassCastException.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, com.vaimoo.barisharing.R.layout.activity_fragment_holder);
        this.setBinding((FrameTopBarBinding)contentBinding);
        this.getActivitySubcomponent().inject(this);
        // With a lifecycle owner set, LiveData used in the layout's binding expressions updates
        // the views.
        this.getBinding().setLifecycleOwner(this);
    }

    private final void bindCallbacks() {
        this.getBinding().topBar.setCallback(this);
    }

    public final void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FrameTopBarBinding currentBinding = this.getBinding();
        // The fragment goes into the binding's frameLayout container under the given tag, so it
        // can later be found by that tag.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction().add(currentBinding.frameLayout.getId(), fragment, tag);
        if (addToBackStack) {
            // A null back-stack entry name means Back pops this transaction without naming it.
            transaction.addToBackStack(null);
        }

        transaction.commit();
    }

    public final FrameTopBarBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(FrameTopBarBinding binding) {
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initBinding();
        this.bindCallbacks();
    }
}
