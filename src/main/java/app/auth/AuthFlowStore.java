/*
 * Indexes an authentication flow response so flows can be looked up by code and canvas buttons by
 * identifier, and gives access to the canvas header, description and pills with fallbacks when
 * they are missing. The constructor stores the flow list and the canvas, then fills both maps
 * through processData, so lookups work as soon as the object exists. If the public list or canvas
 * fields are replaced later, processData has to run again for the maps to match them.
 */
package app.auth;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.StringUtils;

public class AuthFlowStore {
    public List<AuthenticationFlowResponse.Flow> flows;
    public AuthenticationFlowResponse.Canvas canvas;
    /**
     * Keyed by each flow's code; when two flows share a code, the later one in the list replaces
     * the earlier.
     */
    public Map<String, AuthenticationFlowResponse.Flow> flowsByCode = new HashMap<>();
    /**
     * Filled from the canvas buttons by identifier, with the same rule that a later entry wins
     * over an earlier one.
     */
    public Map<String, ApiButtonModel> buttonsById = new HashMap<>();

    public AuthFlowStore(List<AuthenticationFlowResponse.Flow> flows, AuthenticationFlowResponse.Canvas canvas){
        this.flows = flows;
        this.canvas = canvas;
        processData();
    }

    /**
     * button are values on canvas so keeping it here
     * @param $ref - reference ID of the button
     * @return - button model
     */
    public ApiButtonModel getButton(String $ref){
        // Returns null when no canvas button had this identifier, which includes the case where
        // the canvas or its button list was null.
        return buttonsById.get($ref);
    }

    /**
     * The header and description getters both return an empty string, never null, when the canvas
     * is absent or the value is empty.
     */
    public String getCanvasDescription() {
        if (null != canvas && StringUtils.isNotEmpty(canvas.getDescription())) {
            return canvas.getDescription();
        }
        return "";
    }

    public String getCanvasHeader() {

        if (null != canvas && StringUtils.isNotEmpty(canvas.getHeader())) {
            return canvas.getHeader();
        }
        return "";
    }

    public List<AuthenticationFlowResponse.Pill> getCanvasPills() {

        // Unlike the text getters, this returns null rather than an empty list when there is no
        // canvas or no pills, so callers must check for null.
        return (null != canvas) && null != canvas.getPills() ? canvas.getPills() : null;
    }

    public String findCodeForStage(String $stage){
        AuthenticationFlowResponse.Flow flow = null;
        // Starts from the shared default code, so a stage that no flow matches yields that code.
        String tempCode = AuthTemplatePresenter.defaultFlowCode;
        // The loop checks every flow without stopping early, so if several flows share the stage
        // the last one visited wins, and HashMap does not define that order.
        for(Object flowObj : flowsByCode.values()){
            flow = (AuthenticationFlowResponse.Flow)flowObj;
            if(StringUtils.equals($stage, flow.getStage())) {
                tempCode = flow.getCode();
            }
        }
        return tempCode;
    }

    /**
     * A null flow list or a missing canvas simply leaves the matching map empty.
     */
    public final void processData() {
        if (null != flows) {
            for (AuthenticationFlowResponse.Flow flow : flows) {
                flowsByCode.put(flow.getCode(), flow);
            }
        }
        if (null != canvas && null != canvas.getButtons()) {
            for (ApiButtonModel button : canvas.getButtons()) {
                buttonsById.put(button.getIdentifier(), button);
            }
        }
    }


    public AuthenticationFlowResponse.Flow findFlowByCode(String code) {
        return flowsByCode.get(code);
    }
}
