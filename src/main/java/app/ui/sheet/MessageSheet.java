/*
 * Shows a one-message bottom sheet whose button dismisses it. The message lives in title: the
 * constructor sets it, onCreate restores it, onCreateView writes it into the view, onPause reads
 * it back and onSaveInstanceState saves it.
 */
package app.ui.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.ui.base.BottomSheetFragment;
import nz.tordemex.JobFlow.R;

public final class MessageSheet extends BottomSheetFragment {
    public TextView titleText;
    public Button messageButton;
    public String title;

    @Override
    public void clearFindViewByIdCache() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onDestroyView() {
        this.titleText = null;
        this.messageButton = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_message, container, false);
        this.titleText = (TextView) view.findViewById(R.id.textViewLoadingTitle);
        this.messageButton = (Button) view.findViewById(R.id.buttonMessageBottomSheet);
        // The layout's own text stays when no message is set.
        if (this.title != null) {
            TextView textView = this.titleText;
            textView.setText(this.title);
        }
        Button button = this.messageButton;
        // Any tap on the button dismisses the sheet; no result is passed back to the caller.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                MessageSheet.this.dismiss();
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        String str;
        CharSequence text;
        // Marks the lifecycle callback as handled
        super.onPause();
        TextView textView = this.titleText;
        if (textView == null || (text = textView.getText()) == null) {
            str = null;
        } else {
            str = text.toString();
        }
        // Keeps the shown text so a recreated sheet displays the same message.
        this.title = str;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", this.title);
    }

    /**
     * Used by the framework on recreation, when the message comes from the Bundle instead.
     */
    public MessageSheet() {
    }

    /**
     * The message is kept in title and shown as the sheet's heading text.
     */
    public MessageSheet(String message) {
        this.title = message;
    }
}
