/*
 * Wraps one MaterialModel reference, null until setMaterial runs; the setter returns this so
 * construction and assignment chain.
 */
package com.sj4399.mcpetool.event;

import com.sj4399.mcpetool.core.inventory.MaterialModel;

public class MaterialHolder {

    private MaterialModel material;

    public MaterialHolder setMaterial(MaterialModel material) {
        this.material = material;
        return this;
    }

    public MaterialModel getMaterial() {
        return material;
    }
}
