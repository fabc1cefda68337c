/*
 * Lets a worker mark a repair as finished. The worker picks a completion date, states whether the
 * gas source was changed and to what, must attach a compressed photo, and the form is posted as
 * multipart to the REPAIR_OK endpoint. ButterKnife binds the views after setContentView and sends
 * each click to onViewClicked, which opens the date picker, the gas-source list or the photo menu,
 * or starts the save. Photos go through the TakePhoto proxy from getTakePhoto, with permission
 * checks in invoke and onRequestPermissionsResult, and takeSuccess records the compressed file in
 * path. save then reads path, r_qi, the shown date and the explanation text to build the request.
 */
package com.eldaria.ugo.home;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.StringUtil;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.Photoget;
import com.eldaria.ugo.R;
import com.eldaria.ugo.net.LocalDate;
import com.eldaria.ugo.net.URLs;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;

public class ActivityRepairProgressAlready extends TakePhotoActivity implements  TakePhoto.TakeResultListener, InvokeListener{
    ImageView imBack;
    TextView tvGo;
    TextView tvExplain;
    ImageView ivPic;
    TextView tvTime;
    LinearLayout llTime;
    TextView tvQi;
    LinearLayout llQi;

    Context mContext;
    /**
     * Null until takeSuccess runs. tv_go refuses to save while it is null, so save can build the
     * file array without checking it.
     */
    String path;//上传的文件位置
    String r_id;
    TakePhoto takePhoto;
    Uri uri;

    //压缩的配置
    CompressConfig compressConfig=new CompressConfig.Builder().setMaxSize(160000).setMaxPixel(200).create();
    /**
     * Sent as r_qizhong and equal to the list position plus one. The default of 1 matches the
     * first entry, "未更换气源", so that value goes out when the list is never opened.
     */
    int r_qi = 1;//要修改后的气源

