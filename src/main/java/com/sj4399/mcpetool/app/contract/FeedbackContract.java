package com.sj4399.mcpetool.app.contract;

/**
 * Feedback carries two text strings, a file path and a type.
 */
public interface FeedbackContract {

    void submitFeedback(String text, String editText, String filePath, String type);
}
