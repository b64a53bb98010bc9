/*
 * Adds no members; category selection and paging are inherited from ResourceCategoryContract.
 */
package com.sj4399.mcpetool.app.contract;

public interface ResourceCategoryPageContract extends ResourceCategoryContract{
}
