package app.assistant3;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the fragment component injects AssistantDetailsFragment fields;
 * HiltFragment casts its component to this interface.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AssistantDetailsFragment.class
)
public interface GeneratedFragmentComponent {
  void inject(AssistantDetailsFragment assistantDetailsFragment);
}
