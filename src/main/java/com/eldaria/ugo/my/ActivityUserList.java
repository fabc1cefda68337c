/*
 * Shows a screen with a back image and a list of user rows. onCreate sets the layout, registers
 * the activity with the application, binds views and then builds the adapter. The adapter shows a
 * fixed three rows built from a row layout; tapping a row opens the login screen, and tapping a
 * row's info image opens the password edit screen. The back image closes the screen through
 * onViewClicked.
 */
package com.eldaria.ugo.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldaria.ugo.ActivityLogin;
import com.eldaria.ugo.App;
import com.eldaria.ugo.R;

public class ActivityUserList extends Activity {

    /**
     * Assigned by the binding during onCreate; null until then.
     */
    ImageView imBack;
    ListView lv;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        ((App) getApplication()).activities.add(this);
        // Must follow setContentView, since the views are looked up in the window just set.
        ButterKnife.bind(this);
        // Runs after binding because it uses lv.
        init();
        // Set after init, but getView reads it only when rows are drawn, after onCreate returns.
        mContext = this;
    }

    void init() {
        ListAdapter adapter = new ListAdapter();
        lv.setAdapter(adapter);
        // Every position opens the same login screen; position and id are not used.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(ActivityUserList.this, ActivityLogin.class));
            }
        });
    }


    /**
     * Wired to the back image by the binding class.
     */
    public void onViewClicked() {
        finish();
    }

    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The list always shows exactly three rows.
            return 3;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled rows carry their holder as a tag, so only new rows are inflated and bound.
            Holder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_list, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // Set on every call, so a recycled row's image gets a fresh listener each time it is
            // shown.
            holder.ivInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, ActivityEditPwd.class));
                }
            });


            return convertView;
        }

        /**
         * Holds one row's views; the constructor binds them from the given row view.
         */
        class Holder {
            TextView tvPhone;
            TextView tvName;
            TextView tvPwd;
            ImageView ivInfo;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
