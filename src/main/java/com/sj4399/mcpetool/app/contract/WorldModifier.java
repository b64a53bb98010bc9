package com.sj4399.mcpetool.app.contract;

import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;
import com.sj4399.mcpetool.mcsdk.editor.Level;

/**
 * Five modify overloads; every one except the JSON form takes a Level and a folder path.
 */
public interface WorldModifier {

    void modify(Level level, int spawnY, String folderPath);

    void modify(Level level, String folderPath);

    void modify(Level level, MaterialModel targetBlock, String folderPath);

    void modify(String json);

    void modify(Level level, TransmitPointEntity targetPlayer, String folderPath);
}
