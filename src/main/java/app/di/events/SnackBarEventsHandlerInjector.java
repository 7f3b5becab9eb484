/*
 * Dagger members injector for SnackBarEventsHandler. injectMembers does nothing, so the handler
 * gets its job manager only when injectApiJobManagerHandler is called, which assigns the field
 * directly.
 */
package app.di.events;

import com.weldatra.advodroid.events.handlers.SnackBarEventsHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import jobs.ApiJobManagerHandler;

@DaggerGenerated
@QualifierMetadata
public final class SnackBarEventsHandlerInjector
    implements MembersInjector<SnackBarEventsHandler> {
  @Override
  public void injectMembers(SnackBarEventsHandler instance) {
  }

  @InjectedFieldSignature("com.weldatra.advodroid.events.handlers.SnackBarEventsHandler.apiJobManagerHandler")
  public static void injectApiJobManagerHandler(SnackBarEventsHandler instance,
      ApiJobManagerHandler apiJobManagerHandler) {
    instance.apiJobManager = apiJobManagerHandler;
  }
}
