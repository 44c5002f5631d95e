package com.gallanix.util;

/**
 * A click on a chat message, with the message's id and text.
 */
public interface OnClickListener {
    void onClick(String id, String text);
}
