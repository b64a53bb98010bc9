/*
 * Model of one notice as decoded by Gson: identifiers, a type, an unread flag and a date, plus a
 * nested NoticeDetail holding content, quote, thread subject, tag and sender. Every JSON value,
 * unread included, is kept as a String. Two extra booleans, selected and expanded, have no
 * serialized name and change through their setters. They start false after decoding unless the
 * JSON carries keys with exactly those names. NoticeDetail exposes its fields through getters
 * only.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class NoticeEntity {
    private static final String TAG = NoticeEntity.class.getSimpleName();

    @SerializedName("nid")
    private String nid;
    @SerializedName("notice_type")
    private String noticeType;
    @SerializedName("sys_type")
    private String sysType;
    @SerializedName("uid")
    private String uid;
    /**
     * Kept as text, so a value of "1" must be compared as a string or parsed. An absent key gives
     * null.
     */
    @SerializedName("unread")
    private String unread;
    @SerializedName("dateline")
    private String dateline;
    @SerializedName("detail")
    private NoticeDetail detail;

    /**
     * Not annotated and not transient, so Gson still maps a JSON key literally named "selected".
     * Otherwise it stays false until setSelected is called.
     */
    private boolean selected;

    /**
     * Behaves the same way as selected: false by default and changed through setExpanded, unless
     * the JSON has an "expanded" key.
     */
    private boolean expanded;

    public NoticeDetail getDetail() {
        return detail;
    }

    public String getNid() {
        return nid;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getUnread() {
        return unread;
    }

    public String getDateline() {
        return dateline;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public String toString() {
        // detail is wrapped in quotes around its own JSON-like text, so the nested object appears
        // as a quoted string.
        return "{" +
                "\"nid\":" + "\"" + StringUtils.fromString(nid) + "\"" +
                ",\"notice_type\":" + "\"" + StringUtils.fromString(noticeType) + "\"" +
                ",\"sys_type\":" + "\"" + StringUtils.fromString(sysType) + "\"" +
                ",\"uid\":" + "\"" + StringUtils.fromString(uid) + "\"" +
                ",\"unread\":" + "\"" + StringUtils.fromString(unread) + "\"" +
                ",\"dateline\":" + "\"" + StringUtils.fromString(dateline) + "\"" +
                ",\"detail\":" + "\"" + StringUtils.fromObject(detail) + "\"" +
                "}";
    }

    /**
     * Decoded from the "detail" object and read-only after decoding. pid has no getter and appears
     * only in toString.
     */
    public class NoticeDetail {
        @SerializedName("content")
        private String content;
        @SerializedName("pid")
        private String pid;
        @SerializedName("quote")
        private String quote;
        @SerializedName("subject")
        private String subject;
        @SerializedName("tagid")
        private String tagid;
        @SerializedName("tagname")
        private String tagname;
        @SerializedName("tid")
        private String tid;
        @SerializedName("uid_from")
        private String uidFrom;
        @SerializedName("from_nick")
        private String fromNick;

        public String getFromNick() {
            return fromNick;
        }

        public String getContent() {
            return content;
        }

        public String getQuote() {
            return quote;
        }

        public String getSubject() {
            return subject;
        }

        public String getTagid() {
            return tagid;
        }

        public String getTagname() {
            return tagname;
        }

        public String getTid() {
            return tid;
        }

        public String getUidFrom() {
            return uidFrom;
        }

        @Override
        public String toString() {
            return "{" +
                    "\"content\":" + "\"" + StringUtils.fromString(content) + "\"" +
                    ",\"pid\":" + "\"" + StringUtils.fromString(pid) + "\"" +
                    ",\"quote\":" + "\"" + StringUtils.fromString(quote) + "\"" +
                    ",\"subject\":" + "\"" + StringUtils.fromString(subject) + "\"" +
                    ",\"tagid\":" + "\"" + StringUtils.fromString(tagid) + "\"" +
                    ",\"tagname\":" + "\"" + StringUtils.fromString(tagname) + "\"" +
                    ",\"tid\":" + "\"" + StringUtils.fromString(tid) + "\"" +
                    ",\"uid_from\":" + "\"" + StringUtils.fromString(uidFrom) + "\"" +
                    ",\"from_nick\":" + "\"" + StringUtils.fromString(fromNick) + "\"" +
                    "}";
        }
    }
}
