package dk.privifen.mobile.feature.helpscreen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.vaimoo.barisharing.R;

import app.ui.binding.ActivityForceUpdateBinding;
import dk.privifen.mobile.ui.BaseGobikeActivity;

/**
 * Shown by the launcher when the app is older than the back end's minimum version. The app can't
 * be used from here: the only way on is the app's page in the store.
 */
public final class ForceUpdateActivity extends BaseGobikeActivity {
    private ActivityForceUpdateBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_force_update);
        this.binding.setLifecycleOwner(this);
        findViewById(R.id.force_update_store_button).setOnClickListener(view -> openStore());
    }

    private void openStore() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }
}
