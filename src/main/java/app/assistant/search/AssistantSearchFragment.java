/*
 * Shows an assistant search screen, with a query box, autocomplete suggestions and example
 * commands above a results list, all driven by a view model. onViewCreated reads the bundle that
 * newInstance builds and gets the view model once. It then either starts the search at once or
 * waits for cached assistant data, and after that wires up the search view and results list and
 * observes the view model's LiveData. Commands can come from the search box, examples,
 * autocomplete, the explore screen's result or EventBus events, and all of them end in
 * runButtonAction. The explore launcher has to be registered in onCreate, before the fragment
 * starts.
 */
package app.assistant.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.iaction.Action;
import com.weldatra.advodroid.api.model.iaction.Request;
import com.weldatra.advodroid.assistant.AssistantExploreActivity;
import com.weldatra.advodroid.assistant.AssistantSearchView;
import com.weldatra.advodroid.assistantredux.AssistantCommand;
import com.weldatra.advodroid.assistantredux.search.AssistantSearchViewModel;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.AssistantEvent;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import app.databinding2.AssistantBindingBase;
import app.databinding2.CommandExamplesBinding;

import cards.CommandSuggestion;

import fragments.ToolbarProvider;

import app.analytics.AnalyticsTracker;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import actions.ActionLauncher;

import app.analytics.AnalyticsEventTracker;

import app.injection.ProgramStatePreferences;

import strings.StringUtils;

import json.JsonUtils;

@AndroidEntryPoint
public class AssistantSearchFragment extends GeneratedFragmentBase implements ToolbarProvider {

    public AssistantSearchViewModel viewModel;
    public AssistantBindingBase binding;
    public AutoCompleteAdapter suggestionAdapter;
    public AssistantAdapter resultsAdapter;
    /**
     * Upper bound on example commands shown under the search box; with five suggestions,
     * addExampleViews shows only the first two before the "and more" label.
     */
    public static int exampleCount = 2;
    /**
     * Read from the arguments in onViewCreated. While true, no state-layout listener is installed
     * and onSearchResults leaves the view state alone. The first non-empty suggestion list then
     * runs a search for the query text and clears the flag, so that search runs only once.
     */
    public boolean serviceCommand = false;
    /**
     * Makes the empty-list fallback in onSuggestionsLoaded run once per view; onDestroyView resets
     * it when the search view exists.
     */
    public boolean suggestionsShown = false;
    /**
     * When true, the search view gets no send listener or restyling, and the results list stacks
     * from the top instead of the bottom.
     */
    public boolean hideSearchBar = false;
    /**
     * Opens the explore screen and returns the command chosen there; assigned in onCreate and
     * unregistered in onDestroy.
     */
    public ActivityResultLauncher<String> exploreLauncher;

    /**
     * Assigned by SearchFragmentMembersInjector; used to check for cached action endpoints and to
     * observe when assistant data has loaded.
     */
    @Inject
    public CacheManager cacheManager;

