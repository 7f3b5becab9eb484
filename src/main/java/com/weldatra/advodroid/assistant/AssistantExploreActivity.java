package com.weldatra.advodroid.assistant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.activity.BaseActivity;
import app.assistant.search.AllCommandsFragment;
import app.assistant.search.AllTlcLinksFragment;

/**
 * The assistant's commands, all of them, as the search screen's "all commands" opens it: a command
 * chosen there comes back to the opener as the "service_command" extra of the result. Opened by a
 * channel's services link (sc://services/channels/{id}), it shows that channel's TLC links.
 */
public class AssistantExploreActivity extends BaseActivity {

    public static final String EXTRA_SERVICE_ID = "service_id";

    public static Intent newIntent(Context context, String serviceId) {
        Intent intent = new Intent(context, AssistantExploreActivity.class);
        if (serviceId != null) {
            intent.putExtra(EXTRA_SERVICE_ID, serviceId);
        }
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            String channelId = getIntent().getStringExtra("id");
            Fragment fragment = channelId == null ? new AllCommandsFragment() : new AllTlcLinksFragment();
            Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
            args.putString(AllTlcLinksFragment.ARG_CHANNEL_ID, channelId);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), fragment)
                    .commit();
        }
    }
}
