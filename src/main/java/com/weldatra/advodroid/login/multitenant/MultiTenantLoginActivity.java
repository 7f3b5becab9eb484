/*
 * Loads the authorization flow from the discovery call and shows one fragment per flow step, all
 * in the same container and on the back stack. loadFlow builds the presenter and fragment factory
 * from the response, and every later step relies on them. showInitialFragment adds the first step,
 * and EventBus navigation events replace it with later ones. The start code and stage come from
 * intent extras or saved state under the same two keys. The back press goes to the current
 * fragment first, and the activity finishes once the back stack is empty.
 */
package com.weldatra.advodroid.login.multitenant;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.events.ConnectivityChangeEvent;
import com.weldatra.advodroid.events.FlowNavigationEvent;
import com.weldatra.advodroid.events.SubmissionEvent;
import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity;
import com.weldatra.advodroid.util.ui.DialogUtil;
import com.weldatra.dig.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import app.databinding2.LoginMultitenantBinding;

import network.ApiCallbacks;

import app.di.activity.LoginBaseActivity;

import javax.inject.Inject;

import api.ApiError;
import api.ApiErrorCallback;

import api2.AdminService;
import api2.AuthApi;

import fragments.BaseBackFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import to.StringUtils;

import app.auth.AuthFlowStore;
import app.auth.AuthFragmentFactory;
import app.auth.AuthTemplatePresenter;

/**
 * Loads the multi-tenant authorization flow and shows one fragment per step of the flow.
 */
@AndroidEntryPoint
public class MultiTenantLoginActivity extends LoginBaseActivity implements BaseBackFragment.FragmentHost {
    /**
     * Null until the discovery response arrives; the show methods check it and flowManager before
     * building any fragment.
     */
    AuthTemplatePresenter flowManager;
    AuthFragmentFactory fragmentProvider;

    @Inject
    public AuthApi flowRepository;
    @Inject
    public AdminService programRepository;

    LoginMultitenantBinding binding;
    BaseBackFragment loginController;
    /**
     * Overwritten in onCreate from the extra or saved state, so it can become null if neither
     * holds the key.
     */
    String codeDefault = AuthTemplatePresenter.defaultFlowCode;
    ProgressDialog progressDialog;
    String currentStage = "";

    private Snackbar snackbar;

