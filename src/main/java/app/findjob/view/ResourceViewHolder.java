/*
 * Row view for one task resource. The constructor binds the name, icon and delete views and
 * installs two click handlers: one sends the row position to the presenter's loadItem, and the
 * other passes delete taps to the optional OnSearchItemClickListener. The presenter then fills the
 * row through setResourceName, setResourceDetail and clearResources.
 */
package app.findjob.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.findjob.OnSearchItemClickListener;
import app.findjob.TaskResourceView;
import app.base.mvp.PagedCallback;
import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.JobFlow.R;

public final class ResourceViewHolder extends RecyclerView.ViewHolder implements TaskResourceView {

    public final PagedCallback<?, TaskResourceView> presenter;
    public final ImageView iconView;
    public final ImageView deleteButton;
    public final TextView nameView;

    public ResourceViewHolder(
            View view,
            PagedCallback<?, TaskResourceView> listPresenter,
            final OnSearchItemClickListener listener
    ) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listPresenter, "listPresenter");
        this.presenter = listPresenter;
        TextView nameTextView = view.findViewById(R.id.textViewResourceName);
        // These checks fail at construction if the inflated layout lacks any of the three ids.
        Intrinsics.checkNotNullExpressionValue(nameTextView, "view.textViewResourceName");
        this.nameView = nameTextView;
        ImageView iconImageView = view.findViewById(R.id.imageViewResourceIcon);
        Intrinsics.checkNotNullExpressionValue(iconImageView, "view.imageViewResourceIcon");
        this.iconView = iconImageView;
        final ImageView deleteImageView = view.findViewById(R.id.imageViewDeleteResource);
        Intrinsics.checkNotNullExpressionValue(deleteImageView, "view.imageViewDeleteResource");
        this.deleteButton = deleteImageView;
        // A tap on the row outside the delete button loads the item at the holder's current
        // adapter position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                ResourceViewHolder.this.presenter.loadItem(ResourceViewHolder.this.getAdapterPosition());
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                OnSearchItemClickListener onSearchItemClickListener = listener;
                // The listener may be null, and then delete taps do nothing.
                if (onSearchItemClickListener != null) {
                    Intrinsics.checkNotNullExpressionValue(view2, "v");
                    onSearchItemClickListener.onItemClick(view2, ResourceViewHolder.this.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void clearResources() {
        // Hides the delete button (8 is View.GONE); nothing in this class sets it visible again.
        this.deleteButton.setVisibility(8);
    }

    @Override
    public void setResourceDetail(String resourceType) {
        Intrinsics.checkNotNullParameter(resourceType, "resourceType");
        // Compares against the ResourceType constant names, so only the exact strings "WORKER",
        // "VEHICLE" and "IMPLEMENT" pick an icon; any other value leaves the current icon in
        // place.
        if (Intrinsics.areEqual(resourceType, ResourceType.WORKER.name())) {
            this.iconView.setImageResource(R.drawable.ic_worker);
        } else if (Intrinsics.areEqual(resourceType, ResourceType.VEHICLE.name())) {
            this.iconView.setImageResource(R.drawable.ic_tractor);
        } else if (Intrinsics.areEqual(resourceType, ResourceType.IMPLEMENT.name())) {
            this.iconView.setImageResource(R.drawable.ic_tools);
        }
    }

    @Override
    public void setResourceName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
      this.nameView.setText(name);
    }
}
