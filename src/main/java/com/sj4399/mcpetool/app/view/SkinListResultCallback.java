/*
 * Fixes GenericCallback to SkinListEntity and adds no methods.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.data.source.entities.SkinListEntity;

public interface SkinListResultCallback extends GenericCallback<SkinListEntity> {
}
