/*
 * Subclass of the request options class that re-declares the inherited chain methods with this
 * class as return type, so options stay GlideRequestOptions through a whole chain. Each method
 * forwards its arguments unchanged to the superclass and casts the result, and the class keeps no
 * state of its own. GlideRequests.A depends on this type, turning options of another class into it
 * through new GlideRequestOptions().a(...).
 */
package app.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b9.j_2;

import com.bumptech.glide.Priority;

import i9.m_2;

import r9.h_2;

import y8.i_2;

/**
 * Request options whose chained calls return this type.
 */
public final class GlideRequestOptions extends h_2 {
  @Override
  public GlideRequestOptions m() {
    // The cast throws ClassCastException when the superclass returns an object of another class;
    // every forwarding method here shares this rule.
    return (GlideRequestOptions) super.m();
  }

  @Override
  public GlideRequestOptions P() {
    return (GlideRequestOptions) super.P();
  }

  @Override
  public GlideRequestOptions Q() {
    return (GlideRequestOptions) super.Q();
  }

  @Override
  public GlideRequestOptions R() {
    return (GlideRequestOptions) super.R();
  }

  @Override
  public GlideRequestOptions S() {
    return (GlideRequestOptions) super.S();
  }

  @Override
  public GlideRequestOptions V(int width, int height) {
    return (GlideRequestOptions) super.V(width, height);
  }

  @Override
  public GlideRequestOptions W(int value) {
    return (GlideRequestOptions) super.W(value);
  }

  @Override
  public GlideRequestOptions X(Drawable drawable) {
    return (GlideRequestOptions) super.X(drawable);
  }

  @Override
  public GlideRequestOptions Y(Priority priority) {
    return (GlideRequestOptions) super.Y(priority);
  }

  @Override
  public <Y> GlideRequestOptions d0(y8.e_2<Y> option, Y y) {
    // The type parameter Y ties option and value together, so a value of the wrong type is
    // rejected at compile time.
    return (GlideRequestOptions) super.d0(option, y);
  }

  @Override
  public GlideRequestOptions e0(y8.c_2 key) {
    return (GlideRequestOptions) super.e0(key);
  }

  @Override
  public GlideRequestOptions f0(float v) {
    return (GlideRequestOptions) super.f0(v);
  }

  @Override
  public GlideRequestOptions g0(boolean b) {
    return (GlideRequestOptions) super.g0(b);
  }

  @Override
  public GlideRequestOptions j0(i_2<Bitmap> transformation) {
    return (GlideRequestOptions) super.j0(transformation);
  }

  @Override
  public GlideRequestOptions n0(boolean b) {
    return (GlideRequestOptions) super.n0(b);
  }

  @SuppressWarnings("unchecked")
  @Override
  public GlideRequestOptions a(r9.a_2<?> options) {
    // Passes the given options to the superclass a(); GlideRequests.A calls this on a fresh
    // instance to carry options of another class over into this one.
    return (GlideRequestOptions) super.a(options);
  }

  @Override
  public GlideRequestOptions b() {
    return (GlideRequestOptions) super.b();
  }

  @Override
  public GlideRequestOptions c() {
    return (GlideRequestOptions) super.c();
  }

  @Override
  @SuppressWarnings("CheckResult")
  public GlideRequestOptions clone() {
    // Returns the superclass copy typed as this class; the cast holds only if that copy keeps the
    // runtime class.
    return (GlideRequestOptions) super.clone();
  }

  @Override
  @SuppressWarnings("unchecked")
  public GlideRequestOptions g(Class<?> clazz) {
    return (GlideRequestOptions) super.g(clazz);
  }

  @Override
  public GlideRequestOptions h(j_2 strategy) {
    return (GlideRequestOptions) super.h(strategy);
  }

  @Override
  public GlideRequestOptions j(m_2 strategy) {
    return (GlideRequestOptions) super.j(strategy);
  }

  @Override
  public GlideRequestOptions k(int value) {
    return (GlideRequestOptions) super.k(value);
  }

  @Override
  public GlideRequestOptions l(int value) {
    return (GlideRequestOptions) super.l(value);
  }
}
