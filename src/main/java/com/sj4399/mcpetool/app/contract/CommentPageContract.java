/*
 * Marker subtype of CommentContract with no members; four page contracts here extend it.
 */
package com.sj4399.mcpetool.app.contract;

public interface CommentPageContract extends CommentContract{
}
