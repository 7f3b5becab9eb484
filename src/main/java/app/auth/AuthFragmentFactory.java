/*
 * Maps an authentication template type to a new screen fragment: login and register share one
 * screen, notification gets a modal, and SSO and multitenant landing get their own screens.
 * Landing and error have no case here and return null, so callers must handle a missing fragment.
 */
package app.auth;

import androidx.fragment.app.Fragment;

import fragments.BaseBackFragment;

import app.auth.screens.LoginFragment;
import app.auth.screens.ModalFragment;
import app.auth.screens.SsoFragment;

import app.ui.login.MultitenantLoginFragment;

public class AuthFragmentFactory {

    public Fragment createFragment(final AuthTemplatePresenter.TemplateType type){
        BaseBackFragment fragment = null;
        switch(type){
            case TEMPLATE_LOGIN:
            case TEMPLATE_REGISTER:
                fragment = new LoginFragment();
                break;
            case TEMPLATE_NOTIFICATION:
                fragment = new ModalFragment();
                break;
            case TEMPLATE_SSO:
                fragment = new SsoFragment();
                break;
            case TEMPLATE_MULTITENANT_LANDING:
                fragment = new MultitenantLoginFragment();
                break;

        }
        return fragment;
    }


}
