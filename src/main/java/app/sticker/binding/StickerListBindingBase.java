/*
 * Declares the progress bar and recycler view of the sticker list layout, which the concrete
 * binding pulls from its mapped view array.
 */
package app.sticker.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for binding class {@link StickerListBindingImpl}.
 */
public abstract class StickerListBindingBase extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public StickerListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }
}
