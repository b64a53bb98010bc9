/*
 * Hosts two tabs under the income-and-expenses title: income records first and exchange records
 * second, each labelled with a localized string. The order of the addFragment calls decides which
 * page index each list gets.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.adapter.FragmentTabAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseTabsActivity;

public class IncomeAndExpenseActivity extends BaseTabsActivity {

    @Override
    protected void onInitToolbar() {
        setTitle(R.string.income_and_expenses_record);
    }

    @Override
    protected void addFragments(FragmentTabAdapter pagerAdapter) {
        pagerAdapter.addFragment(new IncomeRecordsFragment(), ResourceUtils.getString(R.string.currency_income));
        pagerAdapter.addFragment(new ExchangeRecordsFragment(), ResourceUtils.getString(R.string.exchange_record));
    }
}
