/*
 * Dagger members injector for MultitenantLoginFragment. injectMembers has an empty body, so the
 * event queue reaches the fragment's mEventQueue field only when injectMEventQueue is called
 * directly.
 */
package app.ui.login;

import com.weldatra.advodroid.util.EventQueue;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MultitenantLoginFragmentInjector
    implements MembersInjector<MultitenantLoginFragment> {
  @Override
  public void injectMembers(MultitenantLoginFragment instance) {
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.multitenant.fragments.MultitenantLoginRegistrationFragment.mEventQueue")
  public static void injectMEventQueue(MultitenantLoginFragment instance, EventQueue mEventQueue) {
    instance.mEventQueue = mEventQueue;
  }
}
