package com.sj4399.mcpetool.app.contract;

/**
 * Feedback carries its type, the text and two contact fields.
 */
public interface FeedbackContract {

    void submitFeedback(String type, String content, String tel, String qq);
}
