package com.weldatra.advodroid.assistant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.activity.BaseActivity;
import app.hilt.generated.AssistantExploreFragment;

/**
 * The assistant's explore screen (its services and quick actions), on its own. A service chosen
 * there comes back to the opener as the "service_command" extra of the result.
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
            AssistantExploreFragment fragment = new AssistantExploreFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), fragment)
                    .commit();
        }
    }
}
