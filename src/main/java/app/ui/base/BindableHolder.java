/*
 * Empty marker type that bounds the holders BaseListAdapter binds items into.
 */
package app.ui.base;

public interface BindableHolder {
}
