package app.ui.base;

/**
 * A view is attached and detached across its lifecycle.
 * The view's setter is setView, or detachView in the presenters that give that name; attach and
 * attachView set the view unless a presenter gives its own.
 */
public interface Presenter<T extends ViewContract> {
    default void attach(T view) { setView(view); }
    void detach();
    default void detachView(T view) { setView(view); }

    default void attachView(T view) { attach(view); }

    default void setView(T view) { detachView(view); }

    /** The login and splash presenters attach their view under this name. */
    default void attachScope(T view) { setView(view); }
}
