package app.ui.base;

/**
 * A view is attached and detached across its lifecycle.
 * Presenters give attach or attachView, and detachView (the view's setter) or setView; each of the
 * two names reaches the one given.
 */
public interface Presenter<T extends ViewContract> {
    default void attach(T view) { attachView(view); }
    void detach();
    default void detachView(T view) { setView(view); }

    default void attachView(T view) { attach(view); }

    default void setView(T view) { detachView(view); }
}
