/*
 * Dagger members injector for ProfileEventsHandler. injectMembers does nothing, so the job manager
 * handler reaches the instance only through the static injectApiJobManagerHandler, which assigns
 * it directly.
 */
package app.di.events;

import com.weldatra.advodroid.events.handlers.ProfileEventsHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import jobs.ApiJobManagerHandler;

@DaggerGenerated
@QualifierMetadata
public final class ProfileEventsHandlerInjector
    implements MembersInjector<ProfileEventsHandler> {
  @Override
  public void injectMembers(ProfileEventsHandler instance) {
  }

  @InjectedFieldSignature("com.weldatra.advodroid.events.handlers.ProfileEventsHandler.apiJobManagerHandler")
  public static void injectApiJobManagerHandler(ProfileEventsHandler instance,
      ApiJobManagerHandler apiJobManagerHandler) {
    instance.apiJobManagerHandler = apiJobManagerHandler;
  }
}
