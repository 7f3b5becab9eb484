package app.assistant2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the fragment component injects AssistantNotificationsFragment
 * fields; BaseFragment casts its component to this interface.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AssistantNotificationsFragment.class
)
public interface AssistantNotificationsFragmentInjector {
  void injectAssistantNotificationsFragment(AssistantNotificationsFragment assistantNotificationsFragment);
}
