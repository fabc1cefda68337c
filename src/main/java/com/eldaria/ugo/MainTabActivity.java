package com.eldaria.ugo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.eldaria.ugo.my.ActivityUserList;
import com.eldaria.ugo.net.LocalDate;

public class MainTabActivity extends FragmentActivity {

    private TextView tv_my;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!LocalDate.ifLogin(this)) {
            startActivity(new Intent(this, ActivityLogin.class));
            finish();
            return;
        }
        ((App) getApplication()).activities.add(this);
        setContentView(R.layout.activity_main_tab);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, new FragmentHome())
                    .commit();
        }
        tv_my = findViewById(R.id.tv_my);
        tv_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainTabActivity.this, ActivityUserList.class));
            }
        });
    }
}
