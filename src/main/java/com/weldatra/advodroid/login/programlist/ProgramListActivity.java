/*
 * Fetches the programs tied to this app's package name and platform, then either opens the only
 * one at once or lists them for the user to pick. onResume calls loadPrograms. When several
 * programs come back, the success listener keeps the response in programResponse, and
 * showProgramList builds adapter items that hold each program's index; openProgramAt uses that
 * index to find the Program again. openProgram starts the main screen when a session id is saved,
 * and otherwise starts asset loading for the chosen program. Network, not-found and other failures
 * offer a retry that calls loadPrograms again.
 */
package com.weldatra.advodroid.login.programlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.snackbar.Snackbar;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramResponse;
import com.weldatra.advodroid.util.ui.DialogUtil;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import databinding.ActivityProgramListBinding;

import api.ApiError;
import api.ApiErrorCallback;

import api2.AdminService;

import app.injection.CacheFileUtil;
import app.injection.ProgramStatePreferences;

import app.login.programlist.ProgramListAdapter;
import app.login.programlist.ProgramListBaseActivity;

import network.ApiCallbacks.ResponseListener;

import recycler.ItemClickHandler;

import content.ContextColors;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import programs.ProgramItem;
import items.ProgramTitleModel;

import views.RecyclerViewUtil;

import util.StringUtils;

@AndroidEntryPoint
public class ProgramListActivity extends ProgramListBaseActivity {

    @Inject
    public transient AdminService programLoader;

    public ActivityProgramListBinding binding;
    /**
     * Set only in the several-programs branch of the success listener; openProgramAt indexes into
     * it to turn a clicked item back into a Program.
     */
    public ProgramResponse programResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UIUtil.tintDrawable(ContextColors.getDrawable(WeldaTraApplication.getInstance(), R.drawable.program_list_right_arrow), CacheFileUtil.getToolbarTintColor(this));
        // Must run before onResume, since loadPrograms and the error snackbar read views from
        // binding; Android calls onCreate first.
        binding = DataBindingUtil.setContentView(this, R.layout.program_list_activity);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here instead of in onCreate means a screen left without a stored response
        // fetches again each time it returns to the foreground.
        loadPrograms();
    }

    public final void showErrorSnackbar(String msg) {
        binding.N.setVisibility(View.INVISIBLE);
        // LENGTH_INDEFINITE keeps the bar up until the user acts on it, so the retry action stays
        // reachable.
        Snackbar bar = Snackbar.make(binding.P, msg, Snackbar.LENGTH_INDEFINITE);
        View subview = bar.getView();
        subview.setBackgroundColor(ContextColors.getColor(getApplicationContext(), android.R.color.white));
        // snackbar_text is the Material Snackbar's own text view; it is made black because the
        // bar's background was just set to white.
        TextView snackText = subview.findViewById(R.id.snackbar_text);
        snackText.setTextColor(ContextColors.getColor(getApplicationContext(), R.color.black));
        bar.setActionTextColor(CacheFileUtil.getActionTextColor(getApplicationContext()));
        // Retrying fetches again because the error paths never set programResponse.
        bar.setAction(R.string.retry, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPrograms();
            }
        });
        bar.show();
    }

    public final void loadPrograms() {
        // Programs are fetched only until a response has been stored; a single program is opened directly.
        if (programResponse == null) {
            binding.Q.setVisibility(View.GONE);
            binding.N.setVisibility(View.VISIBLE);
            programLoader.getProgramByAppIdentifier(getApplicationContext().getPackageName(), getString(R.string.platform), new ResponseListener<ProgramResponse>() {
                @Override
                public void onResponse(ProgramResponse programResponse) {
                    // The isFinishing check keeps a late response from starting screens or
                    // touching the views of a closing activity; a null response only reaches the
                    // line that hides binding.N.
                    if (!isFinishing() && programResponse != null) {
                        binding.Q.setVisibility(View.VISIBLE);
                        // Exactly one program skips the list: it opens with an empty title and the
                        // activity finishes, leaving no response stored. Zero programs fall to the
                        // else branch and show an empty list.
                        if (programResponse.getPrograms().size() == 1) {
                            binding.setTitleModel(new ProgramTitleModel(""));
                            openProgram(programResponse.getPrograms().get(0));
                            finish();
                        } else {
                            binding.setTitleModel(new ProgramTitleModel(getString(R.string.app_name)));
                            ProgramListActivity.this.programResponse = programResponse;
                            showProgramList();
                        }
                    }
                    // Runs after every successful callback, including when the activity is
                    // finishing or the response is null.
                    binding.N.setVisibility(View.GONE);
                }
            }, new ApiErrorCallback() {
                @Override
                public void onNetworkError(ApiError element) {
                    showErrorSnackbar(getString(R.string.network_offline));
                }

                @Override
                public void onNotFound(ApiError element) {
                    super.onNotFound(element);
                    showErrorSnackbar(getString(R.string.api_404_error));
                }

                @Override
                public void onFailure(ApiError element) {
                    // Any other failure shows a dialog instead of a snackbar; its action calls
                    // retry, which is loadPrograms.
                    DialogUtil.showDialog(ProgramListActivity.this, binding.P, this::retry);
                }

                private void retry() {
                    loadPrograms();
                }
            });

        }
    }

    public void openProgram(Program program) {
        // The program argument is used only when no session id is saved; with a session, the main
        // screen opens without it.
        if (StringUtils.isNotEmpty(ProgramStatePreferences.getSessionId())) {
            Intent intent = MainActivity.Companion.createIntent(this);
            startActivity(intent);
        } else {
            Intent intent = AssetsLoadingActivity.createProgramIntent(this, program);
            startActivity(intent);
        }
    }

    public void showProgramList() {
        ItemClickHandler<ProgramItem> clickListener = pos -> openProgramAt(pos);

        // Adds a vertical divider decoration to binding.O before its adapter is set.
        binding.O.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        RecyclerViewUtil.setNestedScrolling(binding.O, false);

        if (programResponse != null && programResponse.getPrograms() != null) {
            List<ProgramItem> programs = new ArrayList<>();
            for (int i = 0; i < programResponse.getPrograms().size(); i++) {
                // Each item carries its index; for example, the third program becomes
                // ProgramItem(name, 2), which openProgramAt maps back to
                // programResponse.getPrograms().get(2).
                programs.add(i, new ProgramItem(programResponse.getPrograms().get(i).getName(), i));
            }
            ProgramListAdapter mProgramListAdapter = new ProgramListAdapter(clickListener, programs);
            binding.O.setAdapter(mProgramListAdapter);
        }
    }

    private void openProgramAt(ProgramItem pos) {
        // Relies on programResponse still holding the list the items were built from, since only
        // the stored index comes back.
        openProgram(programResponse.getPrograms().get(pos.getPosition()));
    }

}
