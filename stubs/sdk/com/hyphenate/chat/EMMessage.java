// Stands in for the Hyphenate (Easemob) IM SDK (io.hyphenate:hyphenate-chat), whose Android native
// libraries cannot load here and whose server cannot be reached: a small in-memory IM.
package com.hyphenate.chat;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 一条聊天消息：发送方、接收方、时间、内容和扩展属性。可放入 Intent（Parcelable）。
 */
public class EMMessage implements Parcelable {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    /**
     * The real SDK also has INPROGRESS for a send under way. Here a send ends inside
     * EMChatManager.sendMessage, so a message goes straight from CREATE to SUCCESS or FAIL.
     */
    public enum Status {
        CREATE, SUCCESS, FAIL
    }

    private String msgId;
    private Type type;
    private String from;
    private String to;
    private long msgTime;
    private EMMessageBody body;
    private Direct direct;
    private Status status = Status.CREATE;
    private boolean unread;
    private Map<String, Object> attributes = new HashMap<String, Object>();
    private EMCallBack messageStatusCallback;

    private EMMessage() {
    }

    private static EMMessage createSendMessage(Type type, EMMessageBody body, String username) {
        EMMessage message = new EMMessage();
        message.msgId = UUID.randomUUID().toString();
        message.type = type;
        message.body = body;
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        message.msgTime = System.currentTimeMillis();
        message.direct = Direct.SEND;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(content), username);
    }

    public static EMMessage createImageSendMessage(Uri imageUri, String username) {
        return createSendMessage(Type.IMAGE, new EMImageMessageBody(imageUri), username);
    }

    /**
     * 接收方收到的副本：同一 id、内容和属性，方向为接收，未读。
     */
    EMMessage copyForReceiver() {
        EMMessage message = new EMMessage();
        message.msgId = msgId;
        message.type = type;
        message.body = body;
        message.from = from;
        message.to = to;
        message.msgTime = msgTime;
        message.direct = Direct.RECEIVE;
        message.status = Status.SUCCESS;
        message.unread = true;
        message.attributes = new HashMap<String, Object>(attributes);
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /**
     * 对方的用户名：收到的消息是发送方，发出的消息是接收方。
     */
    public String getUserName() {
        return direct == Direct.RECEIVE ? from : to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getStringAttribute(String attribute) throws HyphenateException {
        if (!attributes.containsKey(attribute)) {
            throw new HyphenateException(1, "attribute " + attribute + " not found");
        }
        return (String) attributes.get(attribute);
    }

    public String getStringAttribute(String attribute, String defaultValue) {
        Object value = attributes.get(attribute);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean getBooleanAttribute(String attribute, boolean defaultValue) {
        Object value = attributes.get(attribute);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    /**
     * 发送结束时记下结果，并告知发送状态回调（若已设置）。
     */
    void setSendResult(int code, String error) {
        status = code == 0 ? Status.SUCCESS : Status.FAIL;
        if (messageStatusCallback != null) {
            if (code == 0) {
                messageStatusCallback.onSuccess();
            } else {
                messageStatusCallback.onError(code, error);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeString(type.name());
        dest.writeString(from);
        dest.writeString(to);
        dest.writeLong(msgTime);
        dest.writeString(direct.name());
        dest.writeString(status.name());
        dest.writeInt(unread ? 1 : 0);
        dest.writeString(body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : null);
        dest.writeParcelable(body instanceof EMImageMessageBody ? ((EMImageMessageBody) body).getLocalUri() : null, flags);
        dest.writeMap(attributes);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        @SuppressWarnings("unchecked")
        public EMMessage createFromParcel(Parcel source) {
            EMMessage message = new EMMessage();
            message.msgId = source.readString();
            message.type = Type.valueOf(source.readString());
            message.from = source.readString();
            message.to = source.readString();
            message.msgTime = source.readLong();
            message.direct = Direct.valueOf(source.readString());
            message.status = Status.valueOf(source.readString());
            message.unread = source.readInt() == 1;
            String text = source.readString();
            Uri imageUri = source.readParcelable(Uri.class.getClassLoader());
            if (message.type == Type.TXT) {
                message.body = new EMTextMessageBody(text);
            } else if (message.type == Type.IMAGE) {
                message.body = new EMImageMessageBody(imageUri);
            }
            source.readMap(message.attributes, EMMessage.class.getClassLoader());
            return message;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
