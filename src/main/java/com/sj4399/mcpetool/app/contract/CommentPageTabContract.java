/*
 * Another empty CommentPageContract subtype that exposes just refresh and next-page loading.
 */
package com.sj4399.mcpetool.app.contract;

public interface CommentPageTabContract extends CommentPageContract{
}
