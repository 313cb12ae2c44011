/*
 * Binds one address row, holding its five TextViews and filling them through the AddressItemView
 * methods, each of which hides its field when the value is missing or blank. Each view lookup is
 * checked for non-null at construction, so a layout lacking any of the five ids fails at once
 * rather than on first bind. The row handles clicks only by reporting its adapter position to the
 * AddressPresenter passed in, which loads the item at that position.
 */
package app.brimedor.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.contract.AddressItemView;
import app.address.contract.AddressPresenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import nz.tordemex.JobFlow.R;

public final class LocationViewHolder extends RecyclerView.ViewHolder implements AddressItemView {

    public final TextView titleView;
    public final TextView addressView;
    public final TextView cityView;
    public final TextView tankerView;
    public final TextView typeView;

    /**
     * Receives the row's adapter position on each click.
     */
    public final AddressPresenter listPresenter;

    public LocationViewHolder(View view, AddressPresenter listPresenter) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listPresenter, "listPresenter");
        this.listPresenter = listPresenter;
        this.titleView = (TextView) view.findViewById(R.id.textViewListItemLocationsTitle);
        Intrinsics.checkNotNullExpressionValue(titleView, "view.textViewListItemLocationsTitle");
        this.addressView = (TextView) view.findViewById(R.id.textViewListItemLocationsAddress1);
        Intrinsics.checkNotNullExpressionValue(addressView, "view.textViewListItemLocationsAddress1");
        this.cityView = (TextView) view.findViewById(R.id.textViewListItemLocationsCity);
        Intrinsics.checkNotNullExpressionValue(cityView, "view.textViewListItemLocationsCity");
        this.tankerView = (TextView) view.findViewById(R.id.textViewListItemTankerNumber);
        Intrinsics.checkNotNullExpressionValue(tankerView, "view.textViewListItemTankerNumber");
        this.typeView = (TextView) view.findViewById(R.id.textViewListItemLocationsType);
        Intrinsics.checkNotNullExpressionValue(typeView, "view.textViewListItemLocationsType");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // getAdapterPosition gives the row's current position, which can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                listPresenter.loadItem(getAdapterPosition());
            }
        });
    }

    @Override
    public void showName(String name) {
        Intrinsics.checkNotNullParameter( name, "name");
        titleView.setText(name);
    }

    @Override
    public void showJobReference(String type) {
        Intrinsics.checkNotNullParameter( type, "type");
        // Blank means empty or whitespace only, so "  " hides the type line.
        boolean isEmpty =StringsKt.isBlank(type);
        if (isEmpty) {
            typeView.setVisibility(View.GONE);
        } else {
            typeView.setVisibility(View.VISIBLE);
            TextView textView = this.typeView;
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            Context context = view.getContext();
            Object[] objArr = new Object[1];
            // "SITE_VISIT" becomes "site_visit", then "site visit", then "Site visit" before it is
            // placed into the type_format string.
            String lowerCase = type.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
            objArr[0] =  StringsKt.capitalize(StringsKt.replace(lowerCase, "_", " " , false)) ;
            textView.setText(context.getString(R.string.type_format, objArr));
        }
    }

    @Override
    public void showAddressLine(int formatResId, String... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        boolean contentIsEmpty = args.length == 0 ? true : false;
        // Only the first argument is shown; the line is hidden when there are no arguments or the
        // first one is null or blank.
        if (contentIsEmpty || args[0] == null || StringsKt.isBlank(args[0])) {
            this.addressView.setVisibility(View.GONE);
            return;
        }
        this.addressView.setVisibility(View.VISIBLE);
        TextView textView = this.addressView;
        View view = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        textView.setText(view.getContext().getString(formatResId, String.valueOf(args[0])));
    }

    @Override
    public void showCityLine(int formatResId, String... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        boolean contentIsEmpty = args.length == 0 ? true : false;
        if (contentIsEmpty || args[0] == null || StringsKt.isBlank(args[0])) {
            this.cityView.setVisibility(View.GONE);
            return;
        }

        this.cityView.setVisibility(View.VISIBLE);
        TextView textView = this.cityView;
        View view = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // Same rule as showAddressLine: only args[0] is formatted into the given resource.
        textView.setText(view.getContext().getString(formatResId, args[0]));
    }

    @Override
    public void showPostcode(String postcode) {
        // Only null or empty hides this line, so unlike the other fields a whitespace-only
        // postcode is still shown.
        boolean isEmptyStr = postcode != null &&  postcode.length() != 0 ? false : true;
        if (isEmptyStr) {
            tankerView.setVisibility(View.GONE);
        } else {
            tankerView.setVisibility(View.VISIBLE);
            TextView textView = tankerView;
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            // The value is formatted with R.string.tanker_number and set on tankerView.
            textView.setText(view.getContext().getString(R.string.tanker_number,
            postcode));
        }
    }

}
