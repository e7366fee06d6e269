/*
 * Wraps each subclass layout in a shared title-bar layout and exposes helpers to drive that bar.
 * setContentView inflates title_screen_simple, adds the subclass layout to it and installs its
 * toolbar as the support action bar. It then caches the title-bar widgets, which the protected
 * setters show, hide, relabel or wire to listeners. Because those setters use the cached views,
 * they only work after setContentView has run. The class also hides the keyboard when a touch
 * lands outside the focused EditText, and tracks one loading dialog, which onDestroy dismisses.
 */
package com.fenrozo.common.base;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrozo.common.R;
import com.fenrozo.common.dialog.LoadingDialog;
import com.fenrozo.common.utils.AppManager;
import com.fenrozo.common.utils.StringUtils;

public abstract class TitleBarActivity extends BaseAppCompatActivity {

    protected Toolbar toolbar;
    private TextView titleView;
    private TextView leftTv;//切换tab选项卡
    private TextView rightTv;
    private LinearLayout ll_tab;//切换tab选项卡

    private ImageButton backBtn;
    private ImageButton more;
    private ImageButton right2;
    public TextView rightText;
    private RelativeLayout msg;
    private TextView unread;
    private ImageView search;

    private LinearLayout back_ll;

    /**
     * When false, isShouldHideKeyboard always returns false, so touches never hide the keyboard;
     * setIsDealKeyboardHide toggles it.
     */
    private boolean isDealKeyboardHide = true;

