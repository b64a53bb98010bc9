/*
 * An empty ResourceCategoryContract subtype that inherits only selectCategory, refresh and
 * loadNextPage.
 */
package com.sj4399.mcpetool.app.contract;

public interface ResourceCategoryTabContract extends ResourceCategoryContract{
}
