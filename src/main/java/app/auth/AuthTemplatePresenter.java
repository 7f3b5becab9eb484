/*
 * Answers the authentication screens' questions about the flow data held in an AuthFlowStore:
 * which template a flow code maps to, which code serves a stage, and how a PillListModel is filled
 * from the canvas. Every lookup goes through the store passed to the constructor, so that store
 * must be non-null before any method is called. The template depends only on the flow's stage
 * string, matched exactly. Unknown stages and unknown codes fall back to the error template.
 */
package app.auth;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;

import java.util.List;

import util.StringUtils;

import app.ui.PillListModel;

public class AuthTemplatePresenter {
    /**
     * This is a mutable static. AuthFlowStore.findCodeForStage falls back to it and
     * getDefaultTemplateData looks it up, so changing it affects both.
     */
    public static  String defaultFlowCode = "default";
    public AuthFlowStore flowData;

    /* The constructor to set the data store that will be queried on a need basis*/
    public AuthTemplatePresenter(AuthFlowStore data) {
        flowData = data;
    }

    //TEMPLATE DEFINITIONS
    public enum TemplateType {
        TEMPLATE_LANDING,
        TEMPLATE_REGISTER,
        TEMPLATE_LOGIN,
        TEMPLATE_NOTIFICATION,
        TEMPLATE_SSO,
        TEMPLATE_ERROR,
        TEMPLATE_MULTITENANT_LANDING
    }

    public ApiButtonModel getButton(String $ref){
        return flowData.getButton($ref);
    }

    /**
     * Returns the index of the first pill marked default-selected. It returns 0 when there are no
     * pills, no canvas, or no marked pill.
     */
    public  int getDefaultPillIndex() {
        List<AuthenticationFlowResponse.Pill> pills = flowData.getCanvasPills();
        if (null != pills) {
            for (int i = 0; i < pills.size(); i++) {
                AuthenticationFlowResponse.Pill pill = pills.get(i);
                if (pill.getDefaultSelected()) {
                    return i;
                }
            }
        }
        return 0;
    }

    public String getCanvasDescription() {
        return flowData.getCanvasDescription();
    }

    public  String getCanvasHeader() {
        return flowData.getCanvasHeader();
    }

    public  List<AuthenticationFlowResponse.Pill> getCanvasPills() {
        return flowData.getCanvasPills();
    }

    public  String getStageCode(String $stage){
        return flowData.findCodeForStage($stage);
    }
    /**
     * An unknown code gives a null flow, which resolveTemplateType turns into TEMPLATE_ERROR.
     */
    public TemplateType getTemplateData(String code) {
        TemplateType tType = TemplateType.TEMPLATE_ERROR;
        AuthenticationFlowResponse.Flow flow = flowData.findFlowByCode(code);
        tType = resolveTemplateType(flow);
        return tType;
    }


    //template for the flow stored under the default flow code
    public TemplateType getDefaultTemplateData(){
        return getTemplateData(defaultFlowCode);
    }

    /**
     * Stages are compared case-sensitively, so "Login" falls through to TEMPLATE_ERROR. For
     * example, org_lookup maps to TEMPLATE_MULTITENANT_LANDING and verify_email maps to
     * TEMPLATE_NOTIFICATION. The list of notification stages is repeated in getNotificationCode,
     * so keep the two lists in step when adding a stage.
     */
    public final TemplateType resolveTemplateType(AuthenticationFlowResponse.Flow flow) {
        TemplateType tType = TemplateType.TEMPLATE_ERROR;
        if (null != flow) {
            if (StringUtils.equals(flow.getStage(), "register")) {
                tType = TemplateType.TEMPLATE_REGISTER;
            } else if (StringUtils.equals(flow.getStage(), "login")) {
                tType = TemplateType.TEMPLATE_LOGIN;
            }  else if (StringUtils.equals(flow.getStage(), "landing")) {
                tType = TemplateType.TEMPLATE_LANDING;
            }  else if (StringUtils.equals(flow.getStage(), "sso_login")) {
                tType = TemplateType.TEMPLATE_SSO;
            } else if (StringUtils.equals(flow.getStage(), "multitenant_landing") ||
                    StringUtils.equals(flow.getStage(), "org_lookup")) {
                tType = TemplateType.TEMPLATE_MULTITENANT_LANDING;
            } else if (StringUtils.equals(flow.getStage(), "confirmation") ||
                    StringUtils.equals(flow.getStage(), "locked") ||
                    StringUtils.equals(flow.getStage(), "blocked") ||
                    StringUtils.equals(flow.getStage(), "under_review") ||
                    StringUtils.equals(flow.getStage(), "reset_password") ||
                    StringUtils.equals(flow.getStage(), "reset_password_sent") ||
                    StringUtils.equals(flow.getStage(), "verify_email") ||
                    StringUtils.equals(flow.getStage(), "set_new_password") ||
                    StringUtils.equals(flow.getStage(), "update_password")) {
                tType = TemplateType.TEMPLATE_NOTIFICATION;
            }
        }
        return tType;
    }