    /**
     * Holds the dialog from the last showLoadingDlg call until closeLoadingDlg clears it; while it
     * is still showing, later calls update its message instead of opening another.
     */
    private Dialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip it and keep an
        // opaque status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Registers this activity with the AppManager singleton.
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * @param layoutId 布局
     */
    @Override
    public void setContentView(@LayoutRes int layoutId){
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflating with a null parent drops the layout_ attributes on the root of
        // title_screen_simple.
        ViewGroup rootView = (ViewGroup) layoutInflater.inflate(R.layout.title_screen_simple, null);

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

        View childView = layoutInflater.inflate(layoutId, null);
        // The child is also inflated without a parent, so its own root layout_width and
        // layout_height are replaced here by match-parent in both directions.
        rootView.addView(childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setSupportActionBar(toolbar);

        super.setContentView(rootView);

        // Clears the title the action bar placed on the toolbar, so only the text in titleView is
        // shown.
        toolbar.setTitle("");
        // Subclasses that override initTitleView must call super, or every cached field stays null
        // and the setters below throw.
        initTitleView(rootView);
    }

    /**
     * findViewById returns null for an ID the layout lacks; of these views, only rightText is
     * null-checked by its helpers.
     */
    protected void initTitleView(View rootView){
        titleView = rootView.findViewById(R.id.titleView);
        backBtn = rootView.findViewById(R.id.back);
        more = rootView.findViewById(R.id.right1);
        right2 = rootView.findViewById(R.id.right2);
        rightText = rootView.findViewById(R.id.right_text_tv);
        back_ll = rootView.findViewById(R.id.back_ll);
        msg = rootView.findViewById(R.id.public_rl_msg);
        unread = rootView.findViewById(R.id.public_tv_unread);
        search = rootView.findViewById(R.id.public_search);
        ll_tab = rootView.findViewById(R.id.ll_tab);
        leftTv = rootView.findViewById(R.id.tv_left);
        rightTv = rootView.findViewById(R.id.tv_right);
    }

    /**
     * The listener goes on the back_ll container, not on backBtn, so a tap anywhere in that area
     * triggers it.
     */
    protected void setBackClickListener(View.OnClickListener clickListener){
        back_ll.setOnClickListener(clickListener);
    }

    protected void setRight1ClickListener(View.OnClickListener clickListener){
        more.setOnClickListener(clickListener);
    }

    protected void setRight2ClickListener(View.OnClickListener clickListener){
        right2.setOnClickListener(clickListener);
    }

    protected void setRightTextClickListener(View.OnClickListener clickListener){
        if(rightText != null){
            rightText.setOnClickListener(clickListener);
        }
    }

    /**
     * Only wires the click; restyling the tabs is left to changeToLeftAndrefreshUI.
     */
    protected void changeToLeftTab(View.OnClickListener onClickListener) {
        leftTv.setOnClickListener(onClickListener);
    }

    /**
     * Styles one tab as selected and the other as plain. With true, the left tab gets colorPrimary
     * text on the left rounded white shape, and the right tab gets white text on colour 0, which
     * is fully transparent. False mirrors this.
     */
    public void changeToLeftAndrefreshUI(boolean isChangeToLeft) {
        if (isChangeToLeft) {
            leftTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            leftTv.setBackgroundResource(R.drawable.shape_white_coner_left);

            rightTv.setTextColor(getResources().getColor(R.color.color_ffffff));
            rightTv.setBackgroundColor(0);
        } else {
            rightTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            rightTv.setBackgroundResource(R.drawable.shape_white_coner_right);

            leftTv.setTextColor(getResources().getColor(R.color.color_ffffff));
            leftTv.setBackgroundColor(0);
        }
    }

    protected void changeToRightTab(View.OnClickListener onClickListener) {
        rightTv.setOnClickListener(onClickListener);
    }

    /**
     * A title that StringUtils.isEmpty reports as empty becomes "", so the title view is cleared
     * rather than left holding older text.
     */
    protected void setTitle(String title){
        if (StringUtils.isEmpty(title))
            title = "";
        titleView.setText(title);

    }

    protected void setTabTitle(String left, String right) {
        if (StringUtils.isEmpty(left))
            left = "";
        if (StringUtils.isEmpty(right))
            right = "";

        leftTv.setText(left);
        rightTv.setText(right);
    }

    /**
     * Replaces the centred title with the tab strip; nothing in this class switches back.
     */
    protected void showTabView() {
        titleView.setVisibility(View.GONE);
        ll_tab.setVisibility(View.VISIBLE);
    }

    /**
     * Visibility follows the text: setRightText("") or null hides the view, and
     * setRightText("Save") shows it.
     */
    protected void setRightText(String rightText){
        if(this.rightText != null){
            this.rightText.setText(rightText);

            if (!TextUtils.isEmpty(rightText)) {
                this.rightText.setVisibility(View.VISIBLE);
            }
            else {
                this.rightText.setVisibility(View.GONE);
            }
        }
    }

    protected String getRightText(){
        // Returns "" when the layout has no right-text view.
        return rightText == null ? "" : rightText.getText().toString();
    }

    protected ImageView getBackBtn(){
        return backBtn;
    }

    /**
     * 设置标题栏背景颜色
     */
    protected void setToolBarBackgroundColor(@ColorInt int color){
        toolbar.setBackgroundColor(color);
    }

    /**
     * 显示更多按钮
     */
    protected void setMoreIcon(@DrawableRes int resId){
        // The icon is set as the button background, unlike setBackIcon, which sets the image
        // source.
        more.setBackgroundResource(resId);
        more.setVisibility(View.VISIBLE);
    }

    /**
     * 显示右侧第二个按钮
     */
    protected void setRight2Icon(@DrawableRes int resId){
        right2.setBackgroundResource(resId);
        right2.setVisibility(View.VISIBLE);
    }

    /**
     * 更换返回图标
     */
    protected void setBackIcon(@DrawableRes int resId){
        backBtn.setImageResource(resId);
    }

    /**
     * 设置返回按钮是否可见
     */
    protected void setBackBtnVisible(int visibility){
        backBtn.setVisibility(visibility);
    }

    protected TextView getUnread() {
        return this.unread;
    }

    protected void showMsg() {
        msg.setVisibility(View.VISIBLE);
    }

    protected void showSearch() {
        search.setVisibility(View.VISIBLE);
    }

    protected void setMsgClickListener(View.OnClickListener clickListener) {
        msg.setOnClickListener(clickListener);
    }

    protected void setSearchClickListener(View.OnClickListener clickListener) {
        search.setOnClickListener(clickListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked, and the event is always passed on, so the
        // touched view still gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                // Passes the focused view to the inherited hideInput.
                hideInput(view);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when an EditText has focus and the touch lies outside its window bounds.
     * Edges are exclusive: for an EditText at (100,200) sized 300x50, a touch is inside only when
     * 100<x<400 and 200<y<250, so a touch at (50,220) returns true.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (isDealKeyboardHide && v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();

            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    protected void setIsDealKeyboardHide(boolean is){
        isDealKeyboardHide = is;
    }

    public Dialog getLoadDialog(){
        return loadDialog;
    }

    /**
     * Opens a new dialog when none exists or the last one is no longer showing; otherwise it only
     * replaces the message, and isCancelable is ignored.
     */
    protected void showLoadingDlg(String message,boolean isCancelable){
        if(loadDialog == null || !loadDialog.isShowing())
            loadDialog = LoadingDialog.showCancelableLoading(TitleBarActivity.this, message, isCancelable);
        else
            LoadingDialog.updateMessage(loadDialog, message);
    }

    /**
     * Defaults to a cancelable dialog.
     */
    protected void showLoadingDlg(String message){
        showLoadingDlg(message,true);
    }

    /**
     * Clearing the reference makes repeated calls harmless and lets the next showLoadingDlg open a
     * fresh dialog.
     */
    protected void closeLoadingDlg(){
        if(loadDialog != null){
            LoadingDialog.dismissLoading(loadDialog);
            loadDialog = null;
        }
    }

    /**
     * Hides the whole back container, while setBackBtnVisible affects only the button inside it.
     */
    public void setBackVisibility(int visible){
        back_ll.setVisibility(visible);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it does not outlive the activity.
        closeLoadingDlg();

        super.onDestroy();
    }
}
