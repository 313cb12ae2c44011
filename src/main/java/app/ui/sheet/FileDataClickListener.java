/*
 * Handles the two buttons of FileDataBottomSheet by action code. Action 0 rebuilds the file name
 * from the edited base name and the stored extension, then passes "name:comment" to onUpload;
 * action 1 calls onCancel with null. Any other code throws on click.
 */
package app.ui.sheet;

import android.view.View;

import app.ui.base.SheetBinder;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FileDataClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        int index = action;

        String oldFilename;
        List filename;
        String newExtension;
        String fileExtension;
        String fileName;
        String comment;
        FileDataBottomSheet fileSheet;
        switch (index){
        case 0:
            oldFilename = ((FileDataBottomSheet) this.sheet).fileName;
            if (oldFilename != null) {
                filename = StringsKt.split(oldFilename, new String[]{"."}, false, 0);
            } else {
                filename = null;
            }

            // The extension is recomputed from the sheet's stored fileName in the same way as in
            // onPause; for example, "photo.jpg" keeps ".jpg".
            newExtension = filename != null && filename
                    .size() > 1 ?
                    '.' + CollectionsKt.joinToString(
                            filename.subList(1, filename.size()),
                            ".", "",
                            "", -1, "...",
                            null) : "";
            TextInputEditText fileNameInput = ((FileDataBottomSheet) this.sheet).fileNameInput;
            fileExtension = fileNameInput != null && fileNameInput.getText() != null
                    ? fileNameInput.getText().toString() : null;
            // Joins the edited base name and the extension: "site" plus ".jpg" gives "site.jpg".
            fileName = Intrinsics.stringPlus(fileExtension, newExtension);
            TextInputEditText commentInput = ((FileDataBottomSheet) this.sheet).commentInput;
            comment = commentInput != null && commentInput.getText() != null
                    ? commentInput.getText().toString() : null;
            if (comment == null) {
                // A missing comment becomes empty, so the value still ends with the colon.
                comment = "";
            }

            // Example: the name "site.jpg" and the comment "roof" give "site.jpg:roof".
            comment = fileName + ":" + comment;
            fileSheet = (FileDataBottomSheet) this.sheet;
            SheetBinder onUpload = fileSheet.onUpload;
            if (onUpload != null){
                onUpload.bind(fileSheet, comment);
            }
            return;
        case 1:
            fileSheet = (FileDataBottomSheet) this.sheet;
            SheetBinder<FileDataBottomSheet, Void> onCancel = fileSheet.onCancel;
            if (onCancel != null){
                onCancel.bind(fileSheet, null);
            }

            return;
        default:
            throw null;
        }
    }

    public final int action;

    /**
     * Held as Object and cast on each click, so it must be a FileDataBottomSheet.
     */
    public final Object sheet;

    public FileDataClickListener(int action, Object sheet) {
        super();
        this.action = action;
        this.sheet = sheet;
    }
}
