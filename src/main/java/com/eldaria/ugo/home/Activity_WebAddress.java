/*
 * Lets the user pick an address on a web map page and returns it to the caller. init enables
 * JavaScript and DOM storage, loads from cache before the network, registers JsToJava under "stub"
 * and loads the address page. The page calls getPosition1 or getPosition2 with JSON, which store
 * lng, lat and address. The confirm button returns them with RESULT_OK. The back image closes
 * without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.eldaria.ugo.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.ugo.App;
import com.eldaria.ugo.R;
import com.eldaria.ugo.net.URLs;

import java.util.Map;

public class Activity_WebAddress extends Activity implements View.OnClickListener {

    private WebView webView;
    private ImageView im_back;
    private LinearLayout ll_title;
    private TextView tv_sure;

    private String lng;
    private String lat;
    private String address;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        setContentView(R.layout.activity_web_address);
        findviews();
        init();
        listeners();
        
    }

    void findviews() {
        webView = findViewById(R.id.webView);
        im_back = findViewById(R.id.im_back);
        tv_sure = findViewById(R.id.tv_sure);
    }

    void init() {



    	
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Cached resources are used even when stale, and the network is used only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存模式
        // the map page reports the picked position through this bridge
        webView.addJavascriptInterface(new JsToJava(), "stub");
        webView.loadUrl("http://service.example:8080/app/" + URLs.ADDRESS_H5);

    }


    void listeners() {
        im_back.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        
            case R.id.im_back:
            	
                finish();
                break;
            case R.id.tv_sure:
                // lng and lat stay null until the page reports a position; address may still be
                // null and is returned as it is.
                if (lng == null||lat==null) {
                    Mytoast.show(this,"请选择地址");
                    break;
                }
                // The launching intent is reused as the result, so any extras it carried go back
                // along with the three new ones.
                Intent intent = getIntent();
                intent.putExtra("lng", lng);
                intent.putExtra("lat", lat);
                intent.putExtra("address",address);
                setResult(RESULT_OK, intent);
                webView.destroy();
                finish();
                break;
        }

    }
    
    /**
     * WebView calls these methods on its own background thread, not the UI thread that later reads
     * the fields in onClick.
     */
    public class JsToJava {
        /**
         * @JavascriptInterface
         * 仍然必不可少
         */
        @JavascriptInterface
        public void getPosition1(String s) {
            Log.e("1", s);
            // Expects a flat JSON object such as {"lng":"121.5","lat":"31.2","address":"..."}; a
            // missing key leaves that field null.
            Map<String,String> map = new Gson().fromJson(s, new TypeToken<Map<String,String>>(){}.getType());

            lng=map.get("lng");
            lat=map.get("lat");
            address=map.get("address");
        }

        @JavascriptInterface
        public void getPosition2(String s){
            Log.e("2", s);
            Map<String,String> map = new Gson().fromJson(s, new TypeToken<Map<String,String>>(){}.getType());

            
            lng=map.get("lng");
            lat=map.get("lat");
            address=map.get("address");
        }
    }




}
