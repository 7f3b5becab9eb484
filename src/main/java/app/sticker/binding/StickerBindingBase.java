/*
 * Declares the image view and sticker model field shared by the sticker item binding; the concrete
 * binding supplies the view and reads the field when it rebinds.
 */
package app.sticker.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel;

public abstract class StickerBindingBase extends ViewDataBinding {
  public final ImageView imageView;

  public StickerModel mSticker;

  public StickerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
