/*
 * Loads and saves an entity data file laid out as a fixed 8-byte header, a 4-byte little-endian
 * payload length, then an uncompressed little-endian NBT compound. read skips the 12 header bytes
 * and hands the root compound to NBTConverter, which builds the entity and tile-entity lists held
 * in EntityData. write goes the other way and serializes the NBT into memory first, so the length
 * is known before the header is written. main round-trips one file into another.
 */
package com.sj4399.mcpetool.mcsdk.editor;

import com.sj4399.mcpetool.mcsdk.editor.item.entity.Entity;
import com.sj4399.mcpetool.mcsdk.editor.item.tileentity.TileEntity;
import com.sj4399.mcpetool.mcsdk.editor.nbt.NBTConverter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;
import java.util.List;

import com.flowpowered.nbt.CompoundTag;
import com.flowpowered.nbt.stream.NBTInputStream;
import com.flowpowered.nbt.stream.NBTOutputStream;

public final class EntityDataConverter {

	/**
	 * Eight bytes; together with the 4-byte length this makes the 12 bytes read() skips.
	 */
	public static final byte[] header = { 0x45, 0x4E, 0x54, 0x00, 0x01, 0x00, 0x00, 0x00 };

	public static EntityData read(File dat) throws IOException {
		InputStream is = new BufferedInputStream(new FileInputStream(dat));
		try {
			// Skip the file header before the NBT payload.
			is.skip(12);

			// Not compressed, little-endian, matching the stream write() produces.
			NBTInputStream nis = new NBTInputStream(is, false, ByteOrder.LITTLE_ENDIAN);
			// The root tag must be a compound, otherwise the cast throws ClassCastException.
			CompoundTag rootTag = (CompoundTag) nis.readTag();

			EntityData result = NBTConverter.readEntities(rootTag);

			return result;
		} finally {
			is.close();
		}
	}

	public static void write(List<Entity> entities, List<TileEntity> tiles, File dat)
			throws IOException {
		// The payload is built in memory so its byte count can be written ahead of it, e.g. a
		// 300-byte payload gets a length field of 300.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		NBTOutputStream nos = new NBTOutputStream(bos, false, ByteOrder.LITTLE_ENDIAN);

		nos.writeTag(NBTConverter.writeEntities(entities, tiles));

		FileOutputStream fos = new FileOutputStream(dat);
		BufferedOutputStream bos1 = new BufferedOutputStream(fos);
		DataOutputStream dos = new DataOutputStream(bos1);

		try {
			int size = bos.size();
			dos.write(header);
			// The payload length is stored little-endian.
			dos.writeInt(Integer.reverseBytes(size));
			bos.writeTo(dos);
		} finally {
			// Closing the outer stream flushes the buffer and closes the file.
			dos.close();
		}
	}

	/**
	 * Reads args[0], prints the result and writes it back to args[1].
	 */
	public static void main(String[] args) throws Exception {
		EntityData result = read(new File(args[0]));
		System.out.println(result);
		write(result.entities, result.tileEntities, new File(args[1]));
	}

	/**
	 * Plain holder with public fields that write() takes directly.
	 */
	public static class EntityData {
		public List<Entity> entities;
		public List<TileEntity> tileEntities;

		public EntityData(List<Entity> entities, List<TileEntity> tileEntities) {
			this.entities = entities;
			this.tileEntities = tileEntities;
		}
	}
}
