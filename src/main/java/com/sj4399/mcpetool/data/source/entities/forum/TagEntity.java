/*
 * Serializable Gson model of a tag with String counters, a few int values and a list of KindSub
 * entries. It also has two keys, isSelect and cateId, that carry no @SerializedName. Those two
 * fall back to Gson's default naming and are reached through isSelect/setIsSelect and
 * getmCateId/setmCateId. toString prints the fields, with numMember left out, in an order that
 * differs from declaration.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

import java.util.List;

public class TagEntity extends BaseEntity {

    private static final String TAG = TagEntity.class.getSimpleName();

    /**
     * days, gradeMtag and lastSign are ints and read 0 when missing, while the num_ counters
     * further down are Strings and read null.
     */
    @SerializedName("days")
    private int days;
    @SerializedName("grade_mtag")
    private int gradeMtag;
    @SerializedName("short_tagname")
    private String shortTagname;
    @SerializedName("lastSign")
    private int lastSign;
    @SerializedName("icon")
    private String icon;
    /**
     * KindSub also extends BaseEntity, so the elements of this list are Serializable along with
     * the tag.
     */
    @SerializedName("kindList")
    private List<KindSub> kindList;
    /**
     * Kept as text; compare or add these only after parsing them to numbers.
     */
    @SerializedName("num_member")
    private String numMember;
    @SerializedName("num_reply_today")
    private String numReplyToday;
    @SerializedName("num_reply_total")
    private String numReplyTotal;
    @SerializedName("num_thread_today")
    private String numThreadToday;
    @SerializedName("num_thread_total")
    private String numThreadTotal;
    @SerializedName("tagid")
    private String tagId;
    @SerializedName("tagname")
    private String tagName;
    /**
     * The yesterday counters sit apart from the today/total group above but follow the same String
     * convention.
     */
    @SerializedName("num_reply_yesterday")
    private String numReplyYesterday;
    @SerializedName("num_thread_yesterday")
    private String numThreadYesterday;
    @Expose
    private boolean isSelect;
    /**
     * Also keyed by its field name, cateId, and reached through getmCateId and setmCateId.
     */
    @Expose
    private int cateId;

    /**
     * Returns cateId, which is 0 until it is set or parsed.
     */
    public int getmCateId() {
        return cateId;
    }

    public void setmCateId(int cateId) {
        this.cateId = cateId;
    }

    /**
     * False until setIsSelect is called or the JSON carries isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The only writer of isSelect besides Gson; toString also prints the value.
     */
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getGradeMtag() {
        return gradeMtag;
    }

    public void setGradeMtag(int gradeMtag) {
        this.gradeMtag = gradeMtag;
    }

    public String getShortTagname() {
        return shortTagname;
    }

    public void setShortTagname(String shortTagname) {
        this.shortTagname = shortTagname;
    }

    public int getLastSign() {
        return lastSign;
    }

    public void setLastSign(int lastSign) {
        this.lastSign = lastSign;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Null when the response omits kindList; the list is stored and returned as is, not copied.
     */
    public List<KindSub> getKindList() {
        return kindList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getKindList.
     */
    public void setKindList(List<KindSub> kindList) {
        this.kindList = kindList;
    }

    public String getNumMember() {
        return numMember;
    }

    public void setNumMember(String numMember) {
        this.numMember = numMember;
    }

    public String getNumReplyToday() {
        return numReplyToday;
    }

    public void setNumReplyToday(String numReplyToday) {
        this.numReplyToday = numReplyToday;
    }

    public String getNumReplyTotal() {
        return numReplyTotal;
    }

    public void setNumReplyTotal(String numReplyTotal) {
        this.numReplyTotal = numReplyTotal;
    }

    public String getNumThreadToday() {
        return numThreadToday;
    }

    public void setNumThreadToday(String numThreadToday) {
        this.numThreadToday = numThreadToday;
    }

    public String getNumThreadTotal() {
        return numThreadTotal;
    }

    public void setNumThreadTotal(String numThreadTotal) {
        this.numThreadTotal = numThreadTotal;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getNumThreadYesterday() {
        return numThreadYesterday;
    }

    public void setNumThreadYesterday(String numThreadYesterday) {
        this.numThreadYesterday = numThreadYesterday;
    }

    public String getNumReplyYesterday() {
        return numReplyYesterday;
    }

    public void setNumReplyYesterday(String numReplyYesterday) {
        this.numReplyYesterday = numReplyYesterday;
    }

    /**
     * Hand-built JSON-style text: the ints, the boolean and kindList go through
     * StringUtils.format, and the strings through formatString. icon comes first rather than in
     * declaration order.
     */
    @Override
    public String toString() {
        return "{" +
                "\"icon\":" + StringUtils.formatString(icon) +
                ",\"days\":" + StringUtils.format(days) +
                ",\"grade_mtag\":" + StringUtils.format(gradeMtag) +
                ",\"lastSign\":" + StringUtils.format(lastSign) +
                ",\"short_tagname\":" + StringUtils.formatString(shortTagname) +
                ",\"kindList\":" + StringUtils.format(kindList) +
                ",\"num_reply_today\":" + StringUtils.formatString(numReplyToday) +
                ",\"num_reply_total\":" + StringUtils.formatString(numReplyTotal) +
                ",\"num_thread_today\":" + StringUtils.formatString(numThreadToday) +
                ",\"num_thread_total\":" + StringUtils.formatString(numThreadTotal) +
                ",\"tagid\":" + StringUtils.formatString(tagId) +
                ",\"tagname\":" + StringUtils.formatString(tagName) +
                ",\"num_reply_yesterday\":" + StringUtils.formatString(numReplyYesterday) +
                ",\"num_thread_yesterday\":" + StringUtils.formatString(numThreadYesterday) +
                ",\"isSelect\":" + StringUtils.format(isSelect) +
                ",\"cateId\":" + StringUtils.format(cateId) +
                '}';
    }
}
