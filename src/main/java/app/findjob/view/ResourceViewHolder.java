package app.findjob.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.findjob.OnSearchItemClickListener;
import app.findjob.TaskResourceView;
import app.base.mvp.PagedCallback;
import i.s.c.k_2;

import nz.tordemex.JobFlow.R;

/**
 * Row of the resource list; a tap on the row loads the item, a tap on the delete icon reports the
 * row to the listener.
 */
public final class ResourceViewHolder extends RecyclerView.a0 implements TaskResourceView {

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
        k_2.f(view, "view");
        k_2.f(listPresenter, "listPresenter");
        this.presenter = listPresenter;
        TextView nameTextView = view.findViewById(R.id.textViewResourceName);
        k_2.e(nameTextView, "view.textViewResourceName");
        this.nameView = nameTextView;
        ImageView iconImageView = view.findViewById(R.id.imageViewResourceIcon);
        k_2.e(iconImageView, "view.imageViewResourceIcon");
        this.iconView = iconImageView;
        final ImageView deleteImageView = view.findViewById(R.id.imageViewDeleteResource);
        k_2.e(deleteImageView, "view.imageViewDeleteResource");
        this.deleteButton = deleteImageView;
        view.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                // Position is read at click time, not at bind time, so it follows the row if items
                // were moved.
                ResourceViewHolder.this.presenter.loadItem(ResourceViewHolder.this.z0());
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                OnSearchItemClickListener onSearchItemClickListener = listener;
                // Delete taps are ignored when no listener was given.
                if (onSearchItemClickListener != null) {
                    k_2.e(view2, "v");
                    onSearchItemClickListener.onItemClick(view2, ResourceViewHolder.this.z0());
                }
            }
        });
    }

    @Override
    public void clearResources() {
        // 8 is View.GONE; the delete icon is removed from the layout, not just hidden.
        this.deleteButton.setVisibility(8);
    }

    @Override
    public void setResourceDetail(String resourceType) {
        k_2.f(resourceType, "resourceType");
        // The type is matched against the enum constant names; an unknown type leaves the icon
        // that was there before, which matters for recycled rows.
        if (k_2.b(resourceType, ResourceType.WORKER.name())) {
            this.iconView.setImageResource(R.drawable.ic_worker);
        } else if (k_2.b(resourceType, ResourceType.VEHICLE.name())) {
            this.iconView.setImageResource(R.drawable.ic_tractor);
        } else if (k_2.b(resourceType, ResourceType.IMPLEMENT.name())) {
            this.iconView.setImageResource(R.drawable.ic_tools);
        }
    }

    @Override
    public void setResourceName(String name) {
        k_2.f(name, "name");
      this.nameView.setText(name);
    }
}
