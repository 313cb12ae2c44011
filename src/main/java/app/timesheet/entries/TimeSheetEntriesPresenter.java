package app.timesheet.entries;

import androidx.lifecycle.LiveData;

import app.ui.base.Presenter;

import e.s.b0;

import i.m_2;
import i.p.d;

import n.a.a.f_2;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

/**
 * Presenter for one day's entries; getEntries and isLoading are keyed by the same date value.
 */
public interface TimeSheetEntriesPresenter extends Presenter<TimeSheetEntriesView> {

  /**
   * Suspending save; the continuation completes once the entry has been handled.
   */
  Object saveEntry(TimeSheetEntry entry, d<? super m_2> continuation);

  LiveData<b0<TimeSheetEntry>> getEntries(f_2 date);

  LiveData<Boolean> isLoading(f_2 date);
}
