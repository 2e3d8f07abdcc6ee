/*
 * Shows a dialog whose panel lists the crash reporter's log entries as expandable items, built
 * when the view is created, and a confirm button that closes it.
 */
package app.booking

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.core.ListViewBuilder
import app.sidemenu.CrashReporter
import app.ui.binding.ButtonListBinding
import com.vaimoo.barisharing.R

class LogDialogFragment : DialogFragment() {

    private lateinit var binding: ButtonListBinding

    private val layoutId = R.layout.log_dialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val context = context
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.log_dialog,
                container,
                false
            )

        // Items are added only while the fragment has a context, and the entries are copied into a
        // new list before they go to the builder.
        this.context?.let {
            val panel = binding.buttonContainer
            ListViewBuilder.addExpandableItems(
                panel,
                CrashReporter.getInstanceLazy().value.getLogEntries().toList(),
                it
            );
        }

        binding.confirmButton.setOnClickListener({
            onCopyClick(it)
        })

        return binding.root
    }

    /**
     * This only dismisses the dialog, and the clicked view is not used.
     */
    private fun onCopyClick(v: View) {
        dismiss();
    }

}
