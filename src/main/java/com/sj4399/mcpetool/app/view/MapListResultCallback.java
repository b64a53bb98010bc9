/*
 * Fixes GenericCallback to MapListEntity and adds no methods.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.data.source.entities.MapListEntity;

public interface MapListResultCallback extends GenericCallback<MapListEntity> {
}
