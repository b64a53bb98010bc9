/*
 * Reads and writes the local player record in a world's LevelDB folder. Each call opens the
 * database, does one get or put, and closes it in a finally block, so no handle stays open between
 * calls. Reading decodes the stored bytes as little-endian NBT and hands the compound to
 * NBTConverter.readPlayer. Writing encodes the compound from NBTConverter.writePlayer the same way
 * and overwrites the key.
 */
package com.sj4399.mcpetool.mcsdk.editor.db;

import com.flowpowered.nbt.CompoundTag;
import com.flowpowered.nbt.stream.NBTInputStream;
import com.flowpowered.nbt.stream.NBTOutputStream;
import com.sj4399.mcpetool.mcsdk.editor.item.entity.Player;
import com.sj4399.mcpetool.mcsdk.editor.nbt.NBTConverter;

import org.iq80.leveldb.CompressionType;
import org.iq80.leveldb.DB;
import org.iq80.leveldb.Options;
import org.iq80.leveldb.impl.Iq80DBFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteOrder;

/**
 * The local player in a world's LevelDB folder ("db"), stored under "~local_player" as
 * little-endian NBT.
 */
public final class LevelDBConverter {

    private static final byte[] LOCAL_PLAYER = Iq80DBFactory.bytes("~local_player");

    /** Returns null when the database holds no local player. */
    public static Player readPlayer(File dbFolder) throws IOException {
        DB db = open(dbFolder);
        try {
            byte[] data = db.get(LOCAL_PLAYER);
            if (data == null) {
                return null;
            }
            // The false turns off gzip because the record is raw NBT. The byte order must match
            // the one the write side uses.
            NBTInputStream in = new NBTInputStream(new ByteArrayInputStream(data), false, ByteOrder.LITTLE_ENDIAN);
            try {
                return NBTConverter.readPlayer((CompoundTag) in.readTag());
            } finally {
                in.close();
            }
        } finally {
            db.close();
        }
    }

    public static void writeLevel(Player player, File dbFolder) throws IOException {
        // A null player leaves the database untouched; the folder is not even opened.
        if (player == null) {
            return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        NBTOutputStream out = new NBTOutputStream(bos, false, ByteOrder.LITTLE_ENDIAN);
        out.writeTag(NBTConverter.writePlayer(player, ""));
        // Closing before toByteArray flushes the encoded tag, so the put below stores the whole
        // record.
        out.close();
        DB db = open(dbFolder);
        try {
            db.put(LOCAL_PLAYER, bos.toByteArray());
        } finally {
            db.close();
        }
    }

    private static DB open(File dbFolder) throws IOException {
        // createIfMissing(false) makes opening a folder with no database fail instead of creating
        // an empty one. NONE stores blocks uncompressed.
        Options options = new Options().createIfMissing(false).compressionType(CompressionType.NONE);
        return Iq80DBFactory.factory.open(dbFolder, options);
    }
}
