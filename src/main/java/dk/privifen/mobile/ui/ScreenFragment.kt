/*
 * A base for fragment screens that inflates the layout from getLayoutId. In onCreate it builds a
 * ProfileInjector from the application component, and on each start it reports a screen view when
 * screenTitle is set.
 */
package dk.privifen.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.di.DeleteAccountModule
import app.di.ProfileInjector
import dk.privifen.mobile.GobikeApp
import javax.inject.Inject

abstract class ScreenFragment : Fragment() {

    @Inject lateinit var navigator: IntentNavigator
    @Inject lateinit var analyticsLogger: AnalyticsTracker
    lateinit var fragmentSubcomponent: ProfileInjector
        private set

    open val screenTitle: String? = null

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs an attached activity whose application is GobikeApp, or the cast throws.
        // fragmentSubcomponent is usable only after this line.
        fragmentSubcomponent = ((activity?.application as GobikeApp).appComponent
            .plus(DeleteAccountModule(this)))
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onStart() {
        super.onStart()
        // Logs only when both the title and the class's simple name exist; anonymous subclasses
        // have no simple name.
        screenTitle?.let {
            this::class.simpleName?.let { className ->
                analyticsLogger.logScreen(it, className)
            }
        }
    }

    fun setActivityTitle(title: String) {
        // Does nothing unless the host activity is a BaseBindingActivity.
        activity?.takeIf { it is BaseBindingActivity }?.let { (it as BaseBindingActivity).setTitle(title) }
    }
}
