/*
 * Lists the TLC links of one channel. The view model loads them for the channel id in the
 * arguments. Each time its live data emits, the rows in the links layout are rebuilt. Taps on a
 * row's button go to an article card click handler tagged with the assistant and channel sources.
 */
package app.assistant.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.databinding2.AllTlcLinksFragmentLayoutBinding;
import app.feed.click.BaseArticleCardClickHandler;

import assistant.ui.ButtonActionHandler;
import assistant.ui.TlcListBinderKt;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.assistantredux.search.AllTlcLinksViewModel;
import com.weldatra.dig.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

/**
 * The screen of all TLC links of a channel (argument "channel_id"): the links stored from the
 * program's integrations, one row each, a tapped row opening its link's action; its members are
 * injected by the generated base on attach.
 */
@AndroidEntryPoint
public class AllTlcLinksFragment extends AllTlcLinksHiltFragment {

    public static final String ARG_CHANNEL_ID = "channel_id";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AllTlcLinksFragmentLayoutBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.all_tlc_links_fragment_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout links = view.findViewById(R.id.tlc_links);
        AllTlcLinksViewModel viewModel = new ViewModelProvider(this).get(AllTlcLinksViewModel.class);
        // A fragment created without arguments asks for a null channel id.
        viewModel.loadTlcLinks(getArguments() == null ? null : getArguments().getString(ARG_CHANNEL_ID));
        BaseArticleCardClickHandler clickHandler = new BaseArticleCardClickHandler(requireActivity(),
                "assistant", "channel", new CompositeDisposable());
        // Each tap passes the activity, the tapped button and its row position, with an empty map
        // of extra values.
        ButtonActionHandler<ApiButtonModel> listener = (button, position) ->
                clickHandler.handleButtonAction(requireActivity(), button, position, new HashMap<>());
        // Observing with the view's lifecycle owner stops the updates once the view is destroyed,
        // so the rows are never rebuilt into a layout that no longer exists; a later view observes
        // again.
        viewModel.mTlcLiveData.observe(getViewLifecycleOwner(),
                items -> TlcListBinderKt.populateTlcItems(links, items, listener, null));
    }
}
