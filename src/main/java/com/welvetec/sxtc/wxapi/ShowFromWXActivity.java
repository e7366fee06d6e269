/*
 * Shows a dialog over the show_from_wx layout, built from three intent extras: a title, a message
 * and optional image bytes.
 */
package com.welvetec.sxtc.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.welvetec.sxtc.R;

public class ShowFromWXActivity extends Activity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.show_from_wx);

		showMessageDialog();
	}

	private void showMessageDialog()
	{
		String title = getIntent().getStringExtra("showmsg_title");
		String message = getIntent().getStringExtra("showmsg_message");
		byte[] thumbData = getIntent().getByteArrayExtra("showmsg_thumb_data");

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);

		// The image is attached only for a non-null, non-empty array, decoded from offset 0 over
		// its whole length. Otherwise the dialog holds only the title and message.
		if (thumbData != null && thumbData.length > 0)
		{
			ImageView imageView = new ImageView(this);
			imageView.setImageBitmap(BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length));
			builder.setView(imageView);
		}
		builder.show();
	}
}
