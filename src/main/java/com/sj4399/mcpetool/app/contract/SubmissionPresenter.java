package com.sj4399.mcpetool.app.contract;

import java.io.File;

/**
 * Loads the submission config of a type, then uploads a map, a skin or a map with its type.
 */
public interface SubmissionPresenter {

    void submit(String type);

    void submitFile(String mapName, String zoneId, String desc, File mapFile);

    void updateFile(String mapName, String zoneId, String desc, File mapFile);

    void submitFileWithType(String mapName, String zoneId, String desc, String mapType, File mapFile);
}
