/*
 * Holds one site row's text views and implements SiteView so the presenter can fill it. A tap on
 * the row reports its adapter position to the presenter's loadItem, which looks the item up and
 * passes it to the click listener.
 */
package app.ui.sheet.site.item;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.selectsite.SitePresenter;
import app.ui.selectsite.SiteView;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.JobFlow.R;

public final class SiteItemViewHolder extends RecyclerView.ViewHolder implements SiteView {

    public final TextView addressText;
    public final TextView cityText;
    public final TextView typeText;
    public final TextView titleText;

    public final SitePresenter listPresenter;

    public SiteItemViewHolder(View view, SitePresenter listPresenter) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listPresenter, "listPresenter");
        this.listPresenter = listPresenter;

        // Each lookup must succeed, because the setters below call checkNotNullExpressionValue and
        // throw if the layout lacks the id.
        this.titleText = (TextView) view.findViewById(R.id.textViewListItemLocationsTitle);
        this.addressText = (TextView) view.findViewById(R.id.textViewListItemLocationsAddress1);
        this.cityText = (TextView) view.findViewById(R.id.textViewListItemLocationsCity);
        this.typeText = (TextView) view.findViewById(R.id.textViewListItemLocationsType);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, while the row
                // is pending layout. SiteSearchPresenter.loadItem ignores negative positions.
                listPresenter.loadItem(getAdapterPosition());
            }
        });

    }

    /**
     * Uses GONE so the field takes no space in the row; nothing in this holder makes it visible
     * again.
     */
    @Override
    public void hideType() {
        TextView textType = this.typeText;
        Intrinsics.checkNotNullExpressionValue(textType, "textType");
        textType.setVisibility(View.GONE);
    }

    @Override
    public void hideCity() {
        TextView textCity = this.cityText;
        Intrinsics.checkNotNullExpressionValue(textCity, "textCity");
        textCity.setVisibility(View.GONE);
    }

    @Override
    public void setAddress(String address) {
        TextView textAddress1 = this.addressText;
        Intrinsics.checkNotNullExpressionValue(textAddress1, "textAddress1");
        // A null address clears the text, which is what bindItemToView passes when the item is
        // null.
        textAddress1.setText(address);
    }

    @Override
    public void setTitle(String title) {
        TextView textTitle = this.titleText;
        Intrinsics.checkNotNullExpressionValue(textTitle, "textTitle");
        textTitle.setText(title);
    }

}
