package androidx.databinding;

/** Generated per app by the data-binding compiler (getters for @BindingAdapter instances); the app declares none. */
public interface DataBindingComponent {
}
