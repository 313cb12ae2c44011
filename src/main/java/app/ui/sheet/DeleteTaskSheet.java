/*
 * Shows a bottom sheet that asks the user to confirm deleting an item. The title, message and
 * confirm-button text come from string resources, and the description is formatted into the
 * message. The confirm button hands the sheet and the item id to onConfirm, and the cancel button
 * hands the sheet and null to onCancel. Resource ids, the item id and both callbacks are written
 * to the saved-state Bundle and read back in onCreate, so the callbacks are stored with
 * putParcelable.
 */
package app.ui.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.ui.base.BottomSheetFragment;
import app.ui.base.SheetBinder;

import nz.tordemex.JobFlow.R;

public final class DeleteTaskSheet extends BottomSheetFragment {

    public Button confirmButton;
    public Button cancelButton;
    public TextView titleView;

    public int titleResId;
    public int confirmResId;

    /**
     * Id of the item to delete, passed as the value to onConfirm when confirm is pressed.
     */
    public long itemId;
    public String description;
    public int messageResId;
    public TextView messageView;

    /**
     * Either callback may be null, in which case its button click does nothing.
     */
    public SheetBinder<DeleteTaskSheet, Long> onConfirm;
    public SheetBinder<DeleteTaskSheet, Void> onCancel;

    /**
     * Sets default message and confirm-button resources; titleResId stays 0 unless it is assigned
     * afterwards.
     */
    public DeleteTaskSheet() {
        this.messageResId = R.string.delete_task_message;
        this.confirmResId = R.string.delete_task;
    }

    public DeleteTaskSheet(String description, long itemId, int messageResId, int confirmResId, int titleResId, SheetBinder<DeleteTaskSheet, Long> onConfirm, SheetBinder<DeleteTaskSheet, Void> onCancel) {
        // Runs the default constructor first, though each default it sets is then overwritten by
        // the arguments.
        this();

        this.description = description;
        this.itemId = itemId;
        this.messageResId = messageResId;
        this.confirmResId = confirmResId;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.titleResId = titleResId;
    }

    @Override
    public void onSheetClosed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle means a fresh sheet whose fields came from the constructor; otherwise the
        // stored values replace them, and the keys must match those written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            this.onConfirm = savedInstanceState.getParcelable("on_okay");
            this.onCancel = savedInstanceState.getParcelable("on_cancel");
            this.confirmResId = savedInstanceState.getInt("confirm_text");
            this.messageResId = savedInstanceState.getInt("delete_message");
            this.itemId = savedInstanceState.getLong("item_id");
            this.titleResId = savedInstanceState.getInt("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_delete_task, container, false);
        titleView = view.findViewById(R.id.textViewDeleteTaskTitle);
        // Each view lookup is null-checked, so a layout without that id is skipped rather than
        // failing.
        if (titleView != null) {
            titleView.setText(getString(titleResId));
        }
        messageView = view.findViewById(R.id.textViewDeleteTaskMessage);
        confirmButton = view.findViewById(R.id.buttonUpload);
        if (confirmButton != null) {
            confirmButton.setText(getString(confirmResId));
        }
        cancelButton = view.findViewById(R.id.buttonCancel);
        if (messageView != null) {
            // getString(int, Object...) treats the message resource as a format string and fills
            // its placeholder with description.
            messageView.setText(getString(messageResId, description));
        }
        if (confirmButton != null) {
            // Index 0 sends the click to the confirm branch of DeleteTaskClickHandler, and index 1
            // sends it to the cancel branch.
            confirmButton.setOnClickListener(new DeleteTaskClickHandler(0, this));
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new DeleteTaskClickHandler(1, this));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("on_okay", this.onConfirm);
        outState.putParcelable("on_cancel", this.onCancel);
        outState.putInt("confirm_text", this.confirmResId);
        outState.putInt("delete_message", this.messageResId);
        outState.putInt("title", this.titleResId);
        outState.putLong("item_id", this.itemId);
    }

    /**
     * One listener class serves both buttons and chooses its behaviour by index; owner is held as
     * Object and cast back to DeleteTaskSheet on each click.
     */
    public static final class DeleteTaskClickHandler implements View.OnClickListener {

        public final int index;
        public final Object owner;

        public DeleteTaskClickHandler(int index, Object owner) {
            this.index = index;
            this.owner = owner;
        }

        @Override
        public final void onClick(View view) {
            int i = index;
            // Index 0 confirms and 1 cancels; any other index reaches throw null, which raises a
            // NullPointerException.
            if (i != 0) {
                if (i == 1) {
                    DeleteTaskSheet deleteTaskSheet = (DeleteTaskSheet) owner;
                    SheetBinder<DeleteTaskSheet, Void> sheetBinder = deleteTaskSheet.onCancel;
                    if (sheetBinder != null) {
                        sheetBinder.bind(deleteTaskSheet, null);
                        return;
                    }
                    return;
                }
                throw null;
            }
            DeleteTaskSheet deleteTaskSheet = (DeleteTaskSheet) owner;
            // The item id is autoboxed to Long for the binder; a null onConfirm makes the click a
            // no-op.
            SheetBinder<DeleteTaskSheet, Long> sheetBinder = deleteTaskSheet.onConfirm;
            if (sheetBinder != null) {
                sheetBinder.bind(deleteTaskSheet, deleteTaskSheet.itemId);
            }
        }
    }

}
