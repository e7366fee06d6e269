/*
 * Wraps an Android Dialog built from an inflated two-button layout behind a chainable API. The
 * constructor inflates the views and attaches listeners once, setters then change the title,
 * content and buttons, and show or dismiss toggles the dialog. A click on either button, or
 * releasing the back key, first dismisses the dialog and then reports to the ButtonListener, with
 * the back key reported as a left click. Every dismissal reaches the DismissCallback through the
 * dialog's dismiss listener.
 */
package com.fenrozo.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrozo.common.R;

public class CommonDialog {
	
	private TextView titleView;
	private TextView contentView;
	private Button leftButton;
	private Button rightButton;
	private View leftLine;
	private Dialog dialog;
	private View dialogView;
	/**
	 * Read when a click happens, not when listeners are attached, so it may be set or replaced any
	 * time after construction; while null, clicks only dismiss.
	 */
	private ButtonListener buttonListener;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Invoked from the dialog's dismiss listener, so it fires after every dismissal, including
	 * those caused by the buttons and the back key.
	 */
	private DismissCallback dismissCallback;
	
	public interface ButtonListener {
		public void onRightClick(Button btn);
		public void onLeftClick(Button btn);
	}
	
	public interface DismissCallback {
		public void onDismiss2();
	}
	
	public CommonDialog(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		initViews();
	}
	
	public CommonDialog setContent(String content) {
		contentView.setText(content);
		return this;
	}
	
	public CommonDialog setContent(int resId) {
		contentView.setText(resId);
		return this;
	}
	
	public CommonDialog setTitle(String titleText) {
		titleView.setText(titleText);
		return this;
	}
	
	/**
	 * Runs in the constructor before any setter can, since the setters use the views found here;
	 * setListeners comes last because it needs both buttons and the dialog.
	 */
	private void initViews() {
		dialogView = inflater.inflate(R.layout.common_dialog_layout, null);
		contentView = (TextView) dialogView.findViewById(R.id.dialog_content);
		titleView = (TextView) dialogView.findViewById(R.id.dialog_title);
		leftButton = (Button) dialogView.findViewById(R.id.dialog_left_button);
		leftLine = (View) dialogView.findViewById(R.id.left_line_view);
		rightButton = (Button) dialogView.findViewById(R.id.dialog_right_button);
		dialog = new Dialog(context, R.style.commonDialogStyle);
		dialog.setContentView(dialogView);
		setListeners();
	}
	
	public CommonDialog setLeftButtonVisibility(int visibility) {
		if (leftButton != null) {
			leftButton.setVisibility(visibility);
		}
		// leftLine is shared with setRightButtonVisibility, so whichever of the two was called
		// last decides it: hiding the right button and then showing the left makes the line
		// visible again.
		if (leftLine != null) {
			leftLine.setVisibility(visibility);
		}
		return this;
	}
	
	public CommonDialog setRightButtonVisibility(int visibility) {
		if (rightButton != null) {
			rightButton.setVisibility(visibility);
		}
		if (leftLine != null) {
			leftLine.setVisibility(visibility);
		}
		return this;
	}
	
	public CommonDialog setLeftButtonText(String content) {
		if (leftButton != null) {
			leftButton.setText(content);
		}
		return this;
	}
	
	public CommonDialog setRightButtonText(String content) {
		if (rightButton != null) {
			rightButton.setText(content);
		}
		return this;
	}
	
	public CommonDialog setLeftButtonText(int resId) {
		if (leftButton != null) {
			leftButton.setText(resId);
		}
		return this;
	}
	
	public CommonDialog setRightButtonText(int resId) {
		if (rightButton != null) {
			rightButton.setText(resId);
		}
		return this;
	}
	
	private CommonDialog setListeners() {
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the listener is notified, so the listener sees
				// isShowing() return false.
				dismiss();
				if (buttonListener != null) {
					buttonListener.onRightClick(rightButton);
				}
			}
		});
		
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (buttonListener != null) {
					buttonListener.onLeftClick(leftButton);
				}
			}
		});

		if(dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                	if (dismissCallback != null) {
                		dismissCallback.onDismiss2();
                	}
                }
            });
        }
		
		if(dialog != null) {
			// the back key behaves like the left button
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// onKey also receives the back key's ACTION_DOWN and every other key, but only
					// the back key's release acts, so one press is reported once.
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
						dismiss();
						if (buttonListener != null) {
							buttonListener.onLeftClick(leftButton);
						}
					}
					// Returning false leaves every key event, the back key included, to the
					// dialog's default handling.
					return false;
				}
			});
		}
		
		return this;
	}
	
	public CommonDialog show() {
		// Calling show or dismiss twice does nothing extra, because each checks isShowing first.
		if(dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
		return this;
	}
	
	public CommonDialog dismiss() {
		if(dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		return this;
	}
	
	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}
	
	public CommonDialog setButtonListener(ButtonListener listener) {
		this.buttonListener = listener;
		return this;
	}
	
	public CommonDialog setDismissCallback(DismissCallback callback) {
		this.dismissCallback = callback;
		return this;
	}

	public void setRightButtonSelected(boolean selected){
		rightButton.setSelected(selected);
	}
	
}
