/*
 * Copies the icon and title views of a row into a SimpleTextViewHolder's fields and clears them
 * again on unbind. Because unbind nulls its stored target, a second call throws
 * IllegalStateException.
 */
package com.zalrivex.witouch.ui.general.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivex.witouch.R;

public class SimpleRecyclerViewAdapter$SimpleTextViewHolder_ViewBinding implements Unbinder {
  private SimpleRecyclerViewAdapter.SimpleTextViewHolder target;

  public SimpleRecyclerViewAdapter$SimpleTextViewHolder_ViewBinding(SimpleRecyclerViewAdapter.SimpleTextViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the row
    // layout must contain both views.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.global_simple_text_adapter_icon_iv, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.global_simple_text_adapter_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleRecyclerViewAdapter.SimpleTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTv = null;
  }
}
