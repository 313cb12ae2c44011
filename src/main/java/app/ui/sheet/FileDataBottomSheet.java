/*
 * Shows a bottom sheet for naming and commenting on a file before upload. The file name is split
 * on dots: only the part before the first dot can be edited, and everything after it is kept as
 * the extension and joined back on, in onPause and in FileDataClickListener. fileName, comment and
 * the two callbacks are fields that newInstance sets, onSaveInstanceState writes and onCreate
 * reads back. The view fields are cleared in onDestroyView.
 */
package app.ui.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.ui.base.BottomSheetFragment;
import app.ui.base.SheetBinder;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.JobFlow.R;

public final class FileDataBottomSheet extends BottomSheetFragment {

    @Override
    public void onDestroyView() {
        // Clearing the view references lets the old views be released; onPause and
        // FileDataClickListener check these fields for null.
        fileNameInput = null;
        commentInput = null;
        uploadButton = null;
        cancelButton = null;
        super.onDestroyView();
    }

    @Override
    public void onSheetClosed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The keys match those written in onSaveInstanceState; without saved state, the values
            // set by newInstance stay.
            fileName = savedInstanceState.getString("filename");
            comment = savedInstanceState.getString("comment");
            onUpload = savedInstanceState.getParcelable("on_upload");
            onCancel = savedInstanceState.getParcelable("on_cancel");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        outState.putString("filename", fileName);
        outState.putString("comment", comment);
        outState.putParcelable("on_upload", onUpload);
        outState.putParcelable("on_cancel", onCancel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater
                .inflate(R.layout.bottom_sheet_file_data, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");

        fileNameInput = view.findViewById(R.id.textInputEditFileName);
        commentInput = view.findViewById(R.id.textInputEditComment);
        uploadButton = (Button) view.findViewById(R.id.buttonUpload);
        cancelButton = (Button) view.findViewById(R.id.buttonCancel);

        if (this.fileName != null) {
            // Example: "report.final.pdf" splits into report, final and pdf, so the field shows
            // "report".
            List splitFilename = StringsKt.split(this.fileName, new String[]{"."}, false, 0);
            this.fileNameInput.setText(splitFilename != null ? (String) splitFilename
                    .get(0) : null);
            // The comment is restored only when a file name is set.
            this.commentInput.setText(this.comment);
        }

        if (uploadButton != null) {
            uploadButton.setOnClickListener(new FileDataClickListener(0, this));
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new FileDataClickListener(1, this));
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        String oldFilename = this.fileName;
        List splitFilename;
        if (oldFilename != null) {
            splitFilename = StringsKt.split(oldFilename, new String[]{"."}, false, 0);
        }
        else {
            splitFilename = null;
        }

        // Example: "report.final.pdf" gives ".final.pdf", and a name with no dot gives "". A limit
        // of -1 means no parts are dropped, so the "..." truncation marker never appears.
        String newExtension = splitFilename != null && splitFilename
                .size() > 1
                ? '.' + CollectionsKt
                .joinToString(splitFilename.subList(1, splitFilename.size()),
                        ".",
                        "",
                        "", -1,
                        "...",
                        null) :
                "";

        // The edited base name is joined to the old extension, so typing "summary" turns
        // "report.final.pdf" into "summary.final.pdf"; doing this on pause lets a later save or
        // recreated view keep the edit.
        this.fileName = (fileNameInput != null && fileNameInput.getText() != null
                ? fileNameInput.getText().toString()
                : null) + newExtension;
        this.comment = commentInput != null && commentInput.getText() != null
                ? commentInput.getText().toString()
                : null;
    }

    /**
     * Full file name including extension; the text up to its first dot is what the user edits.
     */
    public String fileName;

    public String comment;

    public TextInputEditText fileNameInput;

    public TextInputEditText commentInput;

    public Button uploadButton;

    public Button cancelButton;

    public SheetBinder<FileDataBottomSheet, String> onUpload;

    public SheetBinder<FileDataBottomSheet, Void> onCancel;

    /** A sheet for the named file; onUpload hears the name given, ':' and the comment. */
    public static FileDataBottomSheet newInstance(String fileName, SheetBinder onUpload, SheetBinder onCancel) {
        FileDataBottomSheet sheet = new FileDataBottomSheet();
        sheet.fileName = fileName;
        sheet.onUpload = onUpload;
        sheet.onCancel = onCancel;
        return sheet;
    }
}
