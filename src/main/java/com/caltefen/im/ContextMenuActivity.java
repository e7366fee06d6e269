/*
 * Shows a transparent-style context menu for one chat message and reports the user's choice back
 * to the caller through the result code. The layout is picked from the message type passed in the
 * "message" extra, and the "ischatroom" extra hides the forward entry. The copy, delete and
 * forward handlers set result codes 1, 2 and 3 and then close the screen, while a touch anywhere
 * else closes it with no result.
 */
package com.caltefen.im;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.chat.EMMessage;

public class ContextMenuActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must supply a parcelable message; a missing extra makes the switch below
        // throw.
        EMMessage message = getIntent().getParcelableExtra("message");
        // 转发消息按钮是否需要显示
        boolean forward_msg_id = getIntent().getBooleanExtra("ischatroom",false);
        switch (message.getType()) {
            case TXT:
                // Voice and video call records are text messages that carry a flag, so they get
                // the location layout, which offers no copy action.
                if(message.getBooleanAttribute("is_video_call",false)
            			|| message.getBooleanAttribute("is_voice_call",false)){
                    setContentView(R.layout.em_context_menu_for_location);
                }else{
                	if(message.getBooleanAttribute("em_is_big_expression",false)){
                		//大表情
                		setContentView(R.layout.em_context_menu_for_image);
                	}else{
                		setContentView(R.layout.em_context_menu_for_text);
                	}
                }
                break;
            case LOCATION:
                setContentView(R.layout.em_context_menu_for_location);
                break;
            case IMAGE:
                setContentView(R.layout.em_context_menu_for_image);
                break;
            case VOICE:
                setContentView(R.layout.em_context_menu_for_voice);
                break;
            case VIDEO:
                setContentView(R.layout.em_context_menu_for_video);
                break;
            // Files share the location layout as well.
            case FILE:
                setContentView(R.layout.em_context_menu_for_location);
                break;

        }
        
        //判断是否可以显示转发按钮
        if(forward_msg_id){
            View forward = findViewById(R.id.forward);
            // Not every layout has a forward view, so the lookup can return null.
            if (forward != null){
                forward.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 点击屏幕，结束此页面
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }


    /**
     * 复制
     * @param view
     */
    public void copy(View view){
        // Result 1 is read by MyChatFragment.onActivityResult as "copy the text".
        setResult(1);
        finish();
    }

    /**
     * 删除消息
     * @param view
     */
    public void delete(View view){
        // Result 2 is read by the caller as "remove this message from the conversation".
        setResult(2);
        finish();
    }
    
    /**
     * 转发消息
     * @param view
     */
    public void forward(View view){
        setResult(3);
        finish();
    }
}
