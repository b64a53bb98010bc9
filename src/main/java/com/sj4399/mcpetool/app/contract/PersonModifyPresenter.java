package com.sj4399.mcpetool.app.contract;

/**
 * Name and signature edits each take the new value as one string.
 */
public interface PersonModifyPresenter {

    void modifyName(String value);

    void modifySignature(String value);
}
