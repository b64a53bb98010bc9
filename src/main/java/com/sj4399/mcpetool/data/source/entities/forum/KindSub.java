/*
 * Serializable kind entry parsed by Gson, with an int id, a name and a post grade string;
 * TagEntity holds a list of these.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

public class KindSub extends BaseEntity {

    private static final String TAG = KindSub.class.getSimpleName();

    /**
     * An int here, while TagSummaryEntity keeps kind_id as a String.
     */
    @SerializedName("kind_id")
    private int kindId;
    @SerializedName("kind_name")
    private String kindName;
    @SerializedName("post_grade")
    private String postGrade;

    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public String getPostGrade() {
        return postGrade;
    }

    public void setPostGrade(String postGrade) {
        this.postGrade = postGrade;
    }

    /**
     * Builds JSON-style text by hand, using the same keys as the annotations; ints go through
     * StringUtils.format and strings through formatString.
     */
    @Override
    public String toString() {
        return "{" +
                "\"kind_id\":" + StringUtils.format(kindId) +
                ",\"kind_name\":" + StringUtils.formatString(kindName) +
                ",\"post_grade\":" + StringUtils.formatString(postGrade) +
                '}';
    }
}
