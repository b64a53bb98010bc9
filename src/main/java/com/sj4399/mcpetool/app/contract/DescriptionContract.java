package com.sj4399.mcpetool.app.contract;

import android.content.Context;

/**
 * Sets or clears the favourite of a resource on its detail page; login is required.
 */
public interface DescriptionContract {

    void updateFavorite(Context context, String type, String typeIds, String op);
}
