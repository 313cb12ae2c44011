/*
 * Shows a bottom sheet where the user picks a task template from a spinner, then confirms or
 * cancels. onCreateView inflates the layout and queues a coroutine on the main dispatcher that
 * fills the spinner with template names and restores the chosen index. It then wires the spinner
 * and both buttons to listeners that read this sheet's fields. templates, selectedIndex and the
 * onOkay and onCancel callbacks are shared with AddTaskClickListener, which reads them on click.
 * onSaveInstanceState and onCreate carry these fields across recreation, storing a missing index
 * as -1.
 */
package app.ui.sheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SpinnerAdapter;

import app.ui.base.BottomSheetFragment;
import app.ui.base.SheetBinder;

import fr.ganfra.materialspinner.MaterialSpinner;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.network.job.models.JobTaskTemplate;

public final class AddTaskBottomSheet extends BottomSheetFragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.bottom_sheet_add_task, container,
                false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // The widgets are kept in fields because the coroutine and the click listeners read them
        // from the sheet after this method returns.
        this.uploadButton = (Button) view.findViewById(R.id.buttonUpload);
        this.cancelButton = (Button) view.findViewById(R.id.buttonCancel);
        this.spinner = (MaterialSpinner) view.findViewById(R.id.spinnerTaskTemplate);
        CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();

        // Fills the spinner with the template names and restores the selection
        @DebugMetadata(
                c = "nz.tordemex.jobflow.ui.bottomsheets.BottomSheetAddTask$onCreateView$1",
                f = "BottomSheetAddTask.kt",
                l = {},
                m = "invokeSuspend"
        )
        final class SetupSpinner extends SuspendLambda
                implements Function2<Object, Continuation<? super Unit>, Object> {
            // invoke runs the same spinner setup as invokeSuspend directly; it ignores the scope
            // and uses the completion only to read its context.
            @Override
            public final Object invoke(Object scope, Continuation<? super Unit> completionObject) {
                Continuation completion = (Continuation) completionObject;
                Intrinsics.checkNotNullParameter(completion, "completion");
                AddTaskBottomSheet sheet = AddTaskBottomSheet.this;
                completion.getContext();
                Unit unit = Unit.INSTANCE;
                kotlin.ResultKt.throwOnFailure(unit);
                Context context = sheet.requireContext();
                Iterable templates = sheet.templates;
                List names;
                if (templates != null) {
                    // The list is presized to the templates' collection size, or to 10 when the
                    // iterable's size is not known.
                    names = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(templates, 10));
                    for (JobTaskTemplate template : (Iterable<JobTaskTemplate>) templates) {
                        names.add(template.getName());
                    }
                } else {
                    // With no templates the spinner still gets an adapter, backed by an empty
                    // list.
                    names = EmptyList.INSTANCE;
                }
                sheet.adapter = new ArrayAdapter<>(context, R.layout.list_item_spinner, names);
                MaterialSpinner spinner = sheet.spinner;
                if (spinner != null) {
                    spinner.setAdapter(sheet.adapter);
                }
                Integer index = sheet.selectedIndex;
                if (index != null) {
                    MaterialSpinner selectionSpinner = sheet.spinner;
                    if (selectionSpinner != null) {
                        // The spinner position is one past the stored template index, because
                        // AddTaskClickListener uses selectedIndex directly as the index into
                        // templates; selectedIndex 0 selects spinner position 1.
                        selectionSpinner.setSelection(index.intValue() + 1);
                    }
                }
                return unit;
            }

            @Override
            public final Continuation<Unit> create(Object value,
                    Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                // create builds a fresh lambda for each run; the value argument is not used.
                return (Continuation<Unit>) (Continuation) new SetupSpinner(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // throwOnFailure rethrows if the coroutine was resumed with a failure, before any
                // view work is done.
                kotlin.ResultKt.throwOnFailure(result);
                AddTaskBottomSheet sheet = AddTaskBottomSheet.this;
                Context context = sheet.requireContext();
                Iterable templates = AddTaskBottomSheet.this.templates;
                List names;
                if (templates != null) {
                    ArrayList templateNames = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(templates, 10));
                    names = templateNames;
                    for (JobTaskTemplate template : (Iterable<JobTaskTemplate>) templates) {
                        templateNames.add(template.getName());
                    }
                } else {
                    names = EmptyList.INSTANCE;
                }
                // The adapter field is replaced on each run, and the spinner gets it only if the
                // spinner was found in the layout.
                sheet.adapter = new ArrayAdapter<>(context, R.layout.list_item_spinner, names);
                AddTaskBottomSheet adapterSheet = AddTaskBottomSheet.this;
                MaterialSpinner spinner = adapterSheet.spinner;
                if (spinner != null) {
                    spinner.setAdapter(adapterSheet.adapter);
                }
                AddTaskBottomSheet selectionSheet = AddTaskBottomSheet.this;
                Integer index = selectionSheet.selectedIndex;
                if (index != null) {
                    MaterialSpinner selectionSpinner = selectionSheet.spinner;
                    if (selectionSpinner != null) {
                        selectionSpinner.setSelection(index.intValue() + 1);
                    }
                }
                return Unit.INSTANCE;
            }

            SetupSpinner(Continuation completion) {
                super(2, completion);
            }
        }
        // launch on Dispatchers.Main queues the setup onto the main thread instead of running it
        // inline, so the adapter is attached after onCreateView returns; the sheet itself serves
        // as the coroutine scope.
        kotlinx.coroutines.BuildersKt.launch(this, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SetupSpinner(null));

        MaterialSpinner spinner = this.spinner;
        if (spinner != null){
            spinner.setOnItemSelectedListener(new PositionSelectionListener(this));
        }

        Button upload = this.uploadButton;
        if (upload != null){
            // Action 0 sends the upload button to the confirm branch of AddTaskClickListener, and
            // action 1 sends the cancel button to the cancel branch.
            upload.setOnClickListener(new AddTaskClickListener(0, this));
        }

        Button cancel = this.cancelButton;
        if (cancel != null){
            cancel.setOnClickListener(new AddTaskClickListener(1, this));
        }

        return view;
    }

    @Override
    public void onSheetClosed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.onOkay = (SheetBinder) savedInstanceState
                    .getParcelable("on_okay");
            this.onCancel = (SheetBinder) savedInstanceState
                    .getParcelable("on_cancel");
            // getInt returns 0 when the key is absent; -1 is what onSaveInstanceState writes for
            // "no selection", and it is turned back into null below.
            this.selectedIndex = savedInstanceState.getInt("index");
            Integer index = selectedIndex;
            if (index != null && index == -1) {
                selectedIndex = null;
            }

            // An absent key gives null templates.
            this.templates = (List) savedInstanceState
                    .getParcelableArrayList("templates");
            MaterialSpinner spinner = this.spinner;
            if (spinner != null) {
                Integer current = selectedIndex;
                // -1 is passed when no index was restored.
                int selection = current != null ? current : -1;
                spinner.setSelection(selection);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        outState.putParcelable("on_okay", this.onOkay);
        outState.putParcelable("on_cancel", this.onCancel);
        List savedTemplates = this.templates;
        ArrayList templateList;
        if (savedTemplates != null) {
            // The templates are copied into an ArrayList because putParcelableArrayList takes that
            // type; a null list is saved as an empty one, so after a restore templates is empty
            // rather than null.
            templateList = new ArrayList(savedTemplates);
        } else {
            savedTemplates = EmptyList.INSTANCE;
            templateList = new ArrayList((savedTemplates));
        }

        outState.putParcelableArrayList("templates", templateList);
        Integer index = this.selectedIndex;
        // A null selection is written as -1, the marker that onCreate turns back into null.
        outState.putInt("index", index != null ? index.intValue() : -1);
    }

    public MaterialSpinner spinner;

    public Button uploadButton;

    public Button cancelButton;

    public SpinnerAdapter adapter;

    /**
     * Templates offered in the spinner, in the order that selectedIndex indexes.
     */
    public List<JobTaskTemplate> templates;

    /**
     * Index into templates of the chosen template, or null when none is chosen.
     */
    public Integer selectedIndex;

    /**
     * Called by AddTaskClickListener with this sheet and the chosen template, or with null when
     * there is none.
     */
    public SheetBinder<AddTaskBottomSheet, JobTaskTemplate> onOkay;

    public SheetBinder<AddTaskBottomSheet, Void> onCancel;
}
