/*
 * Shows a bottom pop-up that offers camera, gallery or cancel, then returns one compressed image
 * path to the Activity that started it. onCreate reads the save paths and crop settings from the
 * launching Intent. Each button checks runtime permissions through EasyPermissions before it hands
 * work to a lazily built ImagePicker. The picker's callbacks send either a crop Uri or a plain
 * path to CompressImageUtil. A successful compression finishes with RESULT_OK and the "img" extra.
 * A touch that no view consumes finishes with RESULT_CANCELED.
 */
package com.fenrozo.common.img;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import com.fenrozo.common.R;
import com.fenrozo.common.utils.CompressImageUtil;
import com.fenrozo.common.utils.ToastUtils;
import com.fenrozo.common.utils.UIUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ImageChangeActivity extends Activity implements View.OnClickListener,ImagePicker.ImagePickCallback,CompressImageUtil.CompressListener,EasyPermissions.PermissionCallbacks {
    /**
     * The "isCrop" extra overwrites this in onCreate. It is read only once, when the picker is
     * first built.
     */
    boolean cropEnabled = true;
    int cropRatioX;
    int cropRatioY;
    int cropResultSize;

    private String savePath;
    private String  outImgPath;
    private Button mBtn_first_item,mBtn_second_item,mBtn_cancle;
    private ImagePicker imagePicker;
    /**
     * The picker is built on first use, which comes from a button click or an activity result
     * after onCreate. That way it gets cropEnabled from the Intent rather than the field default.
     * The check and lock keep it to one instance.
     */
    protected ImagePicker getImagePicker(){
        if (imagePicker == null){
            synchronized (ImageChangeActivity.class){
                if (imagePicker == null)
                    imagePicker = new ImagePicker(this,this,cropEnabled);
            }
        }

        return imagePicker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_pop);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the pop-up spans the screen
        // and sits at its content height.
        this.getWindow().setLayout(-1, -2);
        bindViews();
        bindListeners();
        // When an extra is absent, the defaults are a null savePath and outImgPath (the picker
        // then uses its own paths), cropping on, a 1:1 ratio and a 480 pixel result size.
        savePath = getIntent().getStringExtra("savePath");
        outImgPath = getIntent().getStringExtra("outImgPath");
        cropEnabled = getIntent().getBooleanExtra("isCrop",true);
        cropRatioX = getIntent().getIntExtra("crop_ratiox",1);
        cropRatioY = getIntent().getIntExtra("crop_ratioy",1);
        cropResultSize = getIntent().getIntExtra("crop_result_size", 480);
    }

    private View mRl_popupwindow;
    private View linearLayout5;

    private void bindViews() {
        mBtn_first_item = (Button) findViewById(R.id.mBtn_first_item);
        mBtn_second_item = (Button) findViewById(R.id.mBtn_second_item);
        mBtn_cancle = (Button) findViewById(R.id.mBtn_cancle);
        mRl_popupwindow = findViewById(R.id.mRl_popupwindow);


        linearLayout5 = findViewById(R.id.index_layout);
    }

    private void bindListeners() {
        mBtn_first_item.setOnClickListener(this);
        mBtn_second_item.setOnClickListener(this);
        mBtn_cancle.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mBtn_cancle) {//取消
            finish();
        } else if (id == R.id.mBtn_second_item) {//从相册选择
            pickImage();
        } else if (id == R.id.mBtn_first_item) {//拍照
            takePhoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the picker first. It routes gallery (123), camera (124) and uCrop
        // results by request code.
        getImagePicker().onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onCropError(String message) {}

    @Override
    public void onImageUri(Uri uri){
        // The crop output path replaces savePath, so later launches from this activity write to
        // the crop file.
        savePath =uri.getPath();
        compressImage(savePath);
    }

    @Override
    public void onImagePath(String path){
        compressImage(path);
    }

    /**
     * A null path is ignored, and the activity stays open without a result.
     */
    private void compressImage(String path){
        if (path != null){
            CompressImageUtil compressImageUtil = new CompressImageUtil();
            compressImageUtil.compressImageByPixel(path,this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The original Intent goes back as the cancel result.
        setResult(Activity.RESULT_CANCELED, getIntent());
        this.finish();
        return true;
    }

    @Override
    public void onCompressSuccessed(String filepath) {

        Intent intent = new Intent();
        // Callers read the compressed file path from the "img" extra.
        intent.putExtra("img",filepath);
        setResult(Activity.RESULT_OK,intent);
        this.finish();
    }

    @Override
    public void onCompressFailed(String filepath) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Each time focus is gained, the panel slides up from 88 dp below its place and the
        // backdrop layout fades in, both over 300 ms.
        if (hasFocus) {
            AlphaAnimation aa = new AlphaAnimation(0.0F, 1.0F);
            aa.setDuration(300L);
            TranslateAnimation ta = new TranslateAnimation(0.0F, 0.0F, UIUtils.dip2px(88), 0.0F);
            ta.setFillAfter(true);
            ta.setDuration(300L);
            this.mRl_popupwindow.setVisibility(View.VISIBLE);
            this.mRl_popupwindow.setAnimation(ta);
            this.linearLayout5.setAnimation(aa);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Replacing the exit transition here covers every way the activity ends: cancel, outside
        // touch and success.
        overridePendingTransition(0,R.anim.dialog_exit);
    }

    /******************* easyPermission  ***************/

    @AfterPermissionGranted(120)
    public void takePhoto(){
        // Camera capture needs storage and camera access. Request code 120 must match the branches
        // in onPermissionsGranted and onPermissionsDenied.
        String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this,permission)){
            getImagePicker().captureFromCamera(savePath,outImgPath,cropRatioX,cropRatioY,cropResultSize);
        }else{
            EasyPermissions.requestPermissions(this, "请求储存卡跟相机权限", 120, permission);
        }
    }

    @AfterPermissionGranted(110)
    public void pickImage() {
        // The gallery only needs storage read access, under request code 110.
        String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this,permission)){
            getImagePicker().pickFromGallery(savePath,cropRatioX,cropRatioY,cropResultSize);
        }else{
            EasyPermissions.requestPermissions(this, "请求储存卡权限", 110, permission);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // After a grant, the same picker launch runs again for the code that asked for it.
        if (requestCode == 110){ //相册
            getImagePicker().pickFromGallery(savePath,cropRatioX,cropRatioY,cropResultSize);
        }else if (requestCode == 120){ //拍照
            getImagePicker().captureFromCamera(savePath,outImgPath,cropRatioX,cropRatioY,cropResultSize);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 110){ //相册
            // A denial only shows a toast, and the pop-up stays open.
            ToastUtils.showMessage(this,"请开启读写文件权限");
        }else if (requestCode == 120){ //拍照
            ToastUtils.showMessage(this,"请开启读写文件权限跟相机权限");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing results on to EasyPermissions is what fires onPermissionsGranted,
        // onPermissionsDenied and the annotated methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
