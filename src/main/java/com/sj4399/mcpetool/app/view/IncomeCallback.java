/*
 * Types ListDataView to a List of IncomeEntity and adds no methods of its own.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.IncomeEntity;

import java.util.List;

public interface IncomeCallback extends ListDataView<List<IncomeEntity>> {

}
