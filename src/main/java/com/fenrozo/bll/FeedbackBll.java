/*
 * Handles user feedback: it uploads attached images one at a time, builds a feedback request that
 * carries the uploaded attachment IDs, submits it, and fetches feedback details. A typical flow is
 * filterImage to drop entries without a path, then postFeedbackImg to upload them, then
 * createFeedbackInfo with the collected upload items, then feedbackInfo to submit. Uploaded items
 * build up in one instance list shared across postFeedbackImg calls. clearImagListData must
 * therefore be called before a new batch, or items from the earlier batch are returned again.
 * Network calls go through the inherited api and ResultTransformer, and results reach the caller
 * only through the success and error callbacks.
 */
package com.fenrozo.bll;

import android.content.Context;

import com.fenrozo.bean.busiss.FeedbackImgBean;
import com.fenrozo.bean.enumeration.BizTypeEnum;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.bean.BatchUploadFileCResp;
import com.fenrozo.common.bean.BatchUploadFileDataItem;
import com.fenrozo.common.cloudserver.request.feedback.FeedbackInfoReq;
import com.fenrozo.common.cloudserver.response.FeedbackInfoDto;
import com.fenrozo.common.cloudserver.response.feedback.FeedbackInfoResp;
import com.fenrozo.common.enums.ClientPlatform;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.network.ResultTransformer;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.upload.FileUploader;
import com.fenrozo.common.utils.AppUtils;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.utils.DeviceUtils;

