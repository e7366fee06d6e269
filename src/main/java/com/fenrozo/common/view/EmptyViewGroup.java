/*
 * Placeholder panel for empty or failed screens, built entirely in code: a vertical column holding
 * an icon, a row with a hint and a settings link, and a reload button. setResource switches the
 * panel between the EmptyState presets. The icon and hint come from the enum, the link text
 * appears only for NO_NETWORK, and the reload button shows only where the preset's flag asks for
 * it. Reload taps go to the listener from setClickReload, and link taps open the system wireless
 * settings.
 */
package com.fenrozo.common.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrozo.common.R;

public class EmptyViewGroup extends LinearLayout {
    private ImageView iconView;
    private TextView hintView;
    private TextView settingsLinkView;
    private Button reloadButton;

    /**
     * Package-visible and may be null; it is read at click time, so a listener set after
     * construction still receives taps.
     */
    OnReloadClickListener reloadListener;

    public EmptyViewGroup(Context context) {
        // All constructors end in the three-argument one with defStyleAttr 0, which builds every
        // child view.
        this(context,null);
    }

    public EmptyViewGroup(final Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Callback for the reload button; it can only fire while a preset with the reload flag is
     * showing, since otherwise the button is GONE.
     */
    public interface OnReloadClickListener{
        void onReloadClick();
    }

    public EmptyViewGroup(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //设置方向
        this.setOrientation(LinearLayout.VERTICAL);
        //设置重力居中
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        //设置背景色
        this.setBackgroundColor(getResources().getColor(R.color.white));

        //1.添加图标布局
        iconView = new ImageView(context);
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins and sizes come from dimension resources already converted to pixels;
        // getDimension returns a float, truncated to int here.
        iconLayoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.dp376), 0, 0);
        iconView.setLayoutParams(iconLayoutParams);
        //添加到布局中
        this.addView(iconView);


        //2.添加提示文字布局
        LinearLayout.LayoutParams hintLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintLayoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.dp34), 0, 0);
        // LinearLayout defaults to horizontal orientation, so the hint and the settings link sit
        // side by side in this row.
        LinearLayout container = new LinearLayout(context);
        container.setGravity(LinearLayout.HORIZONTAL);
        container.setLayoutParams(hintLayoutParams);

        //提示文字的具体控件
        hintView = new TextView(context);
        hintView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // COMPLEX_UNIT_PX because getDimension already turned the sp resource into pixels; the
        // default sp unit would scale the size a second time.
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp10));
        hintView.setTextColor(getResources().getColor(R.color.color_a4));
        container.addView(hintView);

        //提示网络错误的时候需要有一个点击事件
        settingsLinkView = new TextView(context);
        settingsLinkView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        settingsLinkView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp10));
        settingsLinkView.setTextColor(getResources().getColor(R.color.black));
        container.addView(settingsLinkView);
        this.addView(container);

        //3.添加重新加载布局
        reloadButton = new Button(context);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.dp296),
                (int) getResources().getDimension(R.dimen.dp88));
        buttonLayoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.dp58), 0, 0);
        reloadButton.setLayoutParams(buttonLayoutParams);
        reloadButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp12));
        reloadButton.setTextColor(getResources().getColor(R.color.color_d2b787));
        reloadButton.setGravity(Gravity.CENTER);
        reloadButton.setText(R.string.reload);

        // setBackground exists only from API 16, so older devices use setBackgroundDrawable with
        // the same drawable.
        if (Build.VERSION.SDK_INT >= 16) {
            reloadButton.setBackground(getResources().getDrawable(R.drawable.shape_border_scan));
        } else {
            reloadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_border_scan));
        }
        this.addView(reloadButton);

        //为重新加载按钮设置点击监听事件
        reloadButton.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                // The null check lets the button be tapped before setClickReload has been called.
                if (reloadListener != null) {
                    reloadListener.onReloadClick();
                }
            }
        });

        //没有网络下的标题设置点击监听
        settingsLinkView.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                //跳转到系统设置
                Intent intent = new Intent();
                // Explicit component for the settings app's wireless screen, opened with the VIEW
                // action.
                ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                intent.setComponent(comp);
                intent.setAction("android.intent.action.VIEW");
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException | SecurityException e) {
                    // No such settings screen on this device; the tap does nothing.
                }
            }
        });

        //默认显示无消息
        setResource(EmptyState.NO_MESSAGE);
    }
    //定义EmptyState的枚举
    public enum EmptyState{
        /**
         * 没有订单
         *     没订单数据     no_data    false
         */
        NO_ORDER(R.mipmap.no_data,R.string.no_order,false),
        /**
         * 没有账单
         */
        NO_BILL(R.mipmap.no_data,R.string.no_bill,false),
        /**
         * 没有消息
         */
        NO_MESSAGE(R.mipmap.no_message,R.string.no_message,false),
        /**
         * 数据加载失败
         *     数据加载失败    load_fialed   true
         */
        LOAD_FAIL(R.mipmap.load_fialed,R.string.load_failed,true),
        /**
         * 没有客户
         */
        NO_CUSTOMER(R.mipmap.no_customer,R.string.no_customer,false),
        /**
         * 网络错误
         *      网络错误    no_network   false
         */
        NO_NETWORK(R.mipmap.no_network,R.string.no_network,false),
        ;

        /**
         * Each preset carries its icon resource, hint string resource, and whether the reload
         * button shows; of the presets, only LOAD_FAIL sets that flag.
         */
        private int resId;
        private int hintid;
        private boolean needShwo;

        //枚举的构造方法必须是私有的
         EmptyState(int resId,int hintid,boolean needShwo){
            this.resId = resId;
            this.hintid = hintid;
            this.needShwo = needShwo;
        }
    }

    /**
     * 设置当前控件的状态
     */
    public void setResource(EmptyState emptyState) {
        // Every call sets the icon, hint, link text and button visibility, so nothing carries over
        // from the previous state. For example, switching from NO_NETWORK to LOAD_FAIL clears the
        // link text and shows the reload button.
        iconView.setImageResource(emptyState.resId);
        hintView.setText(emptyState.hintid);
        if (emptyState == EmptyState.NO_NETWORK) {
            // The link text is tied to NO_NETWORK here rather than stored in the enum; other
            // states get an empty string, so the attached link shows no text.
            settingsLinkView.setText(R.string.open_setting);
        } else {
            settingsLinkView.setText("");
        }
        //按钮是否显示
        if (emptyState.needShwo) {
            reloadButton.setVisibility(View.VISIBLE);
        } else {
            reloadButton.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces any earlier listener; passing null turns reload taps into no-ops.
     */
    public void setClickReload(OnReloadClickListener reloadClickListener){
        this.reloadListener = reloadClickListener;
    }

}
