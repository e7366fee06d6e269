/*
 * Shows a bottom-anchored popup that lists phone numbers and opens the system dialer for the one
 * tapped. The constructor inflates the layout and wires the dismiss listeners, so the popup works
 * as soon as it is built. addPhoneItems fills the list once, and later calls are ignored. show
 * displays it over the given view. Tapping a number starts the dialer through dialPhone and then
 * closes the popup.
 */
package com.welvetec.sxtc.activity.tq.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;

import java.util.List;

public class PhoneCallPopup {

    private View contentView;
    private Activity activity;
    private LinearLayout phoneListView;
    private PopupWindow popupWindow;
    private View cancelButton;

    public PhoneCallPopup(Activity activity) {
        this.activity = activity;
        initView();
        initListeners();
    }

    private void initView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.activity_phone_info_pop, null);
        phoneListView = (LinearLayout) contentView.findViewById(R.id.phone_list_view);
        // The popup spans the full width and is only as tall as its content needs.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A ColorDrawable with color 0 gives the window a fully transparent background.
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        cancelButton = contentView.findViewById(R.id.mBtn_cancle);
    }

    private void initListeners() {
        // A tap on the list container that no number button handles closes the popup.
        phoneListView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }


    private void dialPhone(Uri uri) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to place
        // the call.
        Intent phoneInt = new Intent(Intent.ACTION_DIAL, uri);
        phoneInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(phoneInt);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void show(View view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Set once the first list has been added, so a second call cannot append duplicate rows.
     */
    boolean loaded;

    /**
     * Rows are added in list order. Each number gets a white 44dp button followed by a 1px
     * divider. For example, two numbers give the views button, line, button, line. An empty list
     * still sets loaded, so no later call can add rows.
     */
    public void addPhoneItems(List<String> phones) {
        if (!loaded) {
            for (final String phone : phones) {
                View line = new View(activity);
                line.setBackgroundColor(UIUtils.getColor(R.color.color_e5e5e5));
                line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                Button button = new Button(activity);
                ColorDrawable dw = new ColorDrawable(UIUtils.getColor(R.color.white));
                button.setBackgroundDrawable(dw);
                button.setText(phone);
                button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(44)));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The phone variable is final, so each button's listener keeps its own
                        // number and builds a "tel:" URI from it.
                        Uri uri = Uri.parse("tel:" + phone);
                        dialPhone(uri);
                    }
                });
                phoneListView.addView(button);
                phoneListView.addView(line);
            }
            loaded = true;
        }
    }
}
