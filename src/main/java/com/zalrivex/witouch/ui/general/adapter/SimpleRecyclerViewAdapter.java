/*
 * Shows a fixed list of Entry objects as rows with a title and an optional icon, and keeps an
 * enabled flag per row. The constructor wraps each entry in a ViewItem that starts enabled. After
 * that the list cannot grow or shrink, but each ViewItem's flag can still change. Binding copies
 * that flag onto the row view, and the enabler methods change it and then ask RecyclerView to
 * rebind every row. Row clicks go to an optional OnClickListener.
 */
package com.zalrivex.witouch.ui.general.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.general.model.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SimpleRecyclerViewAdapter
    extends RecyclerView.Adapter<SimpleRecyclerViewAdapter.SimpleTextViewHolder>
    implements RecyclerViewItemEnabler {

  /**
   * Unmodifiable after construction, so getItemCount always equals the number of entries passed to
   * the constructor.
   */
  private final List<ViewItem> items;
  private OnClickListener onClickListener;

  public SimpleRecyclerViewAdapter(List<Entry> entries) {
    List<ViewItem> temp = new ArrayList<>(entries.size());
    for (Entry e : entries) {
      ViewItem viewItem = new ViewItem();
      viewItem.entry = e;
      viewItem.enabled = true;
      temp.add(viewItem);
    }
    items = Collections.unmodifiableList(temp);
  }

  public void setOnClickListener(OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
  }

  @Override public SimpleTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.global_simple_text_adapter, parent, false);
    return new SimpleTextViewHolder(view);
  }

  @Override public void onBindViewHolder(SimpleTextViewHolder holder, int position) {
    ViewItem item = items.get(position);
    Entry entry = item.entry;
    holder.titleTv.setText(entry.getTitle());
    // onClickListener is read when the click happens, so a listener set after binding still
    // applies, and a null listener makes the click do nothing.
    holder.itemView.setOnClickListener(v -> {
      if (onClickListener != null) {
        onClickListener.onClick(holder.getAdapterPosition(), entry);
      }
    });
    // The click listener stays attached, but Android does not perform a click on a view whose
    // enabled state is false.
    holder.itemView.setEnabled(isItemEnabled(position));

    // -1 is the value Entry's two-argument constructor stores to mean no icon. A recycled row
    // may still show another entry's icon, so it is cleared then.
    if (entry.getDrawable() != -1) {
      Drawable drawable = ContextCompat.getDrawable(holder.imageView.getContext(), entry.getDrawable());
      holder.imageView.setImageDrawable(drawable);
    } else {
      holder.imageView.setImageDrawable(null);
    }
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public boolean areAllItemsEnabled() {
    // An empty list returns true, since the loop never runs.
    boolean result = true;
    for (ViewItem item : items) {
      result &= item.enabled;
    }
    return result;
  }

  @Override public void setAllItemsEnabled(boolean enabled) {
    for (ViewItem item : items) {
      item.enabled = enabled;
    }

    // Rebinding every row is what pushes the new flags onto the visible views, through
    // onBindViewHolder.
    notifyItemRangeChanged(0, getItemCount());
  }

  @Override public void setItemEnabled(int position, boolean enabled) {
    // A position outside 0 to getItemCount()-1 throws IndexOutOfBoundsException.
    items.get(position).enabled = enabled;
    notifyItemRangeChanged(0, getItemCount());
  }

  @Override public boolean isItemEnabled(int position) {
    return items.get(position).enabled;
  }

  /**
   * Linear search by entry id. With duplicate ids the first match wins, and null comes back when
   * no entry matches.
   */
  protected ViewItem findById(int id) {
    for (ViewItem item : items) {
      if (item.entry.getId() == id) {
        return item;
      }
    }

    return null;
  }

  static class SimpleTextViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.global_simple_text_adapter_icon_iv) ImageView imageView;
    @BindView(R.id.global_simple_text_adapter_title_tv) TextView titleTv;

    SimpleTextViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public interface OnClickListener {

    void onClick(int position, Entry entry);
  }

  /**
   * Pairs an Entry with its mutable enabled flag. The protected constructor limits creation to
   * this package and to subclasses.
   */
  public static class ViewItem {

    protected ViewItem() {
    }

    public Entry entry;
    public boolean enabled;
  }
}