import com.fenrozo.common.functions.Action2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackBll extends BaseBll {

    private static final String USER_ID_BIZTYPE = "1";
    private static final String JPEG = "jpeg";
    /**
     * Holds one upload result for each successfully uploaded image. postFeedbackImg creates it on
     * first use, and only clearImagListData empties it.
     */
    List<BatchUploadFileDataItem> batchUploadFileDataItemList;


    /**
     * Submits a request that has already been built, and passes the response body, or the error
     * code and message, straight to the callbacks.
     */
    public void feedbackInfo(FeedbackInfoReq feedbackInfoReq,
                             Action1<FeedbackInfoResp> success,
                             Action2<Integer, String> error) {
        api.submitFeedback(feedbackInfoReq)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<FeedbackInfoResp>() {
                    @Override
                    protected void onSuccess(FeedbackInfoResp body) {
                        success.call(body);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        error.call(code, msg);
                    }
                });
    }

    /**
     * Requests one page of feedback details filtered by feedback ID, category IDs and status.
     * Either callback may be null, and a null callback is skipped.
     */
    public void getFeedbackDetail(Integer feedbackId, String FeedbackCateIds, Integer pageNo, Integer pageSize, Integer feedbackStatus,
                                  Action1<ListResult<FeedbackInfoDto>> success, Action2<Integer, String> error) {
        api.getFeedbackDetails(feedbackId, FeedbackCateIds, pageNo, pageSize, feedbackStatus)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<ListResult<FeedbackInfoDto>>() {
                    @Override
                    protected void onSuccess(ListResult<FeedbackInfoDto> body) {
                        if (success != null) {
                            success.call(body);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (error != null) {
                            error.call(code, msg);
                        }
                    }
                });
    }

    /**
     * Uploads the images recursively. Each round sends the first bean's file, stores the first
     * item returned, removes that bean from the caller's list and recurses until the list is
     * empty, then reports the whole accumulated list. The caller's list is used up in the process.
     * For example, three beans give three uploads, and success receives up to three items.
     */
    public void postFeedbackImg(final Context context, final List<FeedbackImgBean> imgBeanList, final String feedUrl, final Action1<List<BatchUploadFileDataItem>> success, final Action2<Integer, String> error) {
        if (batchUploadFileDataItemList == null) {
            batchUploadFileDataItemList = new ArrayList<>();
        }
        // An empty input list reports success with null rather than with an empty list.
        if (imgBeanList.size() != 0) {

            String imgPath = imgBeanList.get(0).getImgUrl();

            // The user ID is sent as text, together with the user business type, the Android
            // platform value and the jpeg file type.
            FileUploader.upload(feedUrl, "service/common/commonBatchUploadFile/", new File(imgPath), UserMsgManager.getSingleton().getUserId() + "", "", BizTypeEnum.USER.getValue() + "", ClientPlatform.C_ANDROID.getValue() + "", JPEG, "", context, false, new Action2<Integer, Object>() {
                @Override
                public void call(Integer code, Object obj) {

                    if (code == 0) {
                        if (obj instanceof BatchUploadFileCResp) {
                            BatchUploadFileCResp fildCResp = (BatchUploadFileCResp) obj;
                            List<BatchUploadFileDataItem> data = fildCResp.getData();
                            // A successful upload that returns no data items still removes its
                            // bean and moves on, so the result list can be shorter than the number
                            // of images.
                            if (data != null && data.size() > 0) {
                                BatchUploadFileDataItem batchUploadFileDataItem = data.get(0);
                                batchUploadFileDataItemList.add(batchUploadFileDataItem);
                            }
                            imgBeanList.remove(0);
                            if (imgBeanList.size() > 0) {
                                postFeedbackImg(context, imgBeanList, feedUrl, success, error);

                            } else {
                                // Success fires only after the last bean is removed, and it
                                // receives the shared field list itself.
                                success.call(batchUploadFileDataItemList);
                            }
                        }

                    } else {
                        // Any nonzero code stops the chain. Beans not yet uploaded stay in the
                        // caller's list, and items already collected stay in the shared list.
                        error.call(code,"上传图片图片失败");
                    }
                }
            });
        } else {
            success.call(null);
        }
    }

    /**
     * Returns a new list holding only the beans whose image path is non-null. The input list is
     * left unchanged, and an empty input gives an empty result.
     */
    public List<FeedbackImgBean> filterImage(List<FeedbackImgBean> imgBeanList) {
        List<FeedbackImgBean> imgList = new ArrayList<>();
        for (FeedbackImgBean feedbackImgBean : imgBeanList) {
            if (feedbackImgBean.getImgUrl() != null) {
                imgList.add(feedbackImgBean);
            }
        }
        return imgList;
    }

    /**
     * Fills a request with the given content, status, category and parent feedback ID, plus the
     * current user ID, the user business type, device info, the Android platform and the app
     * version.
     */
    public FeedbackInfoReq createFeedbackInfo(List<BatchUploadFileDataItem> batchUploadFileDataItemList, String feedContent, Integer feedCategory, Integer feedStatus, Integer superiorFeedId) {
        FeedbackInfoReq feedbackInfoReq = new FeedbackInfoReq();
        feedbackInfoReq.setFeedbackContent(feedContent);
        feedbackInfoReq.setFeedbackStatus(feedStatus);
        feedbackInfoReq.setFeedbackCategoryId(feedCategory);
        feedbackInfoReq.setParentFeedbackInfoId(superiorFeedId);
        feedbackInfoReq.setBizId(UserMsgManager.getSingleton().getUserId() + "");
        feedbackInfoReq.setBizType(BizTypeEnum.USER.getValue() + "");
        feedbackInfoReq.setClientDeviceInfo(DeviceUtils.getDeviceInfo());
        feedbackInfoReq.setClientSystemType(ClientPlatform.C_ANDROID.getValue());
        feedbackInfoReq.setAppVersion(AppUtils.getVersionName(ApplicationUtil.getApplication()));
        // Attachment IDs are joined with commas and no trailing separator; for example, items with
        // IDs 11, 12 and 13 give "11,12,13". A null or empty list leaves the field unset.
        if (batchUploadFileDataItemList != null && batchUploadFileDataItemList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < batchUploadFileDataItemList.size(); i++) {
                builder.append(batchUploadFileDataItemList.get(i).getAttachementId());
                if (batchUploadFileDataItemList.size() - 1 != i) {
                    builder.append(",");
                }
            }
            feedbackInfoReq.setAttachementIds(builder.toString());
        }
        return feedbackInfoReq;
    }

    /**
     * Empties the shared upload list so that the next postFeedbackImg batch starts fresh. Before
     * the first upload the list is null and nothing happens.
     */
    public void clearImagListData() {
        if (batchUploadFileDataItemList != null) {
            batchUploadFileDataItemList.clear();
        }
    }
}
