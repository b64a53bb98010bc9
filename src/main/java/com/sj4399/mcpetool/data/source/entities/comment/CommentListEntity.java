/*
 * Models a comment list parsed by Gson: a num value next to a content list of comments, and each
 * comment carries its own list of replies. The nested CommentItemEntity and ReplyItemEntity share
 * id, uid, username, two time keys, ip, channel and user_agent. Only comments have fid, good, star
 * and comment text. The same JSON key "reply" means a list of reply objects on a comment and a
 * plain reply string on a reply item. All three types implement DisplayItem.
 */
package com.sj4399.mcpetool.data.source.entities.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.io.Serializable;
import java.util.List;

public class CommentListEntity implements DisplayItem {

    /**
     * Set from its own num key; nothing here derives it from content or checks it against the size
     * of content. Stays 0 if the key is absent.
     */
    @SerializedName("num")
    private int num;
    /**
     * Null, not empty, when the response has no content key, so code that iterates it must check
     * for null first.
     */
    @SerializedName("content")
    private List<CommentItemEntity> content;


    public List<CommentItemEntity> getContent() {
        return content;
    }

    public void setContent(List<CommentItemEntity> content) {
        this.content = content;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * One comment. It declares Serializable itself; the enclosing CommentListEntity does not.
     */
    public static class CommentItemEntity implements DisplayItem, Serializable {

        @SerializedName("id")
        private String id;
        @SerializedName("fid")
        private String fid;
        @SerializedName("uid")
        private String uid;
        @SerializedName("username")
        private String username;
        /**
         * timeu and time are separate keys, both kept as raw text with no parsing here.
         */
        @SerializedName("timeu")
        private String timeu;
        @SerializedName("time")
        private String time;
        /**
         * good is an int, so a missing key reads as 0; star stays a String and reads as null.
         */
        @SerializedName("good")
        private int good;
        @SerializedName("star")
        private String star;
        @SerializedName("ip")
        private String ip;
        @SerializedName("channel")
        private String channel;


        public String getId() {
            return id;
        }


        /**
         * Declared after getId but still an ordinary field; Gson maps fields by annotation, not by
         * position.
         */
        @SerializedName("user_agent")
        private String userAgent;
        @SerializedName("comment")
        private String comment;

        public void setId(String id) {
            this.id = id;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTimeu() {
            return timeu;
        }

        public void setTimeu(String timeu) {
            this.timeu = timeu;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getGood() {
            return good;
        }

        public void setGood(int good) {
            this.good = good;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        @Expose
        @SerializedName("reply")
        List<ReplyItemEntity> replies;

        /**
         * Returns the replies list under the name getReply; it is null if the comment came with no
         * reply key.
         */
        public List<ReplyItemEntity> getReply() {
            return replies;
        }

        public void setReply(List<ReplyItemEntity> replies) {
            this.replies = replies;
        }
    }

    /**
     * One reply under a comment. It has the shared identity and client keys but no fid, good, star
     * or comment; its text is in the String reply field.
     */
    public static class ReplyItemEntity implements DisplayItem {

        @SerializedName("id")
        private String id;
        @SerializedName("uid")
        private String uid;
        @SerializedName("username")
        private String username;
        @SerializedName("timeu")
        private String timeu;
        @SerializedName("time")
        private String time;
        @SerializedName("ip")
        private String ip;
        @SerializedName("channel")
        private String channel;
        @SerializedName("user_agent")
        private String userAgent;
        /**
         * Same key as CommentItemEntity.replies, but here it holds the reply text as a String.
         */
        @SerializedName("reply")
        private String reply;

        public String getReply() {
            return reply;
        }

        /**
         * Sets the reply text that getReply returns.
         */
        public void setReply(String comment) {
            this.reply = comment;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTimeu() {
            return timeu;
        }

        public void setTimeu(String timeu) {
            this.timeu = timeu;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }
    }
}