    /**
     * Set only when invoke returns WAIT, so onRequestPermissionsResult can return the pending
     * TakePhoto call to the library.
     */
    InvokeParam invokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_progress_already);

        // Must follow setContentView, because the binding searches the layout that call inflates.
        ButterKnife.bind(this);

        mContext = this;
        init();
    }

    void init() {
        // Creates the proxied TakePhoto before any click needs it.
        takePhoto = getTakePhoto();
        compressConfig=new CompressConfig.Builder().setMaxSize(160000).setMaxPixel(200).create();

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_time:
                // The start bound is fixed and the end bound is the current time formatted as
                // yyyy-MM-dd HH:mm. YMD mode limits the picker to year, month and day.
                TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {

                        // The handler still receives a yyyy-MM-dd HH:mm string, so only its first
                        // ten characters, the yyyy-MM-dd part, are shown and later sent as
                        // r_date2.
                        String s = time.substring(0, 10);
                        tvTime.setText(s);
                    }
                }, "2018-01-01 00:00", StringUtil.getTime("yyyy-MM-dd HH:mm"));
                timeSelector.setTitle("请选择维修完成时间");
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.show();
                break;
            case R.id.tv_go:
                // The photo is required here, unlike on the progress screen; the explanation and
                // the date are not checked before save.
                if (path == null) {//判断是否上传了文件
                    Mytoast.show(mContext, "请上传图片");
                    return;
                }
                save();
                break;
            // Same three-choice menu as on the progress screen: 0 captures into a Photoget file
            // path, 1 picks from the gallery, and 2 does nothing. Compression is switched on
            // before each pick so takeSuccess gets a compressed path.
            case R.id.iv_pic:
                final String items[] = {"拍照", "本地相册", "取消"};
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0://拍照
                                uri=Uri.fromFile(new File(Photoget.getPhotopath()));
                                takePhoto = getTakePhoto();
                                takePhoto.onEnableCompress(compressConfig,true);
                                takePhoto.onPickFromCapture(uri);
                                break;
                            case 1://本地相册
                                uri=Uri.fromFile(new File(Photoget.getPhotopath()));
                                takePhoto = getTakePhoto();
                                takePhoto.onEnableCompress(compressConfig,true);
                                takePhoto.onPickFromGallery();
                                break;
                            case 2:
                                break;
                        }
                    }
                });
                builder.show();
                break;
            case R.id.ll_qi:
                final String items1[] = {"未更换气源", "更换为液化气", "更换为天然气", "更换为人工煤气"};
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                builder1.setItems(items1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shows the chosen label and stores its position plus one; for example,
                        // picking the third entry (index 2) sets r_qi to 3.
                        tvQi.setText(items1[which]);
                        r_qi = which+1;
                    }
                });
                builder1.show();
                break;
        }
    }

    @Override
    public TakePhoto getTakePhoto() {
        // Built once. The activity serves as both host and result listener, and the
        // TakePhotoInvocationHandler wrapper routes each call through invoke for a permission
        // check.
        if (takePhoto==null){
            takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this,this));
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant results into a permission type and passes it, with the call stored by
        // invoke, back to the library.
        PermissionManager.TPermissionType type=PermissionManager.onRequestPermissionsResult(requestCode,permissions,grantResults);
        PermissionManager.handlePermissionsResult(this,type,invokeParam,this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type= PermissionManager.checkPermission(TContextWrap.of(this),invokeParam.getMethod());
        // Only a pending permission request is remembered; other results leave invokeParam
        // unchanged.
        if (PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam=invokeParam;
        }
        return type;
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Log.e("eee", "takeSuccess：" + result.getImage().getCompressPath());
        // Stores the compressed file's path, which save uploads and which tv_go checks, and
        // previews that same file in ivPic.
        path = result.getImage().getCompressPath();
        Glide.with(mContext).load(new File(path))
                .apply(new RequestOptions().placeholder(R.drawable.no_image1)).into(ivPic);

    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);

    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Relies on path being non-null, which onViewClicked checks before calling. Builds the
     * completion form and always posts it as multipart, with the photo under s_picture.
     */
    void save(){
        try {
            // With no network, a toast appears and nothing is sent; if the check itself throws,
            // the exception is printed and the save continues.
            if (!NetWorkStatus.isNetworkAvailable(mContext)){
                Mytoast.show(mContext,"网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        // Read from the launching intent at save time; a missing extra puts null into the map.
        r_id = getIntent().getStringExtra("r_id");
        String s_explain = tvExplain.getText().toString();
        params.put("r_id", r_id);
        params.put("r_worker", ""+MapUtil.getString(LocalDate.getUserInfo(mContext),"as_name"));
        params.put("as_id", ""+MapUtil.getInt(LocalDate.getUserInfo(mContext),"as_id"));
        // Sends whatever tvTime currently shows, trimmed; if no date was picked, that is the
        // view's initial text.
        params.put("r_date2", tvTime.getText().toString().trim()+"");
        params.put("r_qizhong", r_qi+"");
        // names and files are parallel arrays, so names[0] is the form field for files[0].
        File[] files = new File[1];
        files[0] = new File(path);
        String[] names = new String[1];
        names[0] = "s_picture";
          params.put("s_explain", s_explain);
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("http://ugo.example:8080/ugo/", URLs.REPAIR_OK, params,names,files,
                    new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(HttpResult<Map<String, Object>> responseBody) {
                            LoadDialog.stop();
                            Log.e("data1", responseBody.toString());
                            // Only flag 1 reports success and closes the screen. -2, -1 and 0 show
                            // a toast and keep the form, and other values do nothing.
                            switch (responseBody.getFlag()) {
                                case -2:
                                    Mytoast.show(mContext, "网络错误-2");
                                    break;
                                case -1:
                                    Mytoast.show(mContext, "网络错误-1");
                                    break;
                                case 0:
                                    Mytoast.show(mContext, "保存失败");
                                    break;
                                case 1:
                                    Log.e("data2", responseBody.toString());
                                    Mytoast.show(mContext, "保存成功");
                                    finish();
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadDialog.stop();
                            Log.e("ERR", e.toString());
                            Mytoast.show(mContext, "出错啦");
                        }

                        @Override
                        public void onComplete() {
                            // Stops the loader again when the stream completes, in addition to the
                            // stop in onSuccess.
                            LoadDialog.stop();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
