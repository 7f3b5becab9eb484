/*
 * Subclass of Glide's RequestBuilder that re-declares the inherited chain calls with this class as
 * return type, so a chain keeps this type from start to end. Every method forwards its arguments
 * unchanged to a superclass method and casts the result, and the class keeps no state of its own.
 * A few forwarding methods carry a different name from the superclass method they call. Each cast
 * relies on the superclass returning this builder or a copy of the same runtime class.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b9.j_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import i9.m_2;

import y8.i_2;

/**
 * Request builder whose chained calls return this type.
 *
 * @param <TranscodeType> the type of the loaded resource (ex. {@link Drawable}).
 */
@SuppressWarnings({"unused", "WeakerAccess", "CheckResult"})
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
  // Passes all four arguments straight to the superclass constructor; GlideRequests.b calls it
  // with its inherited fields a and b and with itself as the request manager.
  public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> o0(r9.g_2<TranscodeType> listener) {
    // If the superclass call returns an object that is not a GlideRequestBuilder, this cast throws
    // ClassCastException; every forwarding method below shares this rule.
    return (GlideRequestBuilder<TranscodeType>) super.o0(listener);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(r9.a_2<?> options) {
    return (GlideRequestBuilder<TranscodeType>) super.a(options);
  }

  public GlideRequestBuilder<TranscodeType> withCrossFade() {
    // Only forwards to the superclass c() with no extra arguments, returning this class instead of
    // RequestBuilder.
    return (GlideRequestBuilder<TranscodeType>) super.c();
  }

  public GlideRequestBuilder<TranscodeType> withDontTransition() {
    return (GlideRequestBuilder<TranscodeType>) super.d();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> e() {
    return (GlideRequestBuilder<TranscodeType>) super.e();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    // Narrows clone() so a copied request can be changed further without casts; the copy keeps
    // this class only if the superclass copy keeps the runtime class.
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> g(Class<?> clazz) {
    return (GlideRequestBuilder<TranscodeType>) super.g(clazz);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> h(j_2 strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.h(strategy);
  }

  public GlideRequestBuilder<TranscodeType> withDefaultOptions() {
    // Forwards to the superclass i(), which has no override of its own here, so through this type
    // it is reached only under this name.
    return (GlideRequestBuilder<TranscodeType>) super.i();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> j(m_2 strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.j(strategy);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> k(int value) {
    return (GlideRequestBuilder<TranscodeType>) super.k(value);
  }

  public GlideRequestBuilder<TranscodeType> withThumbnail(
      RequestBuilder<TranscodeType> requestBuilder) {
    // The builder passed in must have the same TranscodeType, so a Bitmap request cannot be
    // attached to a Drawable request through this method.
    return (GlideRequestBuilder<TranscodeType>) super.u0(requestBuilder);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> l(int value) {
    return (GlideRequestBuilder<TranscodeType>) super.l(value);
  }

  public GlideRequestBuilder<TranscodeType> withScaling() {
    return (GlideRequestBuilder<TranscodeType>) super.m();
  }

  public GlideRequestBuilder<TranscodeType> addListener(
      r9.g_2<TranscodeType> listener) {
    // Takes the same listener type as o0 above but forwards to C0 instead.
    return (GlideRequestBuilder<TranscodeType>) super.C0(listener);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> D0(Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.D0(drawable);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> E0(Uri uri) {
    return (GlideRequestBuilder<TranscodeType>) super.E0(uri);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> F0(Integer integer) {
    return (GlideRequestBuilder<TranscodeType>) super.F0(integer);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> G0(Object o) {
    return (GlideRequestBuilder<TranscodeType>) super.G0(o);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> H0(String s) {
    return (GlideRequestBuilder<TranscodeType>) super.H0(s);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> Q() {
    return (GlideRequestBuilder<TranscodeType>) super.Q();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> R() {
    return (GlideRequestBuilder<TranscodeType>) super.R();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> S() {
    return (GlideRequestBuilder<TranscodeType>) super.S();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> V(int width, int height) {
    return (GlideRequestBuilder<TranscodeType>) super.V(width, height);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> W(int value) {
    return (GlideRequestBuilder<TranscodeType>) super.W(value);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> X(Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.X(drawable);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> Y(Priority priority) {
    return (GlideRequestBuilder<TranscodeType>) super.Y(priority);
  }

  @Override
  public <Y> GlideRequestBuilder<TranscodeType> d0(y8.e_2<Y> option,
      Y y) {
    // The type parameter Y ties the option to its value, so the compiler rejects a value of
    // another type for the given option.
    return (GlideRequestBuilder<TranscodeType>) super.d0(option, y);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> e0(y8.c_2 key) {
    return (GlideRequestBuilder<TranscodeType>) super.e0(key);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> f0(float v) {
    return (GlideRequestBuilder<TranscodeType>) super.f0(v);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> g0(boolean b) {
    return (GlideRequestBuilder<TranscodeType>) super.g0(b);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> j0(i_2<Bitmap> transformation) {
    return (GlideRequestBuilder<TranscodeType>) super.j0(transformation);
  }

  // Takes a varargs array of i_2 and returns a raw GlideRequestBuilder, so the type argument is
  // lost and later chained calls are unchecked.
  @SuppressWarnings("unchecked")
  public GlideRequestBuilder withTransforms(
      i_2... transformations) {
    return (GlideRequestBuilder)
        super.l0(transformations);
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  public GlideRequestBuilder withTransformsLegacy(
      i_2... transformations) {
    // Same shape as withTransforms, but forwards to m0 instead of l0.
    return (GlideRequestBuilder)
        super.m0(transformations);
  }

  public GlideRequestBuilder<TranscodeType> withTransitionOptions(
      TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    // The bound ? super TranscodeType accepts transition options written for a supertype of the
    // loaded resource, for example options for Object on a Drawable request.
    return (GlideRequestBuilder<TranscodeType>) super.M0(transitionOptions);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> n0(boolean b) {
    return (GlideRequestBuilder<TranscodeType>) super.n0(b);
  }
}
