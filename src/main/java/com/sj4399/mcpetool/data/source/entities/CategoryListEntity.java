/*
 * Carries the category list that Gson reads from the "category" JSON key. The list is null when
 * that key is absent.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryListEntity {

    @SerializedName("category")
    private List<CategoryEntity> categories;

    public List<CategoryEntity> getCategories() {
        return categories;
    }
}
