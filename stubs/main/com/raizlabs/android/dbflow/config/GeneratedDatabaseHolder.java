// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow), which is not served by a registry:
// this is the holder DBFlow's annotation processor would generate for the app; it registers the
// app's one database, whose definition lists the hand-written table adapters.
package com.raizlabs.android.dbflow.config;

import com.sj4399.mcpetool.data.source.local.McpeDatabase;

public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        new McpeDatabase(this);
    }
}
