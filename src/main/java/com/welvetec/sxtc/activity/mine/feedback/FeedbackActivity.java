/*
 * Screen where the user writes feedback text, attaches up to three images and submits them. Images
 * are held in imgList, whose last entry is an empty placeholder slot while fewer than three are
 * attached; FeedbackAdapter shows it in a three-column grid, and its add and remove callbacks edit
 * the list through onImgChosen and removeImg. Submitting first uploads the images through
 * FeedbackBll, then sends the text with whatever upload result came back, and on success opens the
 * detail screen and finishes. The upload step runs inside a shared LoadingDialog that is created
 * lazily and reused.
 */
package com.welvetec.sxtc.activity.mine.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrozo.bean.busiss.FeedbackImgBean;
import com.fenrozo.bll.FeedbackBll;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.bean.BatchUploadFileDataItem;
import com.fenrozo.common.cloudserver.request.feedback.FeedbackInfoReq;
import com.fenrozo.common.cloudserver.response.feedback.FeedbackInfoResp;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.img.ImageChangeActivity;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.welvetec.sxtc.LegendApplication;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.FeedBackDetailActivity;
import com.welvetec.sxtc.adapter.mine.FeedbackAdapter;
import com.welvetec.sxtc.adapter.mine.FeedbackSpaceItemDecoration;
import com.welvetec.sxtc.util.ToastUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends TitleBarActivity {

    private RecyclerView recyclerView;

    FeedbackAdapter adapter;
    private FeedbackBll bll;
    /**
     * The count shown in numberTv is only a display of "length/300"; nothing here limits the
     * input.
     */
    EditText  contentEditText   ; // 反馈的内容
    TextView  numberTv          ; // 反馈内容的字数
    TextView  imgNumberTv       ; // 反馈图片的数量：x/3
    private Button submitButton ; // 确定按钮，反馈内容不为空时显示为选中状态

    /**
     * Each chooser launch fills %s with a value of imgIndex, so each image gets a file name of its
     * own under the external storage directory.
     */
    public final String imgPathFormat =  Environment.getExternalStorageDirectory() + "/legend/img/feedbackimg_%s.jpg";

    /**
     * Entries with a null image URL are placeholders; countImages and the upload filter rely on
     * the URL to tell real images apart.
     */
    private List<FeedbackImgBean> imgList = new ArrayList<>();
    private final int imgRequestCode = 0;
    private LoadingDialog loadingDialog;
    /**
     * Grows by two for each chooser launch and is never reset, so file names are not reused while
     * the activity lives.
     */
    private int imgIndex;
    private int categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is passed to the base class, which inflates it before loadData and the other
        // hooks run.
        super.onCreate(savedInstanceState, R.layout.activity_feedback);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

        // The placeholder must be added before initImgGrid so that the adapter starts with one
        // empty "add" slot.
        setupToolBar();
        addEmptyImg();
        initImgGrid();

        contentEditText = (EditText) findViewById(R.id.feedback_content_et);
        numberTv        = (TextView) findViewById(R.id.feedback_number_tv);
        imgNumberTv     = (TextView) findViewById(R.id.feedback_img_number_tv);
        submitButton    = (Button) findViewById(R.id.feedback_submit);

        bll = new FeedbackBll();

        // Falls back to category 1 when the launching intent carries no category.
        categoryId = getIntent().getIntExtra("feedback_category_id", 1);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        // This dereferences contentEditText, numberTv and submitButton, so it depends on loadData
        // having already looked them up.
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = contentEditText.getText().length();
                numberTv.setText(length + "/300");
                // The selected state only changes how the button looks; the click handler below
                // repeats the emptiness check.
                submitButton.setSelected(length > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FeedbackActivity.this, MyFeedbackListActivity.class));
                MobclickAgent.onEvent(FeedbackActivity.this, "C_FEEDBACK_MY_FEEDBACK");
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry shows a toast instead of submitting, but the analytics event
                // below is recorded in both cases.
                if (contentEditText.getText().length() > 0)
                    submitFeedback(); // 进入反馈操作
                else {
                    ToastUtils2.show(UIUtils.getString(R.string.feedback_empty));
                }

                MobclickAgent.onEvent(FeedbackActivity.this, "C_FEEDBACK_CONFIRM");
            }
        });
    }


    private void setupToolBar() {
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        setTitle(UIUtils.getString(R.string.feedback));
        setRightText(UIUtils.getString(R.string.my_feedback));
    }

    private void addEmptyImg() {
        imgList.add(new FeedbackImgBean(null));
    }

    private void initImgGrid() {
        adapter = new FeedbackAdapter(this, imgList, R.layout.recycleview_feedback_img_item);
        recyclerView = (RecyclerView)findViewById(R.id.feedback_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        FeedbackSpaceItemDecoration des = new FeedbackSpaceItemDecoration(UIUtils.dip2px(28));
        recyclerView.addItemDecoration(des);
        recyclerView.setAdapter(adapter);

        //监听图片列表点击事件
        adapter.setImageListener(new FeedbackAdapter.FeedbackImageListener() {
            @Override
            //删除图片
            public void onImageRemove(int pos) {
                removeImg(pos);
                MobclickAgent.onEvent(FeedbackActivity.this, "C_FEEDBACK_REMOVE_IMG");
            }

            @Override
            //添加图片
            public void onImageAdd(int pos) {
                openImageChooser(pos);
                MobclickAgent.onEvent(FeedbackActivity.this, "C_FEEDBACK_ADD_IMG");
            }
        });
    }


    private void updateImgNumber() {
        int count = countImages();
        imgNumberTv.setText(count + "/3");
    }

    /*
    选择图片
     */
    void openImageChooser(int index) {
        Intent intent = new Intent(this, ImageChangeActivity.class);
        // Each launch uses two consecutive indices: with imgIndex at 0 the source is
        // feedbackimg_0.jpg, the output is feedbackimg_1.jpg, and imgIndex ends at 2.
        intent.putExtra("savePath", String.format(imgPathFormat, imgIndex++));
        intent.putExtra("outImgPath", String.format(imgPathFormat, imgIndex++));
        intent.putExtra("isCrop", false);
        intent.putExtra("crop_ratiox", 1);
        intent.putExtra("crop_ratioy", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Request code 0 is the value that onActivityResult matches.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the placeholder slot stays empty.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    onImgChosen(data.getStringExtra("img"));
                    break;
            }
        }
    }

    private int countImages() {
        int count = 0;
        for (FeedbackImgBean item : imgList) {
            // Placeholders have a null URL and are not counted, so the display runs from 0/3 to
            // 3/3.
            count = item.getImgUrl() != null ? count + 1 : count;
        }
        return count;
    }

    private void removeImg(int pos) {
        // The removed image's file is deleted from storage as well as from the list.
        deleteImgFile(imgList.remove(pos));//删除文件
        FeedbackImgBean feedbackImgBean = imgList.get(imgList.size() - 1);

        // A placeholder exists only when the list held fewer than three images, so a real image in
        // the last slot means the list was full: removing index 1 from [a, b, c] leaves [a, c],
        // and a new empty slot follows.
        if( feedbackImgBean != null && feedbackImgBean.getImgUrl() != null )
            imgList.add(new FeedbackImgBean(null));
        adapter.notifyDataSetChanged();
        updateImgNumber();
    }

    private void deleteImgFile(FeedbackImgBean bean) {
        if (bean != null && bean.getImgUrl() != null) {
            File file = new File(bean.getImgUrl());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void onImgChosen(String path) {
        // The chosen image fills the trailing placeholder rather than the position that was
        // tapped.
        imgList.get(imgList.size() - 1).setImgUrl(path);
        // This caps the list at three entries: [a, empty] becomes [a, b, empty], while [a, b,
        // empty] becomes [a, b, c] with no placeholder left.
        if (imgList.size() < 3) {
            imgList.add(new FeedbackImgBean(null));
        }

        adapter.notifyDataSetChanged();
        updateImgNumber();
    }

    /*
    提交反馈信息
     */
    private void submitFeedback() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, UIUtils.getString(R.string.loading));
        }
        loadingDialog.show();
        // Clears image data kept in bll from an earlier attempt before a new upload starts.
        bll.clearImagListData();
        // bll.filterImage builds the list of entries to upload from imgList.
        List<FeedbackImgBean> filteredList = bll.filterImage(imgList);
        bll.postFeedbackImg(this, filteredList, LegendApplication.a.getAddress(), new Action1<List<BatchUploadFileDataItem>>() {
            @Override
            public void call(List<BatchUploadFileDataItem> dataList) {
                handleUploadResult(dataList);
            }

            private void handleUploadResult(List<BatchUploadFileDataItem> dataList) {
                sendFeedbackInfo(dataList);
                bll.clearImagListData();
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer i, String s) {
                handleUploadError(i, s);
            }

            private void handleUploadError(Integer resultCode, String err) {
                ToastUtils2.show(err);
                bll.clearImagListData();
                sendFeedbackInfo(null);
            }
        });
    }

    /*
    发送反馈信息
     */
    private void sendFeedbackInfo(List<BatchUploadFileDataItem> dataList) {

        FeedbackInfoReq req = bll.createFeedbackInfo(dataList, contentEditText.getText().toString(),
                categoryId, 0, null);
        // The dialog shown in submitFeedback is shown again here; success and failure below both
        // dismiss it.
        loadingDialog.show();
        bll.feedbackInfo(req, new Action1<FeedbackInfoResp>() {
            @Override
            public void call(FeedbackInfoResp feedbackInfoResp) {
                handleFeedbackResult(feedbackInfoResp);
            }

            private void handleFeedbackResult(FeedbackInfoResp feedbackInfoResp) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Intent intent = new Intent(FeedbackActivity.this, FeedBackDetailActivity.class);
                // The response id is converted with Integer.valueOf before it is passed to the
                // detail screen.
                intent.putExtra("feedbackInfoId", Integer.valueOf(feedbackInfoResp.getFeedbackInfoId()));
                startActivity(intent);
                // Finishing removes the form, so Back from the detail screen skips the screen that
                // was just submitted.
                finish();
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer i, String s) {
                handleFeedbackError(i, s);
            }

            private void handleFeedbackError(Integer resultCode, String err) {
                // On failure the activity stays open with the text and images kept, so the user
                // can submit again.
                ToastUtils2.show(UIUtils.getString(R.string.feedback_error) + ":" + err);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
