package com.sj4399.mcpetool.app.widget.chat.bean;

/**
 * A picture face of the chat keyboard. The keyboard offers only emoji pages, so it never reports
 * one; the type stays for ChatMenuListener.onFaceSelected.
 */
public class Faceicon {
}