    /**
     * Stores each parameter under the key that onViewCreated, runSearch, onViewStateChanged and
     * onSuggestionsLoaded read back; nullable parameters may be stored as null.
     */
    public static AssistantSearchFragment newInstance(@Nullable String queryText, String searchContext,
                                                      @Nullable String endpoint, String apiVerb, @Nullable String payload,
                                                      boolean isServiceCommand,
                                                      boolean hideSearchBar) {
        AssistantSearchFragment f = new AssistantSearchFragment();
        Bundle args = new Bundle();
        args.putString("search_context", searchContext);
        args.putString("endpoint", endpoint);
        args.putSerializable("query_text", queryText);
        args.putString("api_verb", apiVerb);
        args.putString("payload", payload);
        args.putBoolean("service_command", isServiceCommand);
        args.putBoolean("hide_search_bar", hideSearchBar);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contract ignores its input and always opens the explore activity with a null second
        // argument. The parsed result goes to handleSavedCommand.
        exploreLauncher =
                registerForActivityResult(new ActivityResultContract<String, String>() {
                    @Override
                    public Intent createIntent(Context context, String input) {
                        return AssistantExploreActivity.newIntent(getActivity(), null);
                    }

                    @Override
                    public String parseResult(int resultCode, Intent intent) {
                        // A cancelled result, a missing intent or a missing extra all give null,
                        // so no command runs.
                        if (resultCode == Activity.RESULT_OK && intent != null &&
                                intent.hasExtra("service_command")) {
                            return intent.getStringExtra("service_command");
                        }
                        return null;
                    }
                }, this::handleSavedCommand);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.assistant_search_fragment, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so the launcher's callback does not outlive the
        // fragment.
        exploreLauncher.unregister();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard and detaches the example view before the binding's views go away.
        UIUtil.hideKeyboardFromActivity(requireActivity());
        if (binding != null && binding.searchView != null) {
            binding.searchView.setExampleView(null);
            suggestionsShown = false;
        }
        // Pairs with the register call at the end of onViewCreated's arguments branch.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Nullable
    @Override
    public Toolbar getToolbar() {
        return binding != null ? binding.toolbar : null;
    }

    /**
     * Delivered on the main thread; only ASSISTANT_COMMAND events that carry a command run that
     * command's button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AssistantEvent<CommandSuggestion> event) {
        if (event.getType() == AssistantEvent.Type.ASSISTANT_COMMAND) {
            if (event.getCommand() != null) {
                runButtonAction(event.getCommand().button);
            }
        }
    }

    /**
     * Needs viewModel to be set, so onViewCreated calls it only after getting the view model.
     */
    public final void setupSearchView() {
        binding.setButtonModel(viewModel.buttonModel);
        binding.setViewModel(viewModel);
        if (!hideSearchBar) {
            binding.searchView.setVisibility(View.VISIBLE);
            binding.searchView.setOnSendListener(new AssistantSearchView.OnSendListener() {
                @Override
                public void onQuerySubmitted(String query) {
                    viewModel.searchForCommand(query);
                    UIUtil.hideKeyboardFromActivity(requireActivity());
                }

                @Override
                public void onQueryCleared() {
                    showAllCommands();
                }
            });
        }
        if (!serviceCommand) {
            binding.stateLayout.setStateChangedListener(state -> {
                onViewStateChanged(state);
            });
        }
        // A query equal to "search" in any case gets a fixed title and loses the explore entry.
        // Any other query clears the title and, with the bar visible, raises and recolours the
        // search card, hides the context icon and uses the stored prompt label as the hint.
        if (StringUtils.hasText(viewModel.getQuery()) &&
                StringUtils.equalsIgnoreCase(viewModel.getQuery(), "search")) {
            setTitle(getString(R.string.search));
            binding.searchView.getExploreView().setVisibility(View.GONE);
        } else {
            setTitle(null);
            if (!hideSearchBar) {
                binding.searchView.getSearchRootView().setElevation(getContext().getResources().getDimension(R.dimen.assistant_search_view_elevation));
                binding.searchView.getSearchRootView().setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.default_bg_color));
                binding.searchView.getSearchContextIcon().setVisibility(View.GONE);
                binding.searchView.getQueryView().setHint(ProgramStatePreferences.getAssistantCommandPromptLabel());
            }
        }
    }

    public final void setupResultsList() {
        // Every range insert scrolls to the last item, so newly added results come into view.
        resultsAdapter = new AssistantAdapter(viewModel);
        resultsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Skips the scroll when the list is empty, which would otherwise ask for position
                // -1.
                if (resultsAdapter.getItemCount() > 0) {
                    binding.resultsList.smoothScrollToPosition(resultsAdapter.getItemCount() - 1);
                }
            }
        });
        final int dividerHeight = getResources().getDimensionPixelSize(R.dimen.half_padding);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        // Stacking from the end keeps results next to a visible search bar; with the bar hidden
        // they start at the top.
        layoutManager.setStackFromEnd(!hideSearchBar);
        layoutManager.setReverseLayout(false);
        binding.resultsList.setLayoutManager(layoutManager);
        binding.resultsList.setAdapter(resultsAdapter);
        binding.resultsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Starting a drag hides the keyboard so it does not cover the results being
                // scrolled.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    UIUtil.hideKeyboardFromActivity(getActivity());
                }
            }
        });
    }

    public final void setTitle(String title) {
        binding.titleView.setText(title);
    }

    public final void runSearch() {
        // Hands the launch arguments to the view model; requires non-null arguments and a non-null
        // viewModel.
        viewModel.initialize(getArguments().getString("search_context"),
                getArguments().getString("query_text"),
                getArguments().getString("endpoint"),
                getArguments().getString("api_verb"),
                getArguments().getString("payload"),
                getArguments().getBoolean("service_command", false)
        );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            String searchContext = getArguments().getString("search_context");
            serviceCommand = getArguments().getBoolean("service_command", false);
            hideSearchBar = getArguments().getBoolean("hide_search_bar", false);
            // The view model is fetched and the search started only while the field is unset, so a
            // later onViewCreated on the same instance reuses both.
            if (viewModel == null) {
                viewModel = new ViewModelProvider(this)
                        .get(AssistantSearchViewModel.class);
                // For the "search" context with a cached search-history endpoint, the search waits
                // until the cached assistant data reports it has loaded.
                if (StringUtils.equalsIgnoreCase(searchContext, "search") &&
                        StringUtils.hasValue(cacheManager.getAssistantDataCache()
                                .getActionEndpoint(AssistantCommand.SEARCH_HISTORY.getKey()))) {
                    // Wait for the cached assistant data before starting the search
                    cacheManager.getAssistantDataLive().observe(getViewLifecycleOwner(), this::onSearchHistoryChanged);

                } else {
                    runSearch();
                }
            }
            setupSearchView();
            setupResultsList();
            viewModel.resultsLiveData.observe(getViewLifecycleOwner(), this::onSearchResults);
            // Suggestions are observed only for the "assistant" query or a service command; other
            // screens show results alone.
            if ((StringUtils.hasText(viewModel.getQuery()) &&
                    StringUtils.equalsIgnoreCase(viewModel.getQuery(),
                            "assistant"))
                    || serviceCommand) {
                viewModel.searchResults.observe(getViewLifecycleOwner(), this::onSuggestionsLoaded);
            }
            EventBus.getDefault().register(this);

        } else {
            // Without arguments no view model is created and the state layout is switched to state
            // 1.
            binding.stateLayout.setViewState(1);
        }
    }

    /**
     * An empty or null list seen before any fallback loads all commands: at once if no cached
     * endpoint exists, otherwise after the cache loads. An empty or null list seen later falls
     * through and installs the adapter with that list but adds no examples.
     */
    private void onSuggestionsLoaded(List<CommandSuggestion> commandSuggestions) {
        if ((commandSuggestions == null || commandSuggestions.isEmpty()) && !suggestionsShown) {

            if (StringUtils.hasValue(cacheManager.getAssistantDataCache().getActionEndpoint(AssistantCommand.LIST_ALL_COMMANDS.getKey()))) {
                cacheManager.getAssistantDataLive().observe(getViewLifecycleOwner(), this::onAllCommandsChanged);
            } else {
                viewModel.loadAllCommands();
            }
            suggestionsShown = true;
            return;
        }
        suggestionAdapter = new AutoCompleteAdapter(getActivity(), commandSuggestions);
        // A new adapter replaces the old one on each emission, and onSuggestionClicked reads the
        // current one.
        binding.searchView.getQueryView().setAdapter(suggestionAdapter);

        binding.searchView.getQueryView().setOnItemClickListener((adapterView, view, i, l) ->
                onSuggestionClicked(adapterView, view, i, l));

        if (commandSuggestions != null && !commandSuggestions.isEmpty()) {
            addExampleViews(commandSuggestions);
            binding.stateLayout.setViewState(0);
            // Here the query from the arguments, or "" when absent, is searched once after
            // suggestions arrive; clearing the flag stops repeat searches on later emissions.
            if (serviceCommand) {
                String queryText = getArguments().getString("query_text", "");
                viewModel.search(queryText, getActivity());
                serviceCommand = false;
            }
        }
    }

    private void onSearchResults(List searchResults) {
        // During a pending service command the view state is left for onSuggestionsLoaded to set
        // once suggestions arrive.
        if (!serviceCommand) {
            binding.stateLayout.setViewState(0);
        }
        resultsAdapter.submitList(searchResults);
    }

    /**
     * Runs the search on the first true value. Removing observers drops every observer this view
     * lifecycle has on that LiveData, not just this one.
     */
    private void onSearchHistoryChanged(Boolean loaded) {
        if (loaded) {
            runSearch();
            cacheManager.getAssistantDataLive().removeObservers(getViewLifecycleOwner());
        }
    }

    /**
     * Loads all commands on the first true value, then drops this view lifecycle's observers on
     * the assistant data LiveData.
     */
    private void onAllCommandsChanged(Boolean loaded) {
        if (loaded) {
            viewModel.loadAllCommands();
            cacheManager.getAssistantDataLive().removeObservers(getViewLifecycleOwner());
        }
    }

    private void onViewStateChanged(int state) {
        // The keyboard opens on each state change only when an endpoint argument has a value.
        if (StringUtils.hasValue(getArguments().getString("endpoint"))) {
            UIUtil.showKeyboard(getActivity(), binding.searchView.getQueryView());
        }
        binding.stateLayout.refresh();
    }

    /**
     * Each call inflates a fresh container and replaces the search view's example view. Every
     * click handler captures its own button and index for analytics.
     */
    public final void addExampleViews(List<CommandSuggestion> commandSuggestions) {
        CommandExamplesBinding exampleBinding = CommandExamplesBinding.inflate(getLayoutInflater());
        for (int i = 0; i < exampleCount && i < commandSuggestions.size(); i++) {
            int position = i;
            ApiButtonModel b = commandSuggestions.get(i).button;
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.command_examples_item_view, exampleBinding.examplesContainer, false);
            textView.setText(commandSuggestions.get(position).text);
            textView.setOnClickListener(view -> {
                onExampleClicked(b, position, view);
            });
            exampleBinding.examplesContainer.addView(textView);
        }
        TextView exampleLabel = (TextView) getLayoutInflater().inflate(R.layout.command_examples_item_view, exampleBinding.examplesContainer, false);
        exampleLabel.setText(getString(R.string.and_more));
        exampleLabel.setOnClickListener(view -> onMoreClicked(view));
        exampleBinding.examplesContainer.addView(exampleLabel);
        binding.searchView.setExampleView(exampleBinding.getRoot());
    }

    private void onExampleClicked(ApiButtonModel b, int position, View view) {
        // The keyboard is hidden before the action runs, since the action may open another screen.
        UIUtil.hideKeyboardFromActivity(requireActivity());
        runButtonAction(b);
        AnalyticsTracker.trackTap(b, position,"ADV:AssistantSearch:Example:tap");

    }

    private void onMoreClicked(View view) {
        // Tracked as a tap, then opens the same explore screen as clearing the query.
        AnalyticsEventTracker.track("ADV:SearchResult:More:tap");
        showAllCommands();
    }

    private void onSuggestionClicked(AdapterView<?> adapterView, View view, int i, long l) {
        // The query is cleared first. The tapped index is looked up in the adapter's filtered
        // list, which matches what the dropdown shows rather than the full suggestion list.
        binding.searchView.getQueryView().setText("");
        runButtonAction(suggestionAdapter.filteredCommands.get(i).button);
        AnalyticsTracker.trackTap(suggestionAdapter.filteredCommands.get(i).button, i,"ADV:AssistantSearch:Type:tap");
    }

    private void handleSavedCommand(String json) {
        // Parses the explore screen's JSON into a button model and runs it only when parsing
        // returns a non-null model.
        if (StringUtils.hasText(json)) {
            ApiButtonModel model = JsonUtils.fromJson(json, ApiButtonModel.class, null);
            if (model != null) {
                runButtonAction(model);
            }
        }
    }

    public final void showAllCommands() {
        // The input is null because the contract ignores it.
        exploreLauncher.launch(null);
        AnalyticsEventTracker.track("ADV:AssistantSearch:AllCommands:tap");
    }

    public final void runButtonAction(ApiButtonModel model) {
        // Request actions go to the view model with their label, endpoint, method and payload. Any
        // other action sets the label with loading false and launches through ActionLauncher.
        // Expects non-null model and action.
        Action action = model.getAction();
        String actionLabel = model.getButtonText();
        if (action.isRequest()) {
            Request request = action.request;
            viewModel.onActionSelected(actionLabel, request.endpoint, request.method, request.payload);
        } else {
            viewModel.setLoading(actionLabel, false);
            ActionLauncher.launch(requireContext(), action, actionLabel);
        }
    }

}
