// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow), which is not served by a registry:
// a small working replacement over android.database.sqlite with only the members the app calls.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Base of the table models: save/update/delete go through the table's registered ModelAdapter.
 */
public class BaseModel implements Model {

    @SuppressWarnings({"unchecked", "rawtypes"})
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter) FlowManager.getModelAdapter(getClass());
    }

    @Override
    public void save() {
        getModelAdapter().save(this);
    }

    @Override
    public void delete() {
        getModelAdapter().delete(this);
    }

    @Override
    public void update() {
        getModelAdapter().update(this);
    }

    @Override
    public void insert() {
        getModelAdapter().insert(this);
    }

    @Override
    public boolean exists() {
        return getModelAdapter().exists(this);
    }
}
