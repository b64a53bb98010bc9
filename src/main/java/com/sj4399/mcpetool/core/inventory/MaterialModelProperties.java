/*
 * Declares typed DBFlow column properties for the MaterialModel table and resolves a column name
 * to its property. Names are quoted through QueryBuilder before matching, so the switch compares
 * backticked forms, and the content-provider converter uses the same lookup.
 */
package com.sj4399.mcpetool.core.inventory;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class MaterialModelProperties {
    /**
     * Content-provider queries map incoming column names through columnByName, so unknown names
     * throw here as well.
     */
    public static final BaseContentProvider.PropertyConverter converter = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return columnByName(name);
        }
    };

    public static final IntProperty vidColumn = new IntProperty(MaterialModel.class, "vid");

    public static final IntProperty idColumn = new IntProperty(MaterialModel.class, "id");

    public static final Property<String> nameColumn = new Property<String>(MaterialModel.class, "name");

    public static final IntProperty typeIdColumn = new IntProperty(MaterialModel.class, "typeid");

    public static final IntProperty damageColumn = new IntProperty(MaterialModel.class, "damage");

    public static final IntProperty amountColumn = new IntProperty(MaterialModel.class, "amount");

    /**
     * Returns a new array on each call, in table column order.
     */
    public static final IProperty[] allColumns() {
        return new IProperty[]{vidColumn,idColumn,nameColumn,typeIdColumn,damageColumn,amountColumn};
    }

    /**
     * Example: "typeid" is quoted to `typeid` and returns typeIdColumn. Matching is
     * case-sensitive, so "typeId" reaches the default branch and throws IllegalArgumentException.
     */
    public static final BaseProperty columnByName(String $name) {
        $name = QueryBuilder.quoteIfNeeded($name);
        switch($name) {
            case "`vid`":  {
                return vidColumn;
            }
            case "`id`":  {
                return idColumn;
            }
            case "`name`":  {
                return nameColumn;
            }
            case "`typeid`":  {
                return typeIdColumn;
            }
            case "`damage`":  {
                return damageColumn;
            }
            case "`amount`":  {
                return amountColumn;
            }
            default:  {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }}
    }

}
