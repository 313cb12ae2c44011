/*
 * Handles the two buttons of NoteBottomSheet by action code: 0 passes the note field's text to
 * onSave, and 1 passes null to onCancel. Any other code throws on click.
 */
package app.ui.sheet;

import android.text.Editable;
import android.view.View;

import app.ui.base.ValueSink;

import com.google.android.material.textfield.TextInputEditText;

public final class NoteClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        int which = action;

        TextInputEditText input;
        Editable noteText;
        String text;
        switch (which){
        case 0:
            input = ((NoteBottomSheet) sheet).noteInput;
            // A missing input or text is sent as "", so onSave never receives null.
            if (input == null || (noteText = input.getText()) == null
                    || (text = noteText.toString()) == null) {
                text = "";
            }

            ValueSink<String> onSave = ((NoteBottomSheet) sheet).onSave;
            if (onSave != null){
                onSave.accept(text);
            }
            return;
        case 1:
            ValueSink<Void> onCancel = ((NoteBottomSheet) sheet).onCancel;
            if (onCancel != null){
                onCancel.accept(null);
            }

            return;
        default:
            throw null;
        }
    }

    public final int action;

    /**
     * Must be a NoteBottomSheet, since both branches cast it.
     */
    public final Object sheet;

    public NoteClickListener(int action, Object sheet) {
        super();
        this.action = action;
        this.sheet = sheet;
    }
}
