/*
 * Shows the list of assistant commands. On view creation it inflates a data-bound layout and gives
 * it the repository's observed items and a handler for user actions. The repository field is
 * filled during the base class's onAttach, so it is already set when onCreateView reads it.
 */
package app.assistant.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.weldatra.dig.android.googleplay.R;

import app.assistant3.AssistantUserActionsHandler;
import bindings.AllCommandsFragmentBinding;

import assistant.AssistantRepository;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class AllCommandsFragment extends AllCommandsHiltFragment {

    @Inject
    public AssistantRepository assistantRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AllCommandsFragmentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                R.layout.all_commands_fragment_layout, container, false);
        // The view's lifecycle is used rather than the fragment's, so any lifecycle-aware data
        // bound here follows the view's lifetime.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setItems(assistantRepository.observeItems());
        binding.setHandler(new AssistantUserActionsHandler(getActivity()));
        return binding.getRoot();
    }
}