    /**
     * Both extras are read back in onCreate and onNewIntent under these keys, and
     * onSaveInstanceState writes the same keys.
     */
    public static Intent createIntent(Context packageContext, String codeDefaultStr, String currentStageStr) {
        Intent intent = new Intent(packageContext, MultiTenantLoginActivity.class);
        intent.putExtra("code_default", codeDefaultStr);
        intent.putExtra("stage_default", currentStageStr);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.awaiting_awesomeness));

        //Removes all fragments so that when we continue if a fragment was saved from death
        //we will not fill out the backstack.
        popAllFragments();

        // Use the binding object to display the view.
        binding = DataBindingUtil.setContentView(this, R.layout.login_multitenant_view);
        binding.loadingContainer.setViewState(3);

        // A restored instance prefers its saved values over the launching intent, because the
        // fields may have changed since launch.
        codeDefault = savedInstanceState == null ?
                getIntent().getStringExtra("code_default") :
                savedInstanceState.getString("code_default");

        currentStage = savedInstanceState == null?
                getIntent().getStringExtra("stage_default"):
                savedInstanceState.getString("stage_default");

        //Start the flow, ultimately when the flow has loaded we will begin with the first fragment.
        loadFlow();

        //Add a callback to use the Activity's back button.
        //For now this check with the Fragment if back was handled and if not it falls through.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Disabling this callback first makes the dispatcher skip it when onBackPressed
                // runs the default handling, which otherwise would call this callback again
                // without end; it is enabled again afterwards.
                setEnabled(false);
                onBackPressed();
                setEnabled(true);
            }
        });
    }

    /**
     * EventBus delivers this only between onResume and onPause, while the activity is registered.
     */
    @Subscribe
    public void onEvent(FlowNavigationEvent event) {
        //Fetch the next fragment in the flow and display it.
        //Use the code of the new next state to determine the next fragment
        showFlowFragment(event.destinationCode, false);
    }

    @Subscribe
    public void onEvent(ConnectivityChangeEvent connectivityChangeEvent){
        if(connectivityChangeEvent.isConnected()) {
            if(snackbar != null ){
                snackbar.dismiss();
            }
            // No fragment has reported itself started, so the flow probably never loaded; loading
            // it again now that the network is back.
            if(loginController == null){
                loadFlow();
            }

        }
    }

    @Subscribe
    public void onEvent(SubmissionEvent event){
        openProgramList();
    }

    /**
     * Uses the flow code for both the template lookup and the fragment tag; fromBackstack is not
     * read.
     */
    private void showFlowFragment(String flowCode, boolean fromBackstack) {
        if(fragmentProvider == null || flowManager == null){
            resetToEmptyState();
            return;
        }

        Fragment fragment = fragmentProvider.createFragment(flowManager.getTemplateData(flowCode));

        // An unknown code yields no fragment, so the screen falls back to the empty state and the
        // stack is cleared.
        if(fragment == null){
            resetToEmptyState();
            return;
        }

        AuthenticationFlowResponse.Flow flow = flowManager.getFlowByCode(flowCode);
        Bundle args = new Bundle();
        // Each step fragment receives its flow under the key flow_data.
        args.putSerializable("flow_data", flow);
        fragment.setArguments(args);

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.setCustomAnimations(R.anim.slide_in_from_right,  R.anim.slide_out_to_left, R.anim.slide_in_from_left,  R.anim.slide_out_to_right);
        // Replace, not add, so only the new step is shown, while addToBackStack lets back restore
        // the previous one.
        trans.replace(R.id.root_container, fragment, flowCode);
        //Add this transaction to the back stack

        trans.addToBackStack(null);
        trans.commit();
    }

    private void showInitialFragment() {

        if(fragmentProvider == null || flowManager == null){
            return;
        }

        // A stage, when given, wins over the passed code: codeDefault becomes the code the
        // presenter maps that stage to.
        if(StringUtils.isNotEmpty(currentStage)){
            codeDefault = flowManager.getStageCode(currentStage);
        }

        // The first fragment always comes from the default template, whatever codeDefault is; the
        // code only picks the flow passed in its arguments.
        Fragment fragment = fragmentProvider.createFragment(flowManager.getDefaultTemplateData());

        if(StringUtils.isNotEmpty(codeDefault) && fragment != null) {
            binding.loadingContainer.setViewState(0);

            AuthenticationFlowResponse.Flow flow = flowManager.getFlowByCode(codeDefault);
            Bundle args = new Bundle();
            args.putSerializable("flow_data", flow);
            fragment.setArguments(args);

            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.setCustomAnimations(R.anim.slide_in_from_right,  R.anim.slide_out_to_left, R.anim.slide_in_from_left,  R.anim.slide_out_to_right);
            trans.add(R.id.root_container, fragment, AuthTemplatePresenter.defaultFlowCode);
            trans.addToBackStack(null);
            // Runs from the network callback, which may come after state was saved; allowing state
            // loss avoids the exception a plain commit would throw then.
            trans.commitAllowingStateLoss();
        }else{
            binding.loadingContainer.setViewState(1);
        }
    }


    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);

        if(intent != null){
            // Both fields are replaced even when the new intent lacks an extra, so a missing stage
            // clears the previous one.
            codeDefault = intent.getStringExtra("code_default");
            currentStage = intent.getStringExtra("stage_default");
        }

        // If the flow is loaded, the new step is pushed at once; if not, loadFlow shows the
        // initial fragment from the new fields.
        if(flowManager != null){
            if(StringUtils.isNotEmpty(currentStage)){
                codeDefault = flowManager.getStageCode(currentStage);
            }
            showFlowFragment(codeDefault, false);
        }else{
            loadFlow();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        // The current fragment gets the first chance; only when it declines does the default back
        // pop one entry.
        if (loginController == null || !loginController.handleBackPress()) {
            super.onBackPressed();
            // Counted after the pop: with one step on the stack, popping leaves zero and the
            // activity finishes instead of showing an empty container.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                //finish activity if there are no more fragments to navigate back to.
                finish();
            }
        }
    }

    @Override
    public void onFragmentStarted(BaseBackFragment controller) {
        // Fragments report here as they start, so this holds the most recent step; back handling
        // and the connectivity reload read it.
        loginController = controller;
    }

    private void resetToEmptyState(){
        binding.loadingContainer.setViewState(1);
        popAllFragments();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("code_default", codeDefault);
        outState.putString("stage_default", currentStage);
        super.onSaveInstanceState(outState);
    }

    /**
     * The count is read once and that many immediate pops follow; for example three entries give
     * three pops and an empty stack.
     */
    private void popAllFragments(){
        int fragmentCount = getSupportFragmentManager().getBackStackEntryCount();
        for(int i = 0; i < fragmentCount; i++){
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    private void loadFlow(){
        flowRepository.fetchDiscovery(
                this,
                new ApiCallbacks.ResponseListener<AuthenticationFlowResponse>() {
                    @Override
                    public void onResponse(AuthenticationFlowResponse authenticationFlowResponse) {
                        progressDialog.dismiss();
                        // The flow store is rebuilt on every successful load, so a retry replaces
                        // the old presenter and factory.
                        AuthFlowStore flowStore = new AuthFlowStore(authenticationFlowResponse.getFlow(), authenticationFlowResponse.getCanvas());
                        flowManager = new AuthTemplatePresenter(flowStore);
                        fragmentProvider = new AuthFragmentFactory();

                        showInitialFragment();
                    }
                },
                new ApiErrorCallback() {
                    @Override
                    public void onNetworkError(ApiError apiError) {
                        super.onNetworkError(apiError);
                        progressDialog.dismiss();
                        // A network error leaves the current fragments in place; the connectivity
                        // event dismisses this snackbar and reloads if no step has started.
                        snackbar = DialogUtil.showNoNetworkSnackbar(MultiTenantLoginActivity.this, true);
                    }

                    @Override
                    public void onFailure(ApiError apiError) {
                        super.onFailure(apiError);
                        progressDialog.dismiss();
                        // Any other failure clears the screen and offers a retry that runs this
                        // whole load again.
                        resetToEmptyState();
                        snackbar = DialogUtil.showRetrySnackbar(MultiTenantLoginActivity.this, new Runnable() {
                            @Override
                            public void run() {
                                loadFlow();
                            }
                        });
                    }
                }
        );
    }

    private void openProgramList(){
        // Builds the intent with the application context and false; this activity stays on the
        // back stack.
        Intent launchIntent = MultitenantProgamListActivity.newIntent(getApplication(),false);
        startActivity(launchIntent);
    }

    // Setters for the injector, which lives in another package.
    public void setFlowRepository(AuthApi flowRepository) {
        this.flowRepository = flowRepository;
    }

    public void setProgramRepository(AdminService programRepository) {
        this.programRepository = programRepository;
    }
}
