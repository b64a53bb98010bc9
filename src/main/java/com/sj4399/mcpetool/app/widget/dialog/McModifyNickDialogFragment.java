/*
 * Dialog for changing the signed-in user's nickname, with length measured in GB18030 bytes.
 * onViewCreated pre-fills the current name when user info exists. It then installs an input filter
 * that caps the text at 20 bytes, plus a text watcher that strips surrounding spaces and certain
 * punctuation, and finally wires the buttons. The positive button accepts 2 to 20 bytes, where an
 * ASCII letter counts as one and a common Chinese character as two, and passes a changed name to
 * the callback. The callback must be set before confirming, and confirming reads user info again.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.SimpleTextWatcher;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

/**
 * <P>更改昵称的对话框</P>
 */
public class McModifyNickDialogFragment extends DialogFragment {
    private static final String TAG = McModifyNickDialogFragment.class.getSimpleName();
    @Bind(R.id.edit_new_nick) EditText mNewNick;
    @Bind(R.id.btn_dlg_positive) TextView mPositiveBtn;
    @Bind(R.id.btn_dlg_negative) TextView mNegativeBtn;

    private NickCallback callback;

    public static McModifyNickDialogFragment newInstance() {
        McModifyNickDialogFragment f = new McModifyNickDialogFragment();

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the no-title style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mc4399_dialog_modify_nick, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without user info the field starts empty; with it, focus and the cursor go to the end of
        // the current name so it can be edited in place.
        if (LoginServiceProvider.getInstance().getUserInfo() != null) {
            mNewNick.setText(LoginServiceProvider.getInstance().getUserInfo().getUserName());
            mNewNick.requestFocus();
            mNewNick.setSelection(mNewNick.getText().length());
        }
        // Filters and the watcher are installed after setText, so the pre-filled name is neither
        // cut by the byte limit nor passed through the watcher.
        setupNickFilters();
        setupButtons();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = super.onCreateDialog(savedInstanceState);
        dlg.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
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
                String nick = mNewNick.getText().toString();
                // Stays 0 if the encoding is unsupported, which then falls into the too-short
                // branch.
                int lengthChar = 0;
                try {
                    // For example, "ab" is 2 bytes and passes, a single Chinese character is also
                    // 2 bytes, and "a" is 1 byte and is rejected.
                    lengthChar = nick.toString().getBytes("GB18030").length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (lengthChar < 2) {
                    ToastUtils.showToast(getContext(), "不能少于2个英文字符或者1个中文字符");
                    return;
                } else if (lengthChar > 20) {
                    ToastUtils.showToast(getContext(), "不能超过20个英文字符或者10个中文字符");
                    return;
                } else {
                    // This comparison reads user info directly, so it expects a signed-in user.
                    if (nick.equals(LoginServiceProvider.getInstance().getUserInfo().getUserName())) {
                        ToastUtils.showToast(getContext(), "昵称没有改变");
                    } else {
                        // Only a name that differs from the current one reaches the callback.
                        callback.onNickChanged(nick);
                    }
                }
                // Runs once the length is accepted; a rejection message keeps the dialog open.
                dismiss();
            }
        });
    }

    private void setupNickFilters() {
        // limit the nickname to 20 bytes in GB18030
        mNewNick.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                try {
                    // destLen counts the whole current text, including any range dstart..dend
                    // being replaced, so an edit is measured as if source were added to it.
                    int destLen = dest.toString().getBytes("GB18030").length;
                    int sourceLen = source.toString().getBytes("GB18030").length;
                    if (destLen + sourceLen > 20) {
                        CharSequence cs = source.subSequence(0, source.length());
                        // Drops one character at a time from the end of the input until the total
                        // fits or nothing is left. Example: with 18 bytes present and two Chinese
                        // characters typed (4 bytes), 22 > 20, one character is dropped, 18 + 2 =
                        // 20 fits, and one character is kept.
                        while (destLen + sourceLen > 20 && cs.length() != 0) {
                            cs = source.subSequence(0, cs.length() - 1);
                            sourceLen = cs.toString().getBytes("GB18030").length;
                        }
                        // The toast shows whenever the limit was exceeded, even if part of the
                        // input was kept.
                        ToastUtils.showToast(getContext(), "不能超过20个英文字符或者10个中文字符");
                        return cs;
                    } else if (source.length() < 1) {
                        if (dend - dstart >= 1) {
                            return dest.subSequence(dstart, dstart);
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // When GB18030 cannot be encoded, every insertion is blocked by returning an
                    // empty replacement.
                    return "";
                }
                // Returning source unchanged accepts the edit as typed.
                return source;
            }
        }});
        mNewNick.addTextChangedListener(new SimpleTextWatcher() {
                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                try {
                                                    String msg = s.toString();
                                                    // The saved cursor position is one place back from
                                                    // the current one, clamped at 0, so it stays in
                                                    // range after characters are removed.
                                                    int index = mNewNick.getSelectionStart() - 1;
                                                    if (index < 0) {
                                                        index = 0;
                                                    }
                                                    //判断前后是否输入空格
                                                    if (!msg.equals(msg.trim())) {
                                                        ToastUtils.showToast(getContext(), "不能输入空格");
                                                        msg = msg.trim();
                                                        // setText runs this watcher again with the trimmed
                                                        // text, which then passes the trim check and goes on
                                                        // to the punctuation check.
                                                        mNewNick.setText(msg);
                                                        // Clamped to the new length, since removing
                                                        // characters can leave the text shorter than index.
                                                        mNewNick.setSelection(index > mNewNick.length() ? mNewNick.length() : index);
                                                    } else {

                                                        // The character class includes a space, so inner
                                                        // spaces are removed here. replaceAll removes every
                                                        // matching character, not only the first.
                                                        Pattern p = Pattern.compile("[ @%&''.<>！@%&。]");
                                                        Matcher m = p.matcher(msg);
                                                        if (m.find()) {
                                                            ToastUtils.showToast(getContext(), "不能输入特殊字符");
                                                            msg = m.replaceAll("");
                                                            mNewNick.setText(msg);
                                                            mNewNick.setSelection(index > mNewNick.length() ? mNewNick.length() : index);
                                                        } else {
                                                            int lengthChar = msg.getBytes("GB18030").length;
                                                        }
                                                    }
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
        );

    }

    /**
     * Must be called before the positive button accepts a changed name, since the listener calls
     * the callback directly.
     */
    public void setCallback(NickCallback callback) {
        this.callback = callback;
    }

    public interface NickCallback {
        void onNickChanged(String newNick);
    }
}
