/*
 * Holds a message text and its creation time, which it shows as a date-and-time text.
 */
package com.renvivia.base.model;

import com.renvivia.base.utils.DateTime;

/**
 * A message to the user.
 */
public class MessageModel {
    private String message;
    private long createdAt;

    public String getMessage() {
        return message;
    }

    public String getUICreateAt() {
        return DateTime.getDateBya(createdAt);
    }
}
