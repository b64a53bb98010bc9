/*
 * Takes an ArrayList rather than a List of MaterialModel, so callers must pass that concrete type.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.core.inventory.MaterialModel;

import java.util.ArrayList;

public interface MaterialView {
    void showMaterials(ArrayList<MaterialModel> materials);
}
