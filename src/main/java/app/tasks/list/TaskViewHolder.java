/*
 * Row holder for a task list. The constructor looks up the five row views once and routes clicks
 * by adapter position to the paged list binder. Each bind method writes one part of a task into
 * those views, using string resources for the formatting. The date view stays shown or gone for
 * the holder's whole life, as fixed by the `showDate` flag.
 */
package app.tasks.list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import app.tasks.contract.PagedTaskList;
import app.tasks.contract.TaskItemView;
import app.common.AppCoroutineScope;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import org.threeten.bp.ZonedDateTime;

import org.threeten.bp.format.DateTimeFormatter;

import nz.tordemex.JobFlow.R;

/**
 * Implementation of the view part of the MVP pattern for a list item view.
 *
 */
public final class TaskViewHolder extends RecyclerView.ViewHolder implements TaskItemView {

  @Override
  public void bindAddress(String address, String customerName) {
    // With a customer name, both values go into one resource format; otherwise the address is
    // shown alone.
    if (customerName != null) {
      TextView textView = this.addressView;
      Intrinsics.checkNotNullExpressionValue(this.itemView, "itemView");
      textView.setText(
          this.itemView.getContext().getString(R.string.work_queue_address_with_customer,
              address, customerName));
    } else {
      this.addressView.setText(address);
    }
  }

  @Override
  public void bindDate(ZonedDateTime date) {
    // The pattern comes from resources and is applied in the device's default locale.
    String pattern = this.dateView.getContext().getString(R.string.task_list_date_format);
    Intrinsics.checkNotNullExpressionValue(pattern, "taskDateText.context.get…ng.task_list_date_format)");
    String str = "";
    // A null date, or a null formatted result, leaves the text empty, so a reused row never keeps
    // an earlier date.
    if (date != null) {
      String format = date.format(
          DateTimeFormatter.ofPattern(pattern,
              Locale.getDefault()));
      if (format != null) {
        str = format;
      }
    }
    this.dateView.setText(str);
  }

  @Override
  public void bindIcon(Integer statusResId) {
    if (statusResId == null) {
      // 4 is `View.INVISIBLE`, so the row keeps the icon's space when there is no status.
      this.iconView.setVisibility(4);
    } else {
      this.iconView.setVisibility(0);
      // The status resource id is loaded through Glide's request manager for this row's view.
      RequestBuilder<Drawable> into = AppCoroutineScope.ViewUtils.getRequestManager(
          this.itemView).asDrawable()
          .load(statusResId);
      into.into(this.iconView);
    }
  }

  @Override
  public void bindSubtitle(String orderNumber, String number) {
    // `orderNumber` must be non-null because `length()` is called on it; an empty one falls back
    // to the docket label. Example: "" and "42" give the docket label and 42 as the two format
    // arguments.
    String code = orderNumber.length() > 0 ? orderNumber : null;
    Object[] formatArgs;
    if (code != null) {
      formatArgs = new Object[2];
      formatArgs[0] = code;
    } else {
      Intrinsics.checkNotNullExpressionValue(this.itemView, "itemView");
      formatArgs = new Object[2];
      formatArgs[0] = this.itemView.getContext().getString(R.string.docket);
    }
    formatArgs[1] = number;
    TextView subtitleView = this.secondaryView;
    Intrinsics.checkNotNullExpressionValue(this.itemView, "itemView");
    subtitleView.setText(this.itemView.getContext().getString(R.string.work_queue_item_subtitle, formatArgs));
  }

  @Override
  public void bindTitle(String title, String number, String code) {
    TextView textView = this.nameView;
    Intrinsics.checkNotNullExpressionValue(this.itemView, "itemView");
    // The three arguments fill the title format in the order they are passed.
    textView.setText(this.itemView.getContext().getString(R.string.work_queue_item_title_format,
        title, number, code));
  }

  public TaskViewHolder(View itemView, PagedTaskList listPresenter,
      boolean showDate) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView, "view");
    Intrinsics.checkNotNullParameter(listPresenter, "listPresenter");
    this.listPresenter = listPresenter;
    TextView textView = itemView.findViewById(R.id.textViewTaskDate);
    Intrinsics.checkNotNullExpressionValue(textView, "view.textViewTaskDate");
    this.dateView = textView;
    TextView nameText = itemView.findViewById(R.id.textViewTaskName);
    Intrinsics.checkNotNullExpressionValue(nameText, "view.textViewTaskName");
    this.nameView = nameText;
    TextView secondaryText = itemView.findViewById(R.id.textViewTaskSecondaryField);
    Intrinsics.checkNotNullExpressionValue(secondaryText, "view.textViewTaskSecondaryField");
    this.secondaryView = secondaryText;
    TextView addressText = itemView.findViewById(R.id.textViewTaskAddress);
    Intrinsics.checkNotNullExpressionValue(addressText, "view.textViewTaskAddress");
    this.addressView = addressText;
    ImageView imageView = itemView.findViewById(R.id.imageViewTaskIcon);
    Intrinsics.checkNotNullExpressionValue(imageView, "view.imageViewTaskIcon");
    this.iconView = imageView;
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        TaskViewHolder holder = TaskViewHolder.this;
        // `getAdapterPosition` returns `RecyclerView.NO_POSITION` (-1) while the holder has no
        // current position, and that value is passed on as is.
        holder.listPresenter.onItemClicked(holder.getAdapterPosition());
      }
    });
    // 0 is `View.VISIBLE` and 8 is `View.GONE`.
    this.dateView.setVisibility(showDate ? 0 : 8);
  }

  public final PagedTaskList listPresenter;
  public final TextView dateView;
  public final TextView nameView;
  public final TextView secondaryView;
  public final TextView addressView;
  public final ImageView iconView;
}
