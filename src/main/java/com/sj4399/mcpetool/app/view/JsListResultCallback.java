/*
 * Fixes GenericCallback to JsListEntity and adds no methods.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.data.source.entities.JsListEntity;

public interface JsListResultCallback extends GenericCallback<JsListEntity> {
}
