/*
 * Dialog that asks for an exchange number twice and hands it to a callback once both entries
 * match. newInstance stores the coin type in the arguments, onCreate reads it back, and
 * onViewCreated uses it to choose the first field's hint before wiring the two buttons. The
 * positive button checks that both fields are non-empty and equal. On a match it calls the
 * callback and dismisses; otherwise it shows a toast and leaves the dialog open. setCallback is
 * expected to have been called before an entry is confirmed, because the listener invokes the
 * callback directly.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;

import rx.functions.Action1;

public class McExchangeDialogFragment extends DialogFragment {
    @Bind(R.id.edit_dlg_exchange_number) EditText mExchangeNumber;
    @Bind(R.id.edit_dlg_exchange_second_number) EditText mExchangeNumber2;
    @Bind(R.id.btn_dlg_exchange_negative) TextView mNegativeBtn;
    @Bind(R.id.btn_dlg_exchange_positive) TextView mPositiveBtn;

    private ExchangeCallback callback;
    private String coinType;

    /**
     * Passing the coin type through the arguments bundle lets onCreate read it back even after the
     * fragment is recreated.
     */
    public static McExchangeDialogFragment newInstance(String coinType, String newNick) {
        McExchangeDialogFragment f = new McExchangeDialogFragment();
        Bundle args = new Bundle();
        args.putString("extra_offerwall_cointype", coinType);
        f.setArguments(args);
        return f;
    }

    public void setCallback(ExchangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before onCreateDialog builds the dialog, for the no-title style to
        // take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
        // Expects the fragment to have come from newInstance, since coinType must be non-null when
        // onViewCreated calls equals on it.
        coinType = getArguments().getString("extra_offerwall_cointype");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mc4399_dialog_exchange_editor, container, false);
        // Fills the four @Bind fields from the inflated view; onViewCreated and the click
        // listeners use them, so this must happen before the view is returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // "0" and "1" each select their own hint text; any other coin type keeps the hint defined
        // in the layout.
        if (coinType.equals("0")) {
            mExchangeNumber.setHint("请输入兑换的手机号码");
        } else if (coinType.equals("1")) {
            mExchangeNumber.setHint("请输入兑换的QQ号码");
        }
        setupButtons();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = super.onCreateDialog(savedInstanceState);
        // The window feature has to be requested before the dialog's content is set, so it is done
        // here while the dialog is being built.
        dlg.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it, so it ends through the buttons or the back
        // key.
        dlg.setCanceledOnTouchOutside(false);
        return dlg;
    }

    private void setupButtons() {
        ViewClickUtils.setClickListener(mNegativeBtn, new Action1() {
            @Override
            public void call(Object o) {
                dismiss();
            }
        });
        ViewClickUtils.setClickListener(mPositiveBtn, new Action1() {
            @Override
            public void call(Object o) {
                // Each field is checked for emptiness first so the toast names the missing entry.
                // Only then are the two compared exactly, so "123" and "123 " count as different.
                if (StringUtils.isEmpty(mExchangeNumber.getText().toString())) {
                    ToastUtils.showMessage(getActivity(), "请输入要充值的号码");
                } else if (StringUtils.isEmpty(mExchangeNumber2.getText().toString())) {
                    ToastUtils.showMessage(getActivity(), "请输入确认号码");
                } else {
                    String number = mExchangeNumber.getText().toString();
                    String number2 = mExchangeNumber2.getText().toString();
                    if (number.equals(number2)) {
                        // The callback receives the confirmed number before the dialog is
                        // dismissed.
                        callback.onExchange(number);
                        dismiss();
                    } else {
                        ToastUtils.showMessage(getActivity(), "两次输入内容不一致,请重新输入");
                    }
                }
            }
        });
    }

    public interface ExchangeCallback {
        void onExchange(String number);
    }
}