    public AuthenticationFlowResponse.Flow getFlowByCode(String code){
        return flowData.findFlowByCode(code);
    }

    /**
     * Applies each canvas element the flow names, in the flow's order. Header, description and
     * pills copy the canvas values, and an element containing "buttons" picks a button by the text
     * after the first dot. A later button element overwrites the button and selected text set by
     * an earlier one. After the loop the flow is stored on the model and the selected index is
     * set.
     */
    public  PillListModel populateCanvas(final PillListModel model, final AuthenticationFlowResponse.Flow flow, final int selectedIndex){
        if(null != model && null != flow && null != flow.getCanvasElements()) {
            for (String canvasElement : flow.getCanvasElements()) {
                switch (canvasElement) {
                    case "header":
                        model.setTitle(getCanvasHeader());
                        break;
                    case "description":
                        model.setDescription(getCanvasDescription());
                        break;
                    case "pills":
                        model.setPillList(getCanvasPills());
                        break;
                    default:
                        // Matching is by substring, so any element name containing "buttons"
                        // enters this branch. A name with no dot splits into fewer than two parts
                        // and is skipped.
                        if(StringUtils.contains(canvasElement, "buttons")) {
                            String[] names = StringUtils.split(canvasElement, '.');
                            //buttons.login has only two elements in array.
                            //buttons.login = [ buttons, login ]
                            if(null != names && names.length > 1) {
                                ApiButtonModel buttonModel = getButton(names[1]);
                                if(null != model) {
                                    // The button is assigned even when the lookup returns null,
                                    // which clears an earlier button, but the selected text is
                                    // only replaced when a button was found.
                                    model.button = buttonModel;
                                    if (null != buttonModel)
                                        model.setSelectedText(buttonModel.getButtonText());
                                }
                            }
                        }
                        break;
                }
            }
        }
        model.flow = flow;
        // A value of -1 asks for the default-selected pill through getDefaultPillIndex. Any other
        // value is applied as given, with no range check.
        if(selectedIndex == -1) {
            model.setSelectedIndex(getDefaultPillIndex());
        } else {
            model.setSelectedIndex(selectedIndex);
        }
        return model;
    }

    /**
     * Returns 4 when the flow's stage is one of the notification stages, and 0 otherwise,
     * including when the code is unknown.
     */
    public int getNotificationCode(String code) {
        AuthenticationFlowResponse.Flow flow = flowData.findFlowByCode(code);
        if (null != flow)
            if (StringUtils.equals(flow.getStage(), "confirmation") ||
                    StringUtils.equals(flow.getStage(), "locked") ||
                    StringUtils.equals(flow.getStage(), "blocked") ||
                    StringUtils.equals(flow.getStage(), "under_review") ||
                    StringUtils.equals(flow.getStage(), "reset_password") ||
                    StringUtils.equals(flow.getStage(), "reset_password_sent") ||
                    StringUtils.equals(flow.getStage(), "verify_email") ||
                    StringUtils.equals(flow.getStage(), "set_new_password") ||
                    StringUtils.equals(flow.getStage(), "update_password")) {
                return 4;
            } else {
                return 0;
            }
        return 0;
    }
}
