/*
 * Shows a duration picker in an alert dialog and, when OK is pressed, converts the chosen
 * milliseconds to a threeten Duration and hands it to an optional listener. The framework
 * recreates fragments through the no-argument constructor, which leaves the listener null. Until a
 * setter supplies a listener again, OK only closes the dialog. Cancel uses one shared listener
 * that just dismisses.
 */
package app.timeduration;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import mobi.upod.timedurationpicker.TimeDurationPicker;

import nz.tordemex.JobFlow.R;

import org.jetbrains.annotations.NotNull;

public final class TimeDurationDialog extends AppCompatDialogFragment {

    public OnDurationSetListener durationListener;

    public TimeDurationDialog() {
        durationListener = null;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The view is inflated with a null parent, so the layout root's parameters are not
        // applied; the builder below receives the view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.time_duration_picker_dialog, null);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        TimeDurationPicker picker = view.findViewById(R.id.timeDurationInput);
        Resources resources = getResources();
        Context context = getContext();
        // The primary color is resolved against the current theme, or with no theme when the
        // fragment is detached. In that state, requireContext on the next line throws
        // IllegalStateException.
        int color = resources.getColor(R.color.colorPrimary, context != null ? context.getTheme() : null);
        picker.setBackgroundColor(requireContext().getColor(R.color.colorWhite));
        picker.setDurationDisplayBackgroundColor(color);
        picker.setTimeUnits(1);

        // The alert parameters are filled in directly on the builder
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(view);
        builder.setIcon(R.drawable.ic_timer);
        builder.setPositiveButton(R.string.okay, (dialog1, which) -> {
            if (picker != null) {
                long duration = picker.getDuration();
                // The dialog closes even when no listener is set.
                dialog1.dismiss();
                TimeDurationDialog fragment = TimeDurationDialog.this;
                OnDurationSetListener listener = fragment.durationListener;
                if (listener != null) {
                    // Split the picked milliseconds into whole seconds and non-negative nanoseconds
                    long seconds = duration / 1000L;
                    // Worked example: 90500 ms gives 90 s and 500 ms, which is 500,000,000 ns. For
                    // -1500 ms, division gives -1 s and -500 ms, and the correction turns this
                    // into -2 s plus 500 ms, still -1.5 s. The nanosecond part is at most
                    // 999,000,000, which fits in an int.
                    int millis = (int) (duration % 1000L);
                    if (millis < 0) {
                        millis += 1000;
                        seconds -= 1L;
                    }
                    org.threeten.bp.Duration background = org.threeten.bp.Duration.ofSeconds(seconds, millis * 1000000);
                    listener.onDurationSet(fragment, background);
                }
            }
        });
        // One stateless instance serves every dialog because it only dismisses.
        builder.setNegativeButton(R.string.cancel, TimeDurationDialog.DismissClickListener.instance);
        Dialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "AlertDialog.Builder(requ…) }\n            .create()");
        return dialog;
    }

    public TimeDurationDialog(OnDurationSetListener durationListener) {
        this.durationListener = durationListener;
    }

    /** The listener as the time sheet form points a restored dialog back at itself. */
    public void setDurationListener(OnDurationSetListener listener) {
        this.durationListener = listener;
    }

    public interface OnDurationSetListener {

        void onDurationSet(@NotNull TimeDurationDialog dialog, @NotNull org.threeten.bp.Duration duration);
    }

    public static final class DismissClickListener implements DialogInterface.OnClickListener {

        public static final TimeDurationDialog.DismissClickListener instance = new TimeDurationDialog.DismissClickListener();

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /** The listener as the finish screen points a restored dialog back at itself. */
    public OnDurationSetListener getListener() {
        return durationListener;
    }

    /**
     * This writes the same field as setDurationListener, so whichever setter is called last wins.
     */
    public void setListener(OnDurationSetListener listener) {
        this.durationListener = listener;
    }
}
