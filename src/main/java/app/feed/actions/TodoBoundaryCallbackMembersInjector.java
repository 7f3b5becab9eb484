package app.feed.actions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import assistant.AssistantRepository;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TodoBoundaryCallbackMembersInjector implements MembersInjector<TodoBoundaryCallback> {
  private final Provider<AssistantRepository> repositoryProvider;

  public TodoBoundaryCallbackMembersInjector(Provider<AssistantRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(TodoBoundaryCallback instance) {
    // Must run before loadPage, which fetches through this field.
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.data.TodoBoundaryCallback.mAssistantRepository")
  public static void injectRepository(TodoBoundaryCallback instance, AssistantRepository repository) {
    instance.assistantRepository = repository;
  }
}
