/*
 * Shows a bottom sheet with a single note field and save and cancel buttons. The note text is
 * copied into the note field on pause and written to the saved state along with both callbacks.
 * onCreate reads these back, and the text is put into the input again when the view is created.
 * NoteClickListener reads the input and the callbacks on click.
 */
package app.ui.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.ui.base.BottomSheetFragment;
import app.ui.base.ValueSink;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.JobFlow.R;

public final class NoteBottomSheet extends BottomSheetFragment {

    @Override
    public void onSheetClosed() {
    }

    @Override
    public void onDestroyView() {
        // The view references are cleared so that NoteClickListener and onPause see null rather
        // than a destroyed view.
        noteInput = null;
        uploadButton = null;
        cancelButton = null;
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            note = savedInstanceState.getString("note");
            onSave = savedInstanceState.getParcelable("on_save");
            onCancel = savedInstanceState.getParcelable("on_cancel");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater
                .inflate(R.layout.bottom_sheet_note, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");

        noteInput = view.findViewById(R.id.textInputEditComment);
        uploadButton = (Button) view.findViewById(R.id.buttonUpload);
        cancelButton = (Button) view.findViewById(R.id.buttonCancel);

        if (note != null) {
            // Restores text kept from an earlier view or from saved state; noteInput is not
            // null-checked here, so the layout must contain it.
            noteInput.setText(note);
        }

        if (uploadButton != null) {
            // Action 0 is save and action 1 is cancel in NoteClickListener.
            uploadButton.setOnClickListener(new NoteClickListener(0, this));
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new NoteClickListener(1, this));
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        outState.putString("note", note);
        outState.putParcelable("on_save", onSave);
        outState.putParcelable("on_cancel", onCancel);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Copying the text on pause lets onSaveInstanceState and a recreated view keep what the
        // user typed.
        note = noteInput != null && noteInput.getText() != null
                ? noteInput.getText().toString() : null;
    }

    /**
     * Text kept across view and fragment recreation; null when nothing has been kept.
     */
    public String note;

    public ValueSink<String> onSave;

    public ValueSink<Void> onCancel;

    public TextInputEditText noteInput;

    public Button uploadButton;

    public Button cancelButton;
}
