/*
 * Tests ZipTask.unzipWorld on zips that zip4j builds from folders under a per-test temporary
 * folder. A zip whose folder holds level.dat becomes the world folder named by the id. A zip
 * without level.dat yields null and creates no folder.
 */
package com.sj4399.comm.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipTaskTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File zipOf(File folder, String name) throws Exception {
        File zip = new File(temp.getRoot(), name);
        new ZipFile(zip).addFolder(folder, new ZipParameters());
        return zip;
    }

    private static void write(File file, String text) throws IOException {
        // Parent folders are made first so nested paths such as db/CURRENT can be written.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    @Test
    public void unzipWorldMovesTheFolderHoldingLevelDatToTheWorldId() throws Exception {
        File source = temp.newFolder("Castle");
        write(new File(source, "level.dat"), "level");
        write(new File(source, "db/CURRENT"), "db");
        File worlds = temp.newFolder("minecraftWorlds");

        // The name Castle and the id 42 are passed, but the id alone names the result.
        File world = new ZipTask().unzipWorld(zipOf(source, "castle.zip"), worlds.getPath(), "Castle", "42");

        // The returned folder is worlds/42, named by the id and not by the world name.
        assertEquals(new File(worlds, "42"), world);
        assertTrue(new File(world, "level.dat").isFile());
        assertTrue(new File(world, "db/CURRENT").isFile());
        // No tmp folder may be left under the worlds folder once the world is moved into place.
        assertFalse(new File(worlds, "tmp").exists());
    }

    @Test
    public void aZipWithoutLevelDatIsNoWorld() throws Exception {
        File source = temp.newFolder("notes");
        write(new File(source, "readme.txt"), "hello");
        File worlds = temp.newFolder("minecraftWorlds");

        assertNull(new ZipTask().unzipWorld(zipOf(source, "notes.zip"), worlds.getPath(), "Notes", "7"));
        // Nothing appears under the id when the zip holds no world.
        assertFalse(new File(worlds, "7").exists());
    }
}
