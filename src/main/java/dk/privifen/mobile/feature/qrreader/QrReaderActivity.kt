package dk.privifen.mobile.feature.qrreader

import android.Manifest
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import app.booking.InsertManualDialog
import app.booking.PopupWithIconDialog
import app.scanner.ScannerViewModel
import app.ui.binding.ScannerBinding
import com.journeyapps.barcodescanner.BarcodeCallback
import com.vaimoo.barisharing.R
import dk.privifen.mobile.model.IAsset
import dk.privifen.mobile.model.RideAction
import dk.privifen.mobile.ui.BaseGobikeActivity

/**
 * The QR reader the map's scan button opens: the camera reads the QR on a bike, or the user types
 * the code printed on it. The bike that passes the ride checks goes on to the vehicle tutorial or
 * interaction, which start the trip, as from the map; an unknown code is refused.
 */
class QrReaderActivity : BaseGobikeActivity() {

    lateinit var viewModel: ScannerViewModel

    internal lateinit var binding: ScannerBinding

    private var insertDialog: InsertManualDialog? = null

    private var torchOn = false

    /** The camera's decoded result; one code is read at a time. */
    internal val scanCallback = BarcodeCallback { result -> viewModel.findBike(result.text) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_reader)
        activityComponent.inject(this)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        binding.iconView.setOnClickListener { finish() }
        binding.flashIcon.setOnClickListener {
            torchOn = !torchOn
            if (torchOn) binding.barcodeView.setTorchOn() else binding.barcodeView.setTorchOff()
        }
        binding.actionButton.setOnClickListener { showInsertManual() }
        viewModel.rideAction.observe(this) { startRide(it) }
        viewModel.refusal.observe(this) { refuse(it.first, it.second) }
        if (!hasPermission(Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST_CODE)
        }
        binding.barcodeView.decodeSingle(scanCallback)
    }

    override fun onResume() {
        super.onResume()
        binding.barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeView.pause()
    }

    private fun showInsertManual() {
        binding.barcodeView.pause()
        val dialog = InsertManualDialog()
        dialog.setCallback { code -> viewModel.findBike(code) }
        dialog.dismissEvent.observe(this) {
            insertDialog = null
            binding.barcodeView.resume()
        }
        dialog.show(supportFragmentManager, DIALOG_TAG)
        insertDialog = dialog
    }

    /** A typed code is refused in its dialog; a scanned one in a popup, after which the camera reads again. */
    private fun refuse(title: Int, message: Int) {
        val dialog = insertDialog
        if (dialog != null) {
            dialog.setError(true)
            return
        }
        val popup = PopupWithIconDialog.Builder()
            .setTitleId(title)
            .setMessageId(message)
            .setPrimaryCtaTitleId(R.string.generic_close)
            .setIcon(R.drawable.ic_warning_uikit_blue)
            .build()
        popup.show(supportFragmentManager, DIALOG_TAG)
        binding.barcodeView.decodeSingle(scanCallback)
    }

    /**
     * As the map starts a ride: a 7-hub bike through its own screen and quiz; another straight to the
     * ride action once the safety onboarding was seen, else the onboarding first.
     */
    private fun startRide(action: RideAction) {
        insertDialog?.dismiss()
        val user = viewModel.user
        if (action.vehicle.type() == IAsset.Type.FREE_7_HUB) {
            navigator.openVehicle7Hub(this, action, appPrefs.isHubQuizShown(user?.userId.toString()))
        } else if (user != null && appPrefs.isOnTutorialShown(user.userId.toString())) {
            navigator.openRideAction(this, action)
        } else if (user != null) {
            navigator.openOnboardingSafety(this, action, viewModel.serviceHours)
        } else {
            navigator.openVehicleInteractionFinishing(this, action)
        }
        finish()
    }

    companion object {
        private const val DIALOG_TAG = "dialog"
        private const val CAMERA_REQUEST_CODE = 5
    }
}
