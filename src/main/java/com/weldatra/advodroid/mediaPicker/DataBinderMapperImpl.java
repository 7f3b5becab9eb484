/*
 * Maps the select_sticker_activity and sticker_item layouts to their generated binding classes for
 * Android data binding. getDataBinder turns a layout resource id into a local index through
 * layoutIds, then checks the root view's tag against the expected text before building the
 * binding. getLayoutId does the reverse lookup, from tag to layout id, through LayoutTagMap.
 * collectDependencies adds the base adapters mapper so that the bindings it knows are found as
 * well.
 */
package com.weldatra.advodroid.mediaPicker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.sticker.binding.StickerBindingImpl;
import app.sticker.binding.StickerListBindingImpl;
import com.weldatra.dig.android.googleplay.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to local index 1 or 2; SparseIntArray.get returns 0 for ids not put here,
   * which the > 0 checks treat as not handled, so getDataBinder returns null.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.select_sticker_activity,
        1);

    layoutIds.put(R.layout.sticker_item,
        2);
  }

  @NonNull
  @Override
  public List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout whose root view has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly; for example, a select_sticker_activity root tagged with
          // anything else throws IllegalArgumentException naming the tag received.
          if ("layout/select_sticker_activity_0".equals(tag)) {
            return new StickerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_sticker_activity is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/sticker_item_0".equals(tag)) {
            return new StickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sticker_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The switch below has no cases, so every call ends in null unless a mapped layout's first
    // view lacks a tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // An unknown tag gives 0, the same result as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrToString(int id) {
    // No binding variable names are mapped here, so every id gives null.
    return null;
  }

  public static class LayoutTagMap {

    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

    static {
      tagToLayoutId.put("layout/select_sticker_activity_0", R.layout.select_sticker_activity);
      tagToLayoutId.put("layout/sticker_item_0", R.layout.sticker_item);
    }

    private LayoutTagMap() {}
  }
}
