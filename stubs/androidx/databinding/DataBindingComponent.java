// Stand-in for the interface that the data-binding compiler writes into each app
// (androidx.databinding.DataBindingComponent): the served runtime names it but does not ship it.
// The app declares no binding adapters that need an instance, so it has no members, as the
// compiler writes it then.
package androidx.databinding;

public interface DataBindingComponent {
}
