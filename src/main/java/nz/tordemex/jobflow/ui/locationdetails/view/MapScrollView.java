/*
 * A ScrollView that never intercepts touch events, so children such as an embedded map get drags
 * first; the scroll view handles only touches they leave unconsumed. The constructor rejects a
 * null context or attribute set.
 */
package nz.tordemex.jobflow.ui.locationdetails.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class MapScrollView extends ScrollView {
    public MapScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
