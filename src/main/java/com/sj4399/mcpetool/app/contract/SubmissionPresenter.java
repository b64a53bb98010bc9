package com.sj4399.mcpetool.app.contract;

import java.io.File;

/**
 * Submission variants; updateResource takes an old id and has no tag argument.
 */
public interface SubmissionPresenter {

    void submitResource(String title, String desc, String tag, File file);

    void updateResource(String oldId, String title, String desc, File file);

    void submitResourceWithCover(String title, String desc, String tag, String coverPath, File resource);

    void checkTitle(String title);
}
