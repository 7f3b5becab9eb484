package app.auth.screens;

import android.app.Activity;

import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;

import org.greenrobot.eventbus.EventBus;

import app.auth.AuthTemplatePresenter;
import app.ui.AuthScreenModel;
import app.ui.PillListModel;
import fragments.BaseBackFragment;

/**
 * A step of the sign-in flow. The flow it shows arrives in its arguments ("flow_data"); its canvas
 * (header, description, button) is the host's flow's; back is left to the host, which pops the
 * previous step. A step that answers the host's events is on the event bus while it is resumed.
 */
public abstract class AuthStepFragment extends BaseBackFragment implements LoginActivity.FlowProvider {

    public AuthenticationFlowResponse.Flow flow;
    public PillListModel canvas;

    /**
     * The step's canvas as the host's flow fills it for the flow: its header, description and the
     * button its canvas elements name (the flow's first button when they name none).
     */
    static PillListModel canvasOf(Activity host, AuthenticationFlowResponse.Flow flow) {
        AuthTemplatePresenter presenter = host instanceof LoginActivity ? ((LoginActivity) host).flowController
                : host instanceof AuthorizationActivity ? ((AuthorizationActivity) host).flowState : null;
        PillListModel canvas = new PillListModel();
        if (presenter != null && flow != null) {
            presenter.populateCanvas(canvas, flow, -1);
        }
        if (canvas.button == null && flow != null && flow.getButtons() != null && !flow.getButtons().isEmpty()) {
            canvas.button = flow.getButtons().get(0);
        }
        return canvas;
    }

    /** Reads the step's flow from the arguments and makes its canvas. */
    protected void readCanvas() {
        if (getArguments() != null) {
            flow = (AuthenticationFlowResponse.Flow) getArguments().getSerializable("flow_data");
        }
        canvas = canvasOf(getActivity(), flow);
    }

    /** The canvas's header, description and button on the screen's model. */
    protected void showCanvas(AuthScreenModel screenModel) {
        screenModel.primaryButton = canvas.button;
        screenModel.setTitle(canvas.getTitle());
        screenModel.setDescription(canvas.getDescription());
    }

    /** Whether the step has subscriptions to be on the event bus with. */
    protected boolean subscribes() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (subscribes()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        if (subscribes()) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }

    @Override
    public AuthenticationFlowResponse.Flow getFlow() {
        return flow;
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }
}
