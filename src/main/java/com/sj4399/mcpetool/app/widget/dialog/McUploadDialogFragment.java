/*
 * Dialog that cannot be cancelled and shows a message, then upload progress driven by
 * ProgressEvent posts on the event bus. newInstance puts the message in the arguments.
 * onViewCreated shows it and subscribes, and onDestroyView unsubscribes so events stop updating
 * discarded views. Type 20 reveals the hidden bar at 0%, type 21 sets it to current/total as a
 * whole percentage, and other types are ignored.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.event.ProgressEvent;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class McUploadDialogFragment extends DialogFragment {

    private ProgressBar progressBar;
    private TextView messageText;

    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public static McUploadDialogFragment newInstance(String msg) {
        McUploadDialogFragment f = new McUploadDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", msg);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blocks back-key and outside-touch dismissal, so the dialog has to be dismissed from
        // code.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mc4399_dialog_upload_progress, container, false);
        messageText = (TextView) view.findViewById(R.id.text_dlg_progress_message);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar_dlg);
        // The bar stays hidden until the first type-20 event. A max of 100 matches the whole
        // percentage computed for type 21.
        progressBar.setVisibility(View.GONE);
        progressBar.setMax(100);
        // Requested here, before DialogFragment sets this view as the dialog's content, which the
        // window feature request requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String msg = getArguments().getString("message");

        messageText.setText(msg);
        subscribeProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops bus events from touching messageText and progressBar once the view is gone.
        subscriptions.unsubscribe();
    }

    private void subscribeProgress() {
        subscriptions.add(EventBus.getInstance().subscribe(ProgressEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onProgress((ProgressEvent) o);
            }

            public void onProgress(ProgressEvent event) {
                switch (event.type) {
                    case 20: // upload started
                        // "%%" in the format prints a literal percent sign after the number.
                        messageText.setText(String.format("正在上传中,请稍后...%s%%", "0"));
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(0);
                        break;
                    case 21: // upload progress
                        // Multiplying by 100.0 makes the division floating-point, and the cast
                        // truncates: 1 of 3 gives 33, and 2 of 3 gives 66.
                        int p = (int) (event.current * 100.0 / event.total);
                        progressBar.setProgress(p);
                        messageText.setText(String.format("正在上传中,请稍后...%s%%", "" + p));
                        break;
                    default:
                        break;
                }
            }
        }));
    }
}
