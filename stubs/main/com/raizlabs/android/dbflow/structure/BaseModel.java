// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow), which is not served by a registry:
// a small working replacement over android.database.sqlite with only the members the app calls.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Base of the table models: save/update/delete go through the table's registered ModelAdapter.
 */
public class BaseModel {

    @SuppressWarnings({"unchecked", "rawtypes"})
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter) FlowManager.getModelAdapter(getClass());
    }

    public void save() {
        getModelAdapter().save(this);
    }

    public void delete() {
        getModelAdapter().delete(this);
    }

    public void update() {
        getModelAdapter().update(this);
    }
}
