package app.ui.base;

/**
 * A view is attached and detached across its lifecycle.
 */
public interface Presenter<T extends ViewContract> {
    void attach(T view);
    void detach();
    void detachView(T view);
}
