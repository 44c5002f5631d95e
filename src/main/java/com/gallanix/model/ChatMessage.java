/*
 * One chat message as Gson reads it from the server: ids, text, creation time as a string, and the
 * sender's name and photo. Fields are set only by Gson and read through the getters; nothing here
 * parses or formats them.
 */
package com.gallanix.model;

import com.google.gson.annotations.SerializedName;

public class ChatMessage {

    @SerializedName("message_id")
    private String mMessageId;
    @SerializedName("message_text")
    private String mMessageText;
    /** "yyyy-MM-dd HH:mm:ss" */
    @SerializedName("message_created_date")
    private String mMessageCreatedDate;
    @SerializedName("sender_id")
    private String mSenderId;
    @SerializedName("sender_name")
    private String mSenderName;
    /** The photo's address; empty when the sender has none. */
    @SerializedName("sender_photo")
    private String mSenderPhoto;

    /**
     * Getter names keep the field's m prefix; they are what callers use.
     */
    public String getmMessageId() {
        return mMessageId;
    }

    public String getmMessageText() {
        return mMessageText;
    }

    /**
     * Returned as the raw string; any display formatting is done by the caller.
     */
    public String getmMessageCreatedDate() {
        return mMessageCreatedDate;
    }

    public String getmSenderId() {
        return mSenderId;
    }

    public String getmSenderName() {
        return mSenderName;
    }

    /**
     * Callers must treat an empty string as "no photo"; ChatMessageAdapterTest expects no image
     * load for it.
     */
    public String getmSenderPhoto() {
        return mSenderPhoto;
    }
}
