package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for an app. The app's binding
 * adapters are all static, so it asks for no adapter instances.
 */
public interface DataBindingComponent {
}
