/*
 * Models one multipart form part. It is either a plain name and value text field, or a file field
 * that carries a RequestBody, the File and a delete-after-upload flag. buildParts assembles the
 * parts for one upload. UploadTask turns each one into a form part, and FileUploader.handleResult
 * reads the file and flag after a successful upload.
 */
package com.fenrozo.common.upload;

import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * okhttp mulitiform part
 *
 */

public class FormField {

    /**
     * Every file body is sent with this zip media type, whatever mimeType field is passed.
     */
    private static final MediaType ZIP_TYPE = MediaType.parse("application/zip");

    private RequestBody body;
    private String value;
    private String name;
    private File file; //需要删除的文件
    private boolean deleteAfterUpload;



    public FormField(String name,String value,RequestBody body,File file,boolean deleteAfterUpload){
        this.body = body;
        this.value = value;
        this.name = name;
        this.file = file;
        this.deleteAfterUpload = deleteAfterUpload;
    }


    public FormField(){

    }

    public FormField(String name, String value){
        this.value = value;
        this.name = name;
    }


    public RequestBody getBody() {
        return body;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }

    public boolean isDeleteAfterUpload() {
        return deleteAfterUpload;
    }

    /**
     * Parts are added in this order: userId, bizId, shopId, token, bizType, clientSystemType,
     * mimeType and file. imgSizeMark is added last, and only when it is neither null nor empty.
     * file must not be null, because its name is read. mineType only becomes the text value of the
     * mimeType field.
     */
    public static List<FormField> buildParts(String userId, String shopId, String token, String bizId, String bizType, String clientSystemType, String mineType, File file, String imgSizeMark
    ,boolean deleteAfterUpload) {

        List<FormField> fileList = new ArrayList<FormField>();

        FormField authParamUser = new FormField("userId", userId);
        FormField authParamTea = new FormField("bizId", bizId);
        FormField authParamShopId = new FormField("shopId", shopId);
        FormField authParamToken = new FormField("token", token);
        FormField authParamBizType = new FormField("bizType", bizType);
        FormField authParamSystemType = new FormField("clientSystemType", clientSystemType);
        FormField authParamMineType = new FormField("mimeType", mineType);

        // The part's value is the file name, which becomes the multipart filename. Its body
        // streams the file's contents.
        FormField authParamFile = new FormField("file", file.getName(), RequestBody.create(ZIP_TYPE, file),file,deleteAfterUpload);

        fileList.add(authParamUser);
        fileList.add(authParamTea);
        fileList.add(authParamShopId);
        fileList.add(authParamToken);
        fileList.add(authParamBizType);
        fileList.add(authParamSystemType);
        fileList.add(authParamMineType);
        fileList.add(authParamFile);

        if (!TextUtils.isEmpty(imgSizeMark)){
            FormField authParamImgSizeMask = new FormField("imgSizeMark", imgSizeMark);
            fileList.add(authParamImgSizeMask);
        }
        return fileList;
    }
}
