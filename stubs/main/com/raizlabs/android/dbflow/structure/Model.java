// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow), which is not served by a registry:
// a small working replacement over android.database.sqlite with only the members the app calls.
package com.raizlabs.android.dbflow.structure;

/**
 * A row that can write itself.
 */
public interface Model {
    void save();

    void delete();

    void update();

    void insert();

    boolean exists();
}
