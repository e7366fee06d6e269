/*
 * Starts a gallery pick (request 123) or a camera capture (request 124) for an Activity. It can
 * pass the image to uCrop, and it reports the outcome through ImagePickCallback. Each launch first
 * runs prepareFiles, which stores the ratio and size, resolves the source and destination paths,
 * deletes old files and sets outputUri. The host must forward onActivityResult here. With
 * cropping, the crop output is written to sourcePath and reported as a Uri. Without it, a gallery
 * image is copied to sourcePath and a camera photo is read from outputUri, and both are reported
 * as paths.
 */
package com.fenrozo.common.img;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.fenrozo.common.R;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.utils.ToastUtils;
import com.fenrozo.common.utils.UIUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImagePicker {

    /**
     * prepareFiles overwrites these defaults on every launch.
     */
    private int ratioX = 1;
    private int ratioY = 1;
    private String defaultPath = Environment.getExternalStorageDirectory() + "/legend/img/img2.jpg";
    private boolean cropEnabled = true;
    private int maxSize = 480;
    /**
     * sourcePath receives the crop output or the copied gallery image. destPath is where the
     * camera writes its photo.
     */
    private String sourcePath,destPath;
    /**
     * This is the file Uri of destPath. prepareFiles sets it only at the end of its try block.
     */
    private Uri outputUri;
    private Activity activity;

    private ImagePickCallback callback;

    public ImagePicker(Activity activity,ImagePickCallback imagePickCallback,boolean crop){
        this.activity = activity;
        this.callback = imagePickCallback;
        this.cropEnabled = crop;
    }

    /**
     * After the switch, every request code also goes through handleCropResult. That call acts only
     * on a successful UCrop.REQUEST_CROP or on UCrop.RESULT_ERROR, so results from the gallery and
     * camera pass through it unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){

        if (activity == null) {
            showFailure();
        }else{
            switch (requestCode) {
                case 123:
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // A pick that returns no data Uri counts as a failure, not a cancel.
                        if (data.getData() == null) {
                            showFailure();
                            return;
                        }
                        if (cropEnabled){
                            startCrop(data.getData());
                        }else{
                            try {
                                // Without crop, the picked image is copied into sourcePath and
                                // that path is reported. A failed copy is printed and a failure
                                // message is shown.
                                FileUtils.copyFile(FileUtils.getPath(activity, data.getData()), sourcePath);
                                callback.onImagePath(sourcePath);
                            }catch (IOException e){
                                e.printStackTrace();
                                showFailure();
                            }

                        }

                    } else {
                        // This covers a non-OK result and an OK result with no Intent.
                        callback.onCancelled();
                    }
                    break;
                case 124:
                    if (resultCode == Activity.RESULT_OK) {
                        // outputUri is still null when prepareFiles never reached its last step.
                        if (outputUri == null) {
                            showFailure();
                            return;
                        }
                        if (cropEnabled){
                            startCrop(outputUri);
                        }else{
                            // Without cropping, the camera file's path is resolved from its Uri
                            // and reported as it is.
                            callback.onImagePath(FileUtils.getPath(activity, outputUri));
                        }

                    } else {
                        callback.onCancelled();
                    }
                    break;
                default:
                    break;
            }
            handleCropResult(requestCode, resultCode, data);
        }
    }

    private void showFailure(){
        // The toast is skipped when no application context is registered.
        if (ApplicationUtil.getApplication() != null){
            ToastUtils.showMessage(ApplicationUtil.getApplication(),"获取图片失败,请重试");
        }
    }

    private void handleCropResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // A successful crop with no Intent gives no output Uri, so it is shown as a failure.
            if (data == null){
                showFailure();
                return;
            } else{
                final Uri resultUri = UCrop.getOutput(data);
                callback.onImageUri(resultUri);
            }

        } else if (resultCode == UCrop.RESULT_ERROR) {
            // The error detail is only printed. The callback receives a fixed message.
            final Throwable cropError = UCrop.getError(data);
            callback.onCropError("裁剪失败");
            cropError.printStackTrace();
        }
    }

    /**
     * The Uri is opened and closed at once just to prove it is readable. A FileNotFoundException
     * shows an invalid-file toast and no crop starts. Otherwise uCrop writes to sourcePath, using
     * the ratio and maximum edge from prepareFiles. For example, a ratio of 1 by 1 with a size of
     * 480 gives a square of at most 480 by 480.
     */
    private void startCrop(Uri uri) {

        try {
            InputStream is = activity.getContentResolver().openInputStream(uri);
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            File desFile = new File(sourcePath);

            UCrop.Options options = new UCrop.Options();
            options.setToolbarTitle(activity.getString(R.string.crop_img));
            options.setToolbarColor(UIUtils.getColor(R.color.colorPrimary));
            options.setStatusBarColor(UIUtils.getColor(R.color.colorPrimary));
            // uCrop starts for result on the host activity, so its output comes back through
            // onActivityResult with UCrop.REQUEST_CROP.
            UCrop.of(uri,Uri.fromFile(desFile))
                    .withAspectRatio(ratioX, this.ratioY).
                    withMaxResultSize(maxSize, maxSize)
                    .withOptions(options).start(activity);
        }catch (FileNotFoundException e){
            ToastUtils.showMessage(activity,"无效的文件");
            e.printStackTrace();
        }

    }

    /**
     * Opens the gallery to pick an image.
     * */
    public void pickFromGallery(String sourcePath,int ratioX,int ratioY,int maxSize){
        // No camera target is given, so destPath falls back to the default file, which is deleted
        // and used as outputUri.
        prepareFiles(sourcePath,null,ratioX,ratioY,maxSize);

        // This opens a chooser of images from the external media store. Its result arrives as
        // request 123.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        activity.startActivityForResult(intent, 123);
    }

    /**
     * Opens the camera; the photo is written to the file Uri of destPath.
     * */
    public void captureFromCamera(String sourcePath,String destPath,int ratioX,int ratioY,int maxSize){
        prepareFiles(sourcePath,destPath,ratioX,ratioY,maxSize);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // From API 23 on, camera access is a runtime permission and must be checked before
        // launching.
        if (Build.VERSION.SDK_INT >= 23) {
            launchCameraWithPermission(intent);
        } else {
            activity.startActivityForResult(intent, 124);
        }
    }

    private void launchCameraWithPermission(Intent intent){
        // When permission is missing, only the request is made, with code 123. The camera is not
        // launched, so the caller has to call captureFromCamera again. The permission answer
        // arrives in onRequestPermissionsResult, not in onActivityResult.
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{android.Manifest.permission.CAMERA}, 123);
        } else {
            activity.startActivityForResult(intent, 124);
        }
    }

    /**
     * Null paths fall back to img1.jpg (source) and img2.jpg (destination) in a folder under
     * external storage. Missing parent folders are created and existing files are deleted, so an
     * old image is never reported as a new one. Any exception is printed and swallowed, which
     * leaves outputUri at its previous value.
     */
    private void prepareFiles(String sourcePath,String destPath,int ratioX, int ratioY, int maxSize){
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        this.maxSize = maxSize;

        if (sourcePath == null){
            this.sourcePath = Environment.getExternalStorageDirectory() + "/legend/img/img1.jpg";
        }else{
            this.sourcePath = sourcePath;
        }

        if (destPath == null){
            this.destPath = Environment.getExternalStorageDirectory() + "/legend/img/img2.jpg";
        }else{
            this.destPath = destPath;
        }

        File destFile = new File(this.destPath);
        File sourceFile = new File(this.sourcePath);

        try{
            if (!destFile.getParentFile().exists()){
                destFile.getParentFile().mkdirs();
            }

            if (destFile.exists()){
                destFile.delete();
            }

            if (!sourceFile.getParentFile().exists()){
                sourceFile.getParentFile().mkdirs();
            }

            if (sourceFile.exists()){
                sourceFile.delete();
            }
            outputUri = Uri.fromFile(destFile);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * A crop result arrives as onImageUri and an uncropped image as onImagePath. onCancelled
     * covers a cancelled pick or capture, and onCropError covers a uCrop error.
     */
    public interface ImagePickCallback{
        void onImageUri(Uri uri);
        void onCropError(String errorMsg);
        void onCancelled();
        void onImagePath(String path);
    }
}
