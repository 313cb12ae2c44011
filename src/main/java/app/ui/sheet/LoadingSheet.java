/*
 * Shows a progress bottom sheet with a title and subtitle. Both texts live in fields: onCreateView
 * puts them into the text views, onPause reads them back, and onSaveInstanceState stores them so
 * onCreate can restore them after recreation.
 */
package app.ui.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.base.BottomSheetFragment;
import nz.tordemex.JobFlow.R;

public final class LoadingSheet extends BottomSheetFragment {
    public TextView titleText;
    public TextView subTitleText;
    public String title;
    public String subTitle;

    @Override
    public void clearFindViewByIdCache() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without saved state the fields keep whatever was assigned before the sheet was shown.
        if (savedInstanceState != null) {
            this.title = savedInstanceState.getString("title");
            this.subTitle = savedInstanceState.getString("sub_title");
        }
    }

    @Override
    public void onDestroyView() {
        this.titleText = null;
        this.subTitleText = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_loading, container, false);
        this.titleText = (TextView) view.findViewById(R.id.textViewLoadingTitle);
        this.subTitleText = (TextView) view.findViewById(R.id.textViewLoadingSubTitle);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBarLoading);
        // The subtitle is applied only when a title is set; with a null title both views keep
        // their layout text.
        if (this.title != null) {
            TextView textView = this.titleText;
            textView.setText(this.title);
            TextView textView2 = this.subTitleText;
            textView2.setText(this.subTitle);
        }
        return view;
    }

    @Override
    public void onPause() {
        String str;
        String str2 = null;
        CharSequence text;
        CharSequence text2;
        // Marks the lifecycle callback as handled
        super.onPause();
        // Reading the texts back means text set on the views after creation also becomes part of
        // the saved state.
        TextView textView = this.titleText;
        if (textView == null || (text2 = textView.getText()) == null) {
            str = null;
        } else {
            str = text2.toString();
        }
        this.title = str;
        TextView textView2 = this.subTitleText;
        if (!(textView2 == null || (text = textView2.getText()) == null)) {
            str2 = text.toString();
        }
        this.subTitle = str2;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones onCreate reads; a null title or subtitle is stored and
        // restored as null.
        outState.putString("title", this.title);
        outState.putString("sub_title", this.subTitle);
    }
}
