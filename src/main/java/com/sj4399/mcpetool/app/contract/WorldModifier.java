package com.sj4399.mcpetool.app.contract;

import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;
import com.sj4399.mcpetool.mcsdk.editor.Level;

/**
 * Loads and saves a world's level.dat, and applies a material, an inventory removal or a spawn
 * point to the level before saving.
 */
public interface WorldModifier {

    void loadLevel(String worldPath);

    void saveLevel(Level level, String worldPath);

    void applyMaterials(Level level, MaterialModel materialModel, String worldPath);

    void applyInventorySlot(Level level, int index, String worldPath);

    void applySpawnPoint(Level level, TransmitPointEntity spawnPoint, String worldPath);
}
