/*
 * Creates, updates and dismisses a full-width loading dialog whose optional tip text shows a
 * message. Both public factories build the dialog through buildLoadingDialog and return it already
 * showing. Callers keep the returned Dialog to pass to updateMessage and dismissLoading.
 */
package com.fenrozo.common.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrozo.common.R;

public class LoadingDialog {
	/***
	 * create a loading dialog with message
	 */
	public static Dialog showLoading(Context context, String message) {
		// Always cancelable, because createLoadingDialog passes true, so the back key can close
		// it.
		final Dialog loadingDialog = createLoadingDialog(context, message);
		return loadingDialog;
	}

	/***
	 * create a loading dialog with message
	 */
	public static Dialog showCancelableLoading(Context context, String message, boolean cancelable) {
		final Dialog loadingDialog = buildLoadingDialog(context, message, cancelable);
		return loadingDialog;
	}
	
	/***
	 * create the loading dialog
	 */
	@TargetApi(3)
	private static Dialog createLoadingDialog(Context context, String message) {
		return buildLoadingDialog(context, message, true);
	}
	
	/***
	 * create the loading dialog
	 */
	private static Dialog buildLoadingDialog(Context context, String message, boolean cancelable) {
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
		LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.dialog_loading_view);
		TextView tipView = (TextView) dialogView.findViewById(R.id.tipTextView);
		// A null or empty message hides the tip view instead of showing an empty line.
		if (!TextUtils.isEmpty(message)) {
			tipView.setText(message);
		} else {
			tipView.setVisibility(View.GONE);
		}
		
		final Dialog loadingDialog = new Dialog(context, R.style.commonDialogStyle);
		loadingDialog.setCancelable(cancelable);
		// Touching outside never closes the dialog; only the cancelable flag decides whether the
		// back key does.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		
		Window dialogWindow = loadingDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Width fills the screen, height follows the content, and the gravity centers the window.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);
		// The dialog is shown here before it is returned, so callers need not call show().
		loadingDialog.show();
		return loadingDialog;
	}

	/**
	 * update message
	 * @param dialog 加载中dialog
	 * @param message 新的消息
	 */
	public static void updateMessage(Dialog dialog, String message){
		// Returns early on a null dialog or empty message, so this cannot clear the text.
		// Visibility is never changed here, so a tip hidden at creation stays hidden.
		if (dialog == null || TextUtils.isEmpty(message))
			return;

		TextView tipView = (TextView) dialog.findViewById(R.id.tipTextView);
		if (tipView != null)
			tipView.setText(message);
	}

	/***
	 * dismiss loading dialog
	 */
	public static void dismissLoading(Dialog dialog) {
		// Does nothing for a null dialog or one that is not showing, so repeated calls cause no
		// error.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
}
