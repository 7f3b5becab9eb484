package app.assistant.search;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import assistant.AssistantRepository;

@QualifierMetadata
@DaggerGenerated
public final class AllCommandsFragmentMembersInjector implements MembersInjector<AllCommandsFragment> {
  /**
   * Field injector; it assigns the public field directly, so the field must stay non-private.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.search.AllCommandsFragment.mAssistantRepository")
  public static void injectAssistantRepository(AllCommandsFragment instance,
      AssistantRepository assistantRepository) {
    instance.assistantRepository = assistantRepository;
  }
}
