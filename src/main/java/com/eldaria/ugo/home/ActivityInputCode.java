/*
 * Lets the user type a product code and hands it back to the calling screen. Save trims the text
 * and, if it is not empty, returns it under "result" with RESULT_OK and finishes. Back finishes
 * without setting a result.
 */
package com.eldaria.ugo.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.ugo.App;
import com.eldaria.ugo.R;

public class ActivityInputCode extends Activity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.btn_save)
    Button btnSave;


    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_code);
        ((App)getApplication()).activities.add(this);

        mContext = ActivityInputCode.this;
        ButterKnife.bind(this);
    }

    @OnClick({R.id.im_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;



            case R.id.btn_save:

                String code = edCode.getText().toString().trim();
                // Whitespace-only input trims to length 0, so it gets the toast and the screen
                // stays open.
                if (code.length()==0){
                    Mytoast.show(mContext,"请输入产品编号");
                }else {

                    // The launching intent is reused as the result, so any extras it carried go
                    // back alongside "result".
                    Intent intent = getIntent();
                    intent.putExtra("result", code);
                    setResult(RESULT_OK,intent);

                    finish();
                }
                break;
        }
    }
}
