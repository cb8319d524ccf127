/* Stand-in for the androidx data-binding runtime (not served by Maven Central): DataBindingComponent. */
package androidx.databinding;

/** Carries binding adapter instances; the bindings here use static adapters only. */
public interface DataBindingComponent {
}
