/*
 * Parcelable callback that takes one value of type T per accept call.
 */
package app.ui.base;

import android.os.Parcelable;

public interface ValueSink<T> extends Parcelable {
    void accept(T value);
}
