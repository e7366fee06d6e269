/*
 * Shows a paged customer-service feedback conversation and lets the user add text or a single
 * picture to it. loadData reads the feedback id, then loadFeedbackDetail fetches pages through
 * FeedbackBll. prependFeedbackItems splits each record into display rows and puts them at the head
 * of feedbackList, which the adapter renders. Pulling to refresh loads the next older page until
 * totalCount is reached. Sending goes through sendFeedback, either directly or after uploadImages
 * succeeds, and on success appends local rows matching what was sent. A layout listener treats a
 * large drop in the root view's bottom as the keyboard opening and scrolls to the newest row.
 */
package com.welvetec.sxtc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrozo.bean.busiss.FeedbackImgBean;
import com.fenrozo.bll.FeedbackBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.bean.BatchUploadFileDataItem;
import com.fenrozo.common.cloudserver.request.feedback.FeedbackInfoReq;
import com.fenrozo.common.cloudserver.response.FeedbackInfoDto;
import com.fenrozo.common.cloudserver.response.feedback.FeedbackInfoResp;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.img.ImageChangeActivity;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.view.CustomListView;
import com.welvetec.sxtc.LegendApplication;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.adapter.FeedbackAdapter2;
import com.welvetec.sxtc.util.ImageLoader;
import com.welvetec.sxtc.util.ToastUtils2;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedBackDetailActivity extends TitleBarActivity implements View.OnLayoutChangeListener {

    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.et_send_content)
    EditText mEtSendContent;
    @BindView(R.id.lv_feedback)
    CustomListView mLvFeedback;
    @BindView(R.id.btn_send)
    TextView btn_send;
    @BindView(R.id.root_layout)
    RelativeLayout activityRootView;

    /**
     * Stays 0 when the intent has no "feedbackInfoId" extra, and that 0 is passed to both the
     * detail request and the send request.
     */
    private int feedbackInfoId;//反馈详情id 没有时为0
    /**
     * Set from the first record of each non-empty loaded page; until a page arrives, sendFeedback
     * sends 0.
     */
    private int feedbackCategoryId;//反馈类型id
    private FeedbackBll feedbackBll;

    /**
     * 1-based page number for the next detail request. It is raised before each older-page request
     * and lowered again if that request fails.
     */
    private int pageIndex = 1;//分页页码
    private int pageSize = 10; //分页条数
    /**
     * Server-reported record count, refreshed on every successful load and compared with pageIndex
     * * pageSize to decide whether more pages exist.
     */
    private int totalCount = 0;//总条数

    private FeedbackAdapter2 feedbackAdapter;
    /**
     * Rows shared with the adapter, oldest first. Loaded pages are inserted at index 0 and newly
     * sent rows are added at the end.
     */
    private List<FeedbackInfoDto> feedbackList = new ArrayList<>();
    /**
     * Holds at most the one picture just chosen, because onActivityResult clears it before adding.
     */
    private List<FeedbackImgBean> imageBeans = new ArrayList<>();

    private int screenHeight = 0; //屏幕高度
    /**
     * Minimum change in the root view's bottom edge, in pixels, that counts as the keyboard
     * showing or hiding.
     */
    private int keyboardThreshold = 0; //输入法高度的阀值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_feed_back_detail);
        Display display = getWindowManager().getDefaultDisplay();
        screenHeight = display.getHeight();
        // A third of the screen height, e.g. 1920 px tall gives 640, so smaller layout shifts are
        // ignored.
        keyboardThreshold = screenHeight / 3;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        feedbackInfoId = getIntent().getIntExtra("feedbackInfoId", 0);
        feedbackBll = new FeedbackBll();
        loadFeedbackDetail();//加载反馈详情
        feedbackAdapter = new FeedbackAdapter2(this, feedbackList);
        mLvFeedback.setAdapter(feedbackAdapter);
    }

    @Override
    protected void initView() {
        setTitle("客服");
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        // Turns off the base class's keyboard-hide handling, so this screen hides the keyboard
        // itself on list taps and pulls.
        setIsDealKeyboardHide(false);
    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageChooser();
            }

            private void openImageChooser() {
                // Opens the picture chooser with a 1:1 crop ratio but cropping turned off and no
                // transition animation. Request code 86 is matched in onActivityResult.
                Intent intent = new Intent(FeedBackDetailActivity.this,ImageChangeActivity.class);
                intent.putExtra("savePath", ImageLoader.AVATAR_PATH);
                intent.putExtra("crop_ratiox",1);
                intent.putExtra("crop_ratioy",1);
                intent.putExtra("isCrop",false);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(intent,86);
            }
        });

        mLvFeedback.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideInput(mEtSendContent);
            }
        });
        mLvFeedback.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                hideInput(mEtSendContent);
                // The next page is fetched only while fewer records have been paged than the server
                // total. Otherwise the refresh header is just closed.
                if (pageIndex * pageSize < totalCount) {
                    pageIndex++;
                    loadFeedbackDetail();//加载反馈详情
                } else {//已经加载完所有反馈详情数据
                    mLvFeedback.onRefreshComplete();//刷新完成后进行隐藏该布局
                }
            }
        });
        //输入完内容后点击完成发送意见反馈
        mEtSendContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the send action is consumed (returns true). Any other editor action returns
                // false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if(StringUtils.isNotEmpty(mEtSendContent.getText().toString().trim())){
                        sendFeedback(null);
                    }else{
                        ToastUtils2.show("请输入反馈内容");
                    }
                    flag = true;
                }
                return flag;
            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtils.isNotEmpty(mEtSendContent.getText().toString().trim())){
                    sendFeedback(null);
                }else{
                    ToastUtils2.show("请输入反馈内容");
                }
            }
        });
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored. Only request 86 is handled, and its "img" extra
        // is the local path of the chosen picture.
        if (resultCode == RESULT_OK ) {
            switch (requestCode) {
                case 86://返回图片
                    String picPath = data.getStringExtra("img");
                    imageBeans.clear();
                    imageBeans.add(new FeedbackImgBean(picPath));
                    uploadImages();
                    break;
            }
        }
    }

    /**
     * Upload step of the picture path. On success the feedback is sent with the upload results; on
     * failure the server message is shown. Both paths clear FeedbackBll's image list afterwards,
     * as is also done before the upload.
     */
    private void uploadImages() {
        feedbackBll.clearImagListData();
        List<FeedbackImgBean> imgDatas = feedbackBll.filterImage(imageBeans);
        feedbackBll.postFeedbackImg(this, imgDatas, LegendApplication.a.getAddress(), new Action1() {
            @Override
            public void call(Object obj) {
                onUploaded((List<BatchUploadFileDataItem>) obj);
            }
            public void onUploaded(List<BatchUploadFileDataItem> result) {//上传图片完成后进行发送意见反馈
                sendFeedback(result);
                feedbackBll.clearImagListData();
            }
        }, new Action2() {
            @Override
            public void call(Object arg1, Object arg2) {
                onUploadError((Integer) arg1, (String) arg2);
            }
            public void onUploadError(Integer code, String message) {
                ToastUtils2.show(message);
                feedbackBll.clearImagListData();
            }
        });
    }

    /**
     * 提交发送意见反馈
     * @param result
     */
    private void sendFeedback(List<BatchUploadFileDataItem> result) {
        // Only the first uploaded item's attachment id is kept, for the local image row added
        // after a successful send.
        String attachmentId = null;
        if (result != null && result.size() > 0) {
            attachmentId = result.get(0).getAttachementId();
        }
        // The whole upload result, the trimmed input text, the category and conversation ids, and
        // the fixed value 2 go into the request.
        FeedbackInfoReq req = feedbackBll.createFeedbackInfo(result, mEtSendContent.getText().toString().trim(),
                feedbackCategoryId, 2,feedbackInfoId);
        final String finalAttachmentId = attachmentId;
        feedbackBll.feedbackInfo(req, new Action1() {
            @Override
            public void call(Object object) {
                onFeedbackSent((FeedbackInfoResp) object);
            }

            // Adds local rows instead of reloading. A text row is added if the input box still has
            // text when the response arrives, and an image row is added if an attachment id was
            // captured. The box is then cleared and the list scrolls to the end.
            public void onFeedbackSent(FeedbackInfoResp resp) {
                FeedbackInfoDto feedbackInfo = new FeedbackInfoDto();
                feedbackInfo.setIsQuestion(1); //0:是别人发送的 1：是用户发送的
                feedbackInfo.setCreateTime(DateUtils.getCurDate());
                if(StringUtils.isNotEmpty(mEtSendContent.getText().toString().trim())){
                    feedbackInfo.setFeedbackContent(mEtSendContent.getText().toString().trim());
                    feedbackInfo.setAttachementIds("");
                    //文本信息
                    feedbackList.add(feedbackInfo);
                }

                if(StringUtils.isNotEmpty(finalAttachmentId)){
                    FeedbackInfoDto imageInfo = new FeedbackInfoDto();
                    imageInfo.setIsQuestion(1);
                    imageInfo.setCreateTime(feedbackInfo.getCreateTime());
                    imageInfo.setFeedbackContent("");
                    imageInfo.setAttachementIds(finalAttachmentId);
                    //图片
                    feedbackList.add(imageInfo);
                }

                mEtSendContent.setText("");
                feedbackAdapter.notifyDataSetChanged();
                mLvFeedback.setSelection(feedbackList.size());
            }
        }, new Action2() {
            @Override
            public void call(Object arg1, Object arg2) {
                onFeedbackError((Integer) arg1, (String) arg2);
            }
            public void onFeedbackError(Integer code, String message) {
                ToastUtils2.show(UIUtils.getString(R.string.feedback_error) + message);
            }
        });
    }

    /**
     * 加载反馈详情
     */
    private void loadFeedbackDetail() {
        // userId is null when no user is logged in, and it is sent as null.
        String userId = UserMsgManager.getSingleton().isLogin() ? String.valueOf(UserMsgManager.getSingleton().getUserId()) : null;
        // Requests page pageIndex of size pageSize for this conversation. The literal 1 is passed
        // through unchanged.
        feedbackBll.getFeedbackDetail(feedbackInfoId, userId, 1, pageIndex, pageSize, new Action1() {
            @Override
            public void call(Object obj) {
                onFeedbackListLoaded((ListResult<FeedbackInfoDto>) obj);
            }
            public void onFeedbackListLoaded(ListResult<FeedbackInfoDto> listResult) {
                totalCount = listResult.getrCount();//设置总条数

                if (listResult.getLst() != null && listResult.getLst().size() != 0) {
                    feedbackCategoryId = listResult.getLst().get(0).getFeedbackCategoryId();

                    // Rows present before this page. New rows go in front of them, so the
                    // difference is the number of rows just added.
                    int oldRowCount = feedbackList.size();
                    prependFeedbackItems(listResult.getLst());//将解析过的反馈数据放置到反馈集合的开头
                    feedbackAdapter.notifyDataSetChanged();

                    //获取上一次最后一条记录并跳转
                    int goToIndex = feedbackList.size() - oldRowCount + 1;
                    mLvFeedback.setSelection(goToIndex);//跳转到指定位置
                }
                mLvFeedback.onRefreshComplete();//刷新完成后进行隐藏该布局
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer integer, String s) {
                // A failed older page is requested again on the next pull.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mLvFeedback.onRefreshComplete();//刷新完成后进行隐藏该布局
            }
        });
    }

    /**
     * 将解析过的反馈数据放置到反馈集合的开头
     * @param feedbacks
     */
    private void prependFeedbackItems(List<FeedbackInfoDto> feedbacks) {
        Collections.reverse(feedbacks);//反转集合

        List<FeedbackInfoDto> feedbackTemps = new ArrayList<>();
        for (int i = 0; i < feedbacks.size(); i++) {
            if (StringUtils.isNotEmpty(feedbacks.get(i).getFeedbackContent())) {
                //每页的反馈单独集合
                FeedbackInfoDto feedbackInfoChild = new FeedbackInfoDto();
                feedbackInfoChild.setFeedbackContent(feedbacks.get(i).getFeedbackContent());
                feedbackInfoChild.setCreateTime(feedbacks.get(i).getCreateTime());
                feedbackInfoChild.setIsQuestion(feedbacks.get(i).getIsQuestion());
                feedbackInfoChild.setAttachementIds("");
                feedbackTemps.add(feedbackInfoChild);
            }

            String picIds = feedbacks.get(i).getAttachementIds();
            if (StringUtils.isNotEmpty(picIds)) {
                String[] ids = picIds.split(",");
                for (int j = 0; j < ids.length; j++) {
                    FeedbackInfoDto feedbackInfoChild = new FeedbackInfoDto();
                    feedbackInfoChild.setFeedbackContent(""); //没有feedbackContent
                    feedbackInfoChild.setCreateTime(feedbacks.get(i).getCreateTime());
                    feedbackInfoChild.setIsQuestion(feedbacks.get(i).getIsQuestion());
                    feedbackInfoChild.setAttachementIds(ids[j]);
                    feedbackTemps.add(feedbackInfoChild);
                }
            }
        }

        feedbackList.addAll(0, feedbackTemps);
    }

    @Override
    public void onLayoutChange(View v,
                               int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            LogUtil.e(TAG, "--------监听到软键盘弹起...");
            mLvFeedback.setSelection(feedbackList.size());
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            LogUtil.e(TAG, "--------监听到软件盘关闭...");
        }
    }
}
