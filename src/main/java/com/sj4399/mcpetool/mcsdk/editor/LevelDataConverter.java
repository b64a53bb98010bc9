/*
 * Loads and saves level data: a 4-byte version, a 4-byte length, then an uncompressed
 * little-endian NBT compound that NBTConverter turns into a Level. read keeps the version bytes in
 * the Level so write can emit them unchanged. When a "db" directory sits beside the file, the
 * player is read from it after the NBT, and written back to it after the file is saved, through
 * LevelDBConverter. write buffers the NBT in memory so the length field can come first. main
 * round-trips one file into another.
 */
package com.sj4399.mcpetool.mcsdk.editor;

import com.sj4399.mcpetool.mcsdk.editor.db.LevelDBConverter;
import com.sj4399.mcpetool.mcsdk.editor.nbt.NBTConverter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteOrder;

import com.flowpowered.nbt.CompoundTag;
import com.flowpowered.nbt.stream.NBTInputStream;
import com.flowpowered.nbt.stream.NBTOutputStream;

public final class LevelDataConverter {

    public static final byte[] header = new byte[]{0x04, 0x00, 0x00, 0x00};

    public static Level read(File dat) throws IOException {

        // DataInputStream provides readFully and readInt for the header fields.
        DataInputStream is = new DataInputStream(new BufferedInputStream(new FileInputStream(dat)));
        Level level;
        try {
            // The file header: the 4-byte storage version, kept for write(), then the 4-byte length
            // (not checked) before the NBT payload.
            byte[] version = new byte[4];
            is.readFully(version);
            is.readInt();

            NBTInputStream nis = new NBTInputStream(is, false, ByteOrder.LITTLE_ENDIAN);
            CompoundTag rootTag = (CompoundTag) nis.readTag();

            level = NBTConverter.readLevel(rootTag);
            // Keeps the original version bytes, e.g. a file starting 04 00 00 00 is written back
            // with the same four bytes.
            level.setHeader(version);
        } finally {
            is.close();
        }

        // The player comes from the db directory next to the dat file, and is set only when that
        // directory exists.
        File dbFile = new File(dat.getParentFile(), "db");
        if (dbFile.exists()) {
            level.setPlayer(LevelDBConverter.readPlayer(dbFile));
        }

        return level;
    }

    public static void write(Level level, File dat) throws IOException {
        // The payload is serialized first so its byte count is known before anything goes to the
        // file.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        NBTOutputStream nos = new NBTOutputStream(bos, false, ByteOrder.LITTLE_ENDIAN);

        nos.writeTag(NBTConverter.writeLevel(level));

        DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(dat)));
        try {
            int size = bos.size();
            // Uses the header stored on the Level, so a Level that did not come from read() needs
            // one set before writing.
            dos.write(level.getHeader());
            // The payload length is stored little-endian.
            dos.writeInt(Integer.reverseBytes(size));
            bos.writeTo(dos);
            bos.close();
        } finally {
            dos.close();
        }

        // The player is written only when the db directory already exists, after the dat file is
        // closed.
        File dbFile = new File(dat.getParentFile(), "db");
        if (dbFile.exists()) {
            LevelDBConverter.writeLevel(level.getPlayer(), dbFile);
        }
    }

    /**
     * Reads args[0], prints the level and writes it to args[1].
     */
    public static void main(String[] args) throws Exception {
        Level level = LevelDataConverter.read(new File(args[0]));
        System.out.println(level);
        LevelDataConverter.write(level, new File(args[1]));
    }
}
