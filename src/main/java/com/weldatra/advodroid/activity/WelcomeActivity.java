/*
 * Shows a program's web sign-in page in a WebView and turns it into a session once the page
 * reaches the program's home URL. The program arrives as JSON in the intent or saved state, and
 * the start URL loads only if its host matches the program's root URL. showToast records each URL
 * and raises a login flag at the home or onboarding page; the next openUrl with that flag and a
 * program id stores the program, its membership and identifier, saves the URL as the session id
 * and opens AuthorizationActivity. Rx work is held in subscriptions and disposed in onDestroy.
 */
package com.weldatra.advodroid.activity;

import app.activity.ActivityHost;
import app.activity.SessionWebViewClient;
import app.activity.InjectableWelcomeActivity;
import app.injection.ProgramStatePreferences;
import app.program.repository.ProgramsRepository;
import api2.AdminService;

import app.ui.login2.ToastHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.advodroid.model.Program;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import logging.Logger;

import text.StringUtils;

import json.JsonUtils;
import utils.RequestHeaderUtil;
import helpers.TextBlobUtil;

import com.weldatra.dig.android.googleplay.R;

@AndroidEntryPoint
public class WelcomeActivity extends InjectableWelcomeActivity implements ActivityHost {

    public Program program;
    @Inject public ProgramsRepository programRepository;
    public String homeUrl;
    public String currentUrl = null;

    public CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Set by showToast at the home page and cleared by openUrl before the save chain starts, so
     * one home-page visit starts at most one chain.
     */
    public AtomicBoolean loginRequested = new AtomicBoolean(false);

    public WebView webView;

    @Inject public AdminService loginService;

    private void onLoginSuccess(String url) {
        // The URL reached at sign-in is stored as the session id and the session type as "sso";
        // cookies and caches are cleared before authorization opens.
        ProgramStatePreferences.setSessionId(url);
        ProgramStatePreferences.setBiometricAuth(program.getBiometricLoginEnabled());
        ProgramStatePreferences.setSessionType("sso");
        CacheManager.clearCookiesAndCaches();
        startActivity(AuthorizationActivity.createIntent(this));
    }

    private void onLoginError(Throwable t) {
        Logger.report(t);
        // The error is reported and authorization opens anyway.
        startActivity(AuthorizationActivity.createIntent(this));
    }


    public static Intent createIntent(Activity activity, String url, Program program) {
        Intent intent = new Intent(activity, WelcomeActivity.class);
        intent.putExtra("url", url);
        // Carries the calling activity's shared text forward into this screen's intent.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getIntent().getStringExtra(Intent.EXTRA_TEXT));
        intent.putExtra("program_payload", JsonUtils.toJson(program));

        return intent;
    }

    @Override
    public void openUrl(String url) {
        // Needs a program id, a pending login flag and a non-empty URL; otherwise the call does
        // nothing.
        if (StringUtils.isNotEmpty(getProgramId()) && loginRequested.get() && StringUtils.isNotEmpty(url)) {
            loginRequested.set(false);
            findViewById(R.id.loading).setVisibility(View.VISIBLE);
            // stop the web view and load the program before authorization
            webView.stopLoading();
            // The three saves run one after another on the io scheduler, and success or failure is
            // handled on the main thread.
            subscriptions.add(

                    programRepository.storeProgram(program)
                            .andThen(programRepository.saveProgramMembership(program.getIdentifier(), true))
                            .andThen(programRepository.saveProgramIdentifier(program.getId(), program.getIdentifier()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> onLoginSuccess(url), e -> onLoginError(e)));
        }
    }

    @Override
    public Activity getActivity() { return this; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every cookie is removed so sign-in starts without an earlier web session.
        CookieManager.getInstance().removeAllCookies(null);
        setContentView(R.layout.activity_welcome);

        // After recreation the saved state takes precedence over the intent's payload.
        String json = savedInstanceState == null ? getIntent().getStringExtra("program_payload")
                : savedInstanceState.getString("program_payload");

        if (StringUtils.isNotEmpty(json)) {
            program = JsonUtils.fromJson(json, Program.class);
        }

        currentUrl = getIntent().getStringExtra("url");
        webView = findViewById(R.id.webview);
        configureWebView();
        homeUrl = getString(R.string.custom_home_url);

        // An empty custom_home_url resource means the home URL is derived from the start URL
        // instead.
        if (TextUtils.isEmpty(homeUrl)) {
            homeUrl = com.weldatra.advodroid.util.AppUtils.getHomeUrl(currentUrl);
        }

        findViewById(R.id.loading).setVisibility(View.GONE);
        loadHomePage();
    }

    @Override
    public void onDestroy() {
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
        super.onDestroy();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String json = intent.getStringExtra("program_payload");

        if (StringUtils.isNotEmpty(json)) {
            program = JsonUtils.fromJson(json, Program.class);
        }

        currentUrl = intent.getStringExtra("url");
        loadHomePage();
    }


    @Override
    public void onResume() {
        super.onResume();
        com.weldatra.advodroid.util.ConnectivityUtil.checkConnectivity(this, true, true);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (program != null) {
            outState.putString("program_payload", JsonUtils.toJson(program));
        }
        super.onSaveInstanceState(outState);
    }

    public String getProgramId() {
        return program != null ? program.getId() : ProgramStatePreferences.getProgramId();
    }

    @Override
    public void showToast(String url) {
        currentUrl = url;
        // A URL counts as home if it equals homeUrl or passes isHomeUrl.
        if (url.equals(homeUrl) || isHomeUrl(currentUrl)) {
            loginRequested.set(true);
        }
    }

    public final void loadHomePage() {
        // Loads only with a URL and program whose root URL host matches; otherwise an error toast
        // shows and the screen closes. The Referer header is set to the page's own URL.
        if (currentUrl != null && program != null && TextBlobUtil.matchesHost(program.getRootUrl(), currentUrl)) {
            Map<String, String> headers = RequestHeaderUtil.getHeaders(this);
            headers.put("Referer", currentUrl);
            webView.loadUrl(currentUrl, headers);
        }
        else {
            ToastHelper.show(this, getString(R.string.login_error_screen_settings), Toast.LENGTH_SHORT);
            finish();
        }
    }

    public final boolean isHomeUrl(String url) {
        boolean b = false;
        try {
            URL u = new URL(url);
            b = StringUtils.isEmpty(u.getPath()) ||
                    u.getPath().endsWith("/onboarding");
        }
        catch (MalformedURLException x) {
            Logger.warn("Malformed Url :%s", url);
        }

        return b;
    }

    public void configureWebView() {
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new SessionWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());
        String userAgent = webView.getSettings().getUserAgentString();
        // The app name and "/4.9.1" are appended to the WebView's default user agent.
        userAgent = userAgent + " " + getString(R.string.app_name) + "/4.9.1";
        webView.getSettings().setUserAgentString(userAgent);

        // The sign-in pages get DOM storage as well as the JavaScript enabled above.
        webView.getSettings().setDomStorageEnabled(true);
    }
}
