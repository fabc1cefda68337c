/*
 * Confirms a password change and forces a new login. Its views are bound by ButterKnife, and it
 * registers in App.activities, so onViewClicked closes it together with every other screen on that
 * list.
 */
package com.eldaria.ugo.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldaria.ugo.ActivityLogin;
import com.eldaria.ugo.App;
import com.eldaria.ugo.R;
import com.eldaria.ugo.net.LocalDate;

/**
 * Shown after a password change; its button logs out, closes every screen and opens the login.
 */
public class ActivityUpdateSuccess extends Activity {

    ImageView iv;
    TextView tv;
    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_success);
        ((App) getApplication()).activities.add(this);
        // Must follow setContentView, because binding looks its views up in the inflated layout.
        ButterKnife.bind(this);
    }

    public void onViewClicked() {
        // Logs out through LocalDate before any screen is closed.
        LocalDate.exit(this);
        App app = (App) getApplication();
        // This activity is on the list too, so it is finished here as well; clear then drops the
        // references.
        for (Activity activity : app.activities) {
            activity.finish();
        }
        app.activities.clear();
        startActivity(new Intent(this, ActivityLogin.class));
        finish();
    }
}
