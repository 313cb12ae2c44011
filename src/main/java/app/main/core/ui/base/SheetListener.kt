package app.main.core.ui.base

import app.ui.base.SheetBinder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A sheet's result listener as the screens write it, an operator invoke; the sheets hand their
 * results on through SheetBinder.bind.
 */
interface SheetListener<S : BottomSheetDialogFragment, V> : SheetBinder<S, V> {
    operator fun invoke(sheet: S, value: V?)

    /**
     * bind forwards to invoke, so implementers write only invoke; the value may be null.
     */
    override fun bind(sheet: S, item: V?) = invoke(sheet, item)
}
