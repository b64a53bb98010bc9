/*
 * Gson model of a topic's detail with forty keys: click counters, author and last-author fields,
 * counts, flags, a nested post, a summary and a role. It extends ForumRole, so roleId and roleName
 * come from the parent. It also has a separate role field of the same type, parsed from the nested
 * role key. Every instance field has a getter and a setter that read or write it directly, with no
 * checks or conversions. toString assembles JSON-style text by hand from most fields.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class TopicDetailSub extends ForumRole implements DisplayItem {

    private static final String TAG = TopicDetailSub.class.getSimpleName();

    /**
     * The five click keys are numbered 11 to 15 and kept as Strings; nothing here maps the numbers
     * to meanings.
     */
    @SerializedName("click_11")
    private String click11;
    @SerializedName("click_12")
    private String click12;
    @SerializedName("click_13")
    private String click13;
    @SerializedName("click_14")
    private String click14;
    @SerializedName("click_15")
    private String click15;
    /**
     * dateline, lastpost and update_time are kept as raw Strings with no date parsing.
     */
    @SerializedName("dateline")
    private String dateLine;
    @SerializedName("display_order")
    private String displayOrder;
    /**
     * fav is a boolean, isDelPro and privatize are ints, and is_poll and is_vip are Strings. Each
     * type decides what an absent key reads as: false, 0 or null.
     */
    @SerializedName("fav")
    private boolean fav;
    @SerializedName("hot")
    private String hot;
    /**
     * The JSON key is isDelPro in camel case, unlike snake_case keys such as is_poll, so the
     * annotation must keep that exact spelling.
     */
    @SerializedName("isDelPro")
    private int isDelPro;
    @SerializedName("is_poll")
    private String isPoll;
    @SerializedName("is_vip")
    private String isVip;
    /**
     * kind_id is a String here, as in TagSummaryEntity, but an int in KindSub.
     */
    @SerializedName("kind_id")
    private String kindId;
    /**
     * lastauthor_nick and lastauthorid follow different key styles; each annotation must match its
     * key exactly.
     */
    @SerializedName("lastauthor_nick")
    private String lastAuthorNick;
    @SerializedName("lastauthorid")
    private String lastAuthorId;
    @SerializedName("lastpost")
    private String lastPost;
    @SerializedName("nick")
    private String nick;
    /**
     * num_reply, num_comment and num_speak are ints that read 0 when missing, while num_view is a
     * String that reads null.
     */
    @SerializedName("num_reply")
    private int numReply;
    @SerializedName("num_comment")
    private int numComment;
    @SerializedName("num_speak")
    private int numSpeak;
    @SerializedName("num_view")
    private String numView;
    /**
     * pics and preview_pic are separate String keys; neither is split or parsed here.
     */
    @SerializedName("pics")
    private String pics;
    @SerializedName("pid")
    private String pid;
    /**
     * Nested ForumReply object; null when the response has no post key.
     */
    @SerializedName("post")
    private ForumReply post;
    @SerializedName("privatize")
    private int privatize;
    @SerializedName("preview_pic")
    private String previewPic;
    @SerializedName("seo_description")
    private String seoDescription;
    @SerializedName("status")
    private String status;
    /**
     * A separate nested ForumRole parsed from the role key, distinct from the roleId and roleName
     * this class inherits from ForumRole; nothing here copies one into the other.
     */
    @SerializedName("role")
    private ForumRole role;
    @SerializedName("src")
    private String src;
    /**
     * The field sType maps to the key stype; its accessors are getSType and setSType.
     */
    @SerializedName("stype")
    private String sType;
    @SerializedName("subject")
    private String subject;
    /**
     * Nested ThreadSummary object; null when the key is missing.
     */
    @SerializedName("summary")
    private ThreadSummary summary;
    @SerializedName("tagid")
    private String tagId;
    @SerializedName("terminal")
    private String terminal;
    /**
     * tid, pid and uid are Strings, like the same keys in PostEntity.
     */
    @SerializedName("tid")
    private String tid;
    @SerializedName("uid")
    private String uid;
    @SerializedName("update_time")
    private String updateTime;
    @SerializedName("user_avatar")
    private String userAvatar;
    /**
     * user_nick is separate from the nick key above; the two are read independently.
     */
    @SerializedName("user_nick")
    private String userNick;

    /**
     * getNumSpeak and getNumComment return the raw int, which is 0 if the key was absent.
     */
    public int getNumSpeak() {
        return numSpeak;
    }

    public void setNumSpeak(int numSpeak) {
        this.numSpeak = numSpeak;
    }

    public int getNumComment() {
        return numComment;
    }

    public void setNumComment(int numComment) {
        this.numComment = numComment;
    }


    public String getClick12() {
        return click12;
    }

    public void setClick12(String click12) {
        this.click12 = click12;
    }

    public String getClick13() {
        return click13;
    }

    public void setClick13(String click13) {
        this.click13 = click13;
    }

    public String getClick14() {
        return click14;
    }

    public void setClick14(String click14) {
        this.click14 = click14;
    }

    /**
     * false when the fav key is absent.
     */
    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    /**
     * Returns the raw int from isDelPro; this class gives no meaning to particular values.
     */
    public int getIsDelPro() {
        return isDelPro;
    }

    public void setIsDelPro(int isDelPro) {
        this.isDelPro = isDelPro;
    }

    public String getIsPoll() {
        return isPoll;
    }

    public void setIsPoll(String isPoll) {
        this.isPoll = isPoll;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Returns the nested post object itself, so changes made through it affect this entity.
     */
    public ForumReply getPost() {
        return post;
    }

    /**
     * Replaces the post reference; passing null clears it.
     */
    public void setPost(ForumReply post) {
        this.post = post;
    }

    public int getPrivatize() {
        return privatize;
    }

    public void setPrivatize(int privatize) {
        this.privatize = privatize;
    }

    public String getSeoDescription() {
        return seoDescription;
    }

    public void setSeoDescription(String seoDescription) {
        this.seoDescription = seoDescription;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getClick11() {
        return click11;
    }

    public void setClick11(String click11) {
        this.click11 = click11;
    }

    public String getClick15() {
        return click15;
    }

    public void setClick15(String click15) {
        this.click15 = click15;
    }

    public String getDateLine() {
        return dateLine;
    }

    public void setDateLine(String dateLine) {
        this.dateLine = dateLine;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getKindId() {
        return kindId;
    }

    public void setKindId(String kindId) {
        this.kindId = kindId;
    }

    public String getLastAuthorNick() {
        return lastAuthorNick;
    }

    public void setLastAuthorNick(String lastAuthorNick) {
        this.lastAuthorNick = lastAuthorNick;
    }

    public String getLastAuthorId() {
        return lastAuthorId;
    }

    public void setLastAuthorId(String lastAuthorId) {
        this.lastAuthorId = lastAuthorId;
    }

    public String getLastPost() {
        return lastPost;
    }

    public void setLastPost(String lastPost) {
        this.lastPost = lastPost;
    }

    /**
     * 0 when num_reply was absent; stored as parsed, with no range check.
     */
    public int getNumReply() {
        return numReply;
    }

    public void setNumReply(int numReply) {
        this.numReply = numReply;
    }

    /**
     * Returns the num_view value as the String received; parse it before doing arithmetic.
     */
    public String getNumView() {
        return numView;
    }

    public void setNumView(String numView) {
        this.numView = numView;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPreviewPic() {
        return previewPic;
    }

    public void setPreviewPic(String previewPic) {
        this.previewPic = previewPic;
    }

    /**
     * Returns the nested role object, not the inherited roleId or roleName.
     */
    public ForumRole getRole() {
        return role;
    }

    /**
     * Sets only the nested role; the inherited role fields stay as they were.
     */
    public void setRole(ForumRole role) {
        this.role = role;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getSType() {
        return sType;
    }

    public void setSType(String sType) {
        this.sType = sType;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public ThreadSummary getSummary() {
        return summary;
    }

    public void setSummary(ThreadSummary summary) {
        this.summary = summary;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    /**
     * Builds JSON-style text field by field: strings go through StringUtils.formatString, and
     * ints, the boolean and nested objects through StringUtils.format. The role entry uses the
     * nested object, while role_id and role_name come from the inherited fields; role_type is not
     * printed. numComment and numSpeak are not listed either, so the output covers a field only if
     * it is added here by hand.
     */
    @Override
    public String toString() {
        return "{" +
                "\"click_11\":" + StringUtils.formatString(click11) +
                ",\"click_12\":" + StringUtils.formatString(click12) +
                ",\"click_13\":" + StringUtils.formatString(click13) +
                ",\"click_14\":" + StringUtils.formatString(click14) +
                ",\"click_15\":" + StringUtils.formatString(click15) +
                ",\"dateline\":" + StringUtils.formatString(dateLine) +
                ",\"display_order\":" + StringUtils.formatString(displayOrder) +
                ",\"fav\":" + StringUtils.format(fav) +
                ",\"hot\":" + StringUtils.formatString(hot) +
                ",\"isDelPro\":" + StringUtils.format(isDelPro) +
                ",\"is_poll\":" + StringUtils.formatString(isPoll) +
                ",\"is_vip\":" + StringUtils.formatString(isVip) +
                ",\"kind_id\":" + StringUtils.formatString(kindId) +
                ",\"lastauthor_nick\":" + StringUtils.formatString(lastAuthorNick) +
                ",\"lastauthorid\":" + StringUtils.formatString(lastAuthorId) +
                ",\"lastpost\":" + StringUtils.formatString(lastPost) +
                ",\"nick\":" + StringUtils.formatString(nick) +
                ",\"num_reply\":" + StringUtils.format(numReply) +
                ",\"num_view\":" + StringUtils.formatString(numView) +
                ",\"pics\":" + StringUtils.formatString(pics) +
                ",\"pid\":" + StringUtils.formatString(pid) +
                ",\"post\":" + StringUtils.format(post) +
                ",\"privatize\":" + StringUtils.format(privatize) +
                ",\"preview_pic\":" + StringUtils.formatString(previewPic) +
                ",\"seo_description\":" + StringUtils.formatString(seoDescription) +
                ",\"status\":" + StringUtils.formatString(status) +
                ",\"role\":" + StringUtils.format(role) +
                ",\"role_id\":" + StringUtils.format(roleId) +
                ",\"role_name\":" + StringUtils.formatString(roleName) +
                ",\"src\":" + StringUtils.formatString(src) +
                ",\"stype\":" + StringUtils.formatString(sType) +
                ",\"subject\":" + StringUtils.formatString(subject) +
                ",\"summary\":" + StringUtils.format(summary) +
                ",\"tagid\":" + StringUtils.formatString(tagId) +
                ",\"terminal\":" + StringUtils.formatString(terminal) +
                ",\"tid\":" + StringUtils.formatString(tid) +
                ",\"uid\":" + StringUtils.formatString(uid) +
                ",\"update_time\":" + StringUtils.formatString(updateTime) +
                ",\"user_avatar\":" + StringUtils.formatString(userAvatar) +
                ",\"user_nick\":" + StringUtils.formatString(userNick) +
                '}';
    }
}
