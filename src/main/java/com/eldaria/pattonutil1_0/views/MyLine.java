package com.eldaria.pattonutil1_0.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of a label (the element's android:text) and a value that reads "请选择" until set.
 */
public class MyLine extends LinearLayout {

    private TextView text2;

    public MyLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        TextView text1 = new TextView(context);
        text1.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
        addView(text1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        text2 = new TextView(context);
        text2.setGravity(Gravity.END);
        text2.setText("请选择");
        addView(text2, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public String getText2_text() {
        return text2.getText().toString();
    }

    public void setText2_text(String text) {
        text2.setText(text);
    }
}
