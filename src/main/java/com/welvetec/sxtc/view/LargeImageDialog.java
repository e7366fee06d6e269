/*
 * Shows a given bitmap in a dialog built from its own layout, and closes when the root layout is
 * tapped. The constructor only stores the bitmap. onCreate inflates the layout, fills the image
 * view and attaches the click-to-dismiss listener.
 */
package com.welvetec.sxtc.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvetec.sxtc.R;

/**
 * 功能：
 * 显示大图的Dialog，点击关闭
 */
public class LargeImageDialog extends Dialog {
    private ImageView imageView;

    private RelativeLayout rootLayout;
    /**
     * Kept from construction until onCreate runs. When it is null, the image view keeps whatever
     * image its layout sets.
     */
    private Bitmap bitmap;

    public LargeImageDialog(Context context,Bitmap bitmap) {
        super(context, R.style.Transparent);
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dlg_show_large_image, null);
        setContentView(contentView);

        imageView = (ImageView) contentView.findViewById(R.id.show_large_image_iv);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.show_large_iamge_layout);

        if(bitmap != null){
            imageView.setImageBitmap(bitmap);
        }

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
