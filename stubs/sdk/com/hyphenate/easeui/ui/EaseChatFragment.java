// Stands in for EaseUI, Hyphenate's chat UI kit (com.hyphenate.easeui), not served in this form: the classes
// the app uses and extends, over the in-memory Hyphenate IM stand-in.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 一对一聊天：消息列表、文字输入和扩展栏（拍照、图片）。参数 chatType（1 单聊；IM 替身只有单聊）、
 * userId（对方用户名）。
 * 子类在构造时可替换扩展栏的 itemStrings / itemdrawables / itemIds，三者按下标对应。
 */
public class EaseChatFragment extends Fragment implements EMMessageListener {
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_LOCAL = 3;
    private static final int ITEM_TAKE_PICTURE = 1;
    private static final int ITEM_PICTURE = 2;

    /**
     * These arrays start empty, so the extend bar shows no items unless a subclass fills them.
     * EaseUI starts them with its built-in take-picture, picture and location items.
     */
    protected int[] itemStrings = {};
    protected int[] itemdrawables = {};
    protected int[] itemIds = {};

    protected int chatType;
    private String toChatUsername;
    protected TextView titleBar;
    protected EaseChatMessageList messageList;
    protected EMConversation conversation;
    protected ClipboardManager clipboard;
    /**
     * 最近一次长按的消息
     */
    protected EMMessage contextMenuMessage;
    private EditText editText;
    private LinearLayout extendMenu;
    private EaseChatFragmentHelper chatFragmentHelper;

    public interface EaseChatFragmentHelper {
        /**
         * 发送前设置消息的扩展属性
         */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /**
         * @return true 表示已处理
         */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /**
         * @return true 表示已处理，否则按默认处理（拍照、选图片）
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * This method is never called here, so a custom row provider has no effect. EaseUI asks
         * for it when it sets up the message list.
         */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        chatType = getArguments().getInt("chatType", 1);
        toChatUsername = getArguments().getString("userId");
        initView();
        setUpView();
    }

    protected void initView() {
        titleBar = (TextView) getView().findViewById(R.id.ease_title_bar);
        messageList = (EaseChatMessageList) getView().findViewById(R.id.ease_message_list);
        editText = (EditText) getView().findViewById(R.id.ease_edittext);
        extendMenu = (LinearLayout) getView().findViewById(R.id.ease_extend_menu);
        for (int i = 0; i < itemIds.length; i++) {
            final int itemId = itemIds[i];
            TextView item = new TextView(getActivity());
            item.setText(itemStrings[i]);
            item.setCompoundDrawablesWithIntrinsicBounds(0, itemdrawables[i], 0, 0);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatFragmentHelper == null || !chatFragmentHelper.onExtendMenuItemClick(itemId, v)) {
                        onExtendMenuItemClick(itemId);
                    }
                }
            });
            extendMenu.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    protected void setUpView() {
        titleBar.setText(toChatUsername);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onEnterToChatDetails();
                }
            }
        });
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        messageList.setAdapter(new MessageAdapter());
        messageList.refreshSelectLast();
        getView().findViewById(R.id.ease_btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (content.length() > 0) {
                    editText.setText("");
                    sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
                }
            }
        });
    }

    private void onExtendMenuItemClick(int itemId) {
        switch (itemId) {
            case ITEM_TAKE_PICTURE:
                // No output file is passed, so the camera returns only a small thumbnail. EaseUI
                // passes an output file and sends the full-size photo.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
                break;
            case ITEM_PICTURE:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_LOCAL);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            // 相机不指定输出文件时在 "data" 中返回缩略图，存成文件后发送
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            File file = new File(getActivity().getCacheDir(), "ease_camera_" + System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                sendMessage(EMMessage.createImageSendMessage(Uri.fromFile(file), toChatUsername));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CODE_LOCAL && data.getData() != null) {
            sendMessage(EMMessage.createImageSendMessage(data.getData(), toChatUsername));
        }
    }

    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    @Override
    public void onStart() {
        super.onStart();
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /**
     * 属于本会话的新消息标为已读并显示。
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (message.getUserName().equals(toChatUsername)) {
                conversation.markAllMessagesAsRead();
                messageList.refreshSelectLast();
            }
        }
    }

    private class MessageAdapter extends BaseAdapter {
        private List<EMMessage> messages = new ArrayList<EMMessage>();

        @Override
        public void notifyDataSetChanged() {
            messages = conversation.getAllMessages();
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.ease_row_message, parent, false);
            }
            final EMMessage message = getItem(position);
            boolean send = message.direct() == EMMessage.Direct.SEND;
            ((LinearLayout) convertView).setGravity(send ? Gravity.END : Gravity.START);
            TextView content = (TextView) convertView.findViewById(R.id.ease_tv_chatcontent);
            ImageView image = (ImageView) convertView.findViewById(R.id.ease_iv_chatimage);
            View bubble = convertView.findViewById(R.id.ease_bubble);
            bubble.setBackgroundResource(send ? R.color.ease_bubble_send : R.color.ease_bubble_receive);
            if (message.getBody() instanceof EMTextMessageBody) {
                content.setText(((EMTextMessageBody) message.getBody()).getMessage());
                content.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
            } else {
                image.setImageURI(((EMImageMessageBody) message.getBody()).getLocalUri());
                image.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
            }
            convertView.findViewById(R.id.ease_tv_send_failed)
                    .setVisibility(message.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
            View avatar = convertView.findViewById(R.id.ease_iv_avatar);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onAvatarClick(message.getFrom());
                    }
                }
            });
            avatar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onAvatarLongClick(message.getFrom());
                    }
                    return true;
                }
            });
            bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatFragmentHelper != null) {
                        // The helper's return value is ignored, so nothing more happens when it
                        // returns false. In EaseUI a false return lets the chat row run its own
                        // bubble handling.
                        chatFragmentHelper.onMessageBubbleClick(message);
                    }
                }
            });
            bubble.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    contextMenuMessage = message;
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onMessageBubbleLongClick(message);
                    }
                    return true;
                }
            });
            return convertView;
        }
    }
}
