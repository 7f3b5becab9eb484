/*
 * Request manager subclass that makes each builder it creates a GlideRequestBuilder and passes on
 * only GlideRequestOptions, so chains started here keep the typed subclasses. New builders come
 * from b(), and the typed overrides cast the superclass results back to GlideRequestBuilder.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import o9.h_2;
import o9.m_2;

/**
 * Request manager that hands out {@link GlideRequestBuilder}s and applies
 * {@link GlideRequestOptions}.
 */
@SuppressWarnings({"unused", "WeakerAccess", "CheckResult"})
public class GlideRequests extends RequestManager {
  public GlideRequests(Glide glide, h_2 lifecycle,
      m_2 requestManagerTreeNode, Context context) {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void A(r9.h_2 requestOptions) {
    // Options of another class are copied into a fresh GlideRequestOptions through a(), so super.A
    // only ever receives this subclass.
    if (requestOptions instanceof GlideRequestOptions) {
      super.A(requestOptions);
    } else {
      super.A(new GlideRequestOptions().a(requestOptions));
    }
  }

  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> b(Class<ResourceType> resourceClass) {
    // Passes the inherited fields a and b as the Glide and Context arguments, with this manager as
    // the request manager.
    return new GlideRequestBuilder<ResourceType>(a, this, resourceClass, b);
  }

  @Override
  public GlideRequestBuilder<Bitmap> d() {
    // This cast holds only when the superclass returns a GlideRequestBuilder, such as one built
    // through b() above.
    return (GlideRequestBuilder<Bitmap>) super.d();
  }

  @Override
  public GlideRequestBuilder<Drawable> k() {
    return (GlideRequestBuilder<Drawable>) super.k();
  }

  @Override
  public GlideRequestBuilder<m9.c_2> l() {
    return (GlideRequestBuilder<m9.c_2>) super.l();
  }

  public GlideRequestBuilder<Drawable> loadDrawable(Drawable drawable) {
    return (GlideRequestBuilder<Drawable>) super.r(drawable);
  }

  @Override
  public GlideRequestBuilder<Drawable> s(Uri uri) {
    return (GlideRequestBuilder<Drawable>) super.s(uri);
  }

  @Override
  public GlideRequestBuilder<Drawable> t(Integer integer) {
    return (GlideRequestBuilder<Drawable>) super.t(integer);
  }

  public GlideRequestBuilder<Drawable> loadModel(Object o) {
    return (GlideRequestBuilder<Drawable>) super.u(o);
  }

  @Override
  public GlideRequestBuilder<Drawable> v(String s) {
    return (GlideRequestBuilder<Drawable>) super.v(s);
  }
}
