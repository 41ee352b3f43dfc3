package androidx.databinding;

/**
 * The per-app component the data binding compiler generates. The app declares no instance binding
 * adapters, so it has no getters; the bindings receive it (or null) and pass it on.
 */
public interface DataBindingComponent {
}
