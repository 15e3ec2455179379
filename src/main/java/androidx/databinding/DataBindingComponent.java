package androidx.databinding;

/**
 * Every @BindingAdapter in the app is a static (top-level) function, so no instance adapter needs
 * a getter here.
 */
public interface DataBindingComponent {
}
