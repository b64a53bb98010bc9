/*
 * Shows a list of the known worlds and posts the one picked on the event bus. onCreate takes the
 * world list from the world manager, and onCreateDialog turns it into display names. A click posts
 * a StringPair of the chosen name and the absolute path of that world's folder.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.core.world.McWorldManager;
import com.sj4399.mcpetool.event.StringPair;
import com.sj4399.mcpetool.mcsdk.editor.McWorldItem;

import java.util.ArrayList;

public class McMapWorldDialogFragment extends DialogFragment {

    private ArrayList<McWorldItem> worlds;

    public static McMapWorldDialogFragment newInstance() {
        return new McMapWorldDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so that worlds is set before onCreateDialog needs its size.
        worlds = McWorldManager.getInstance().getWorldItems();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int listSize = worlds.size();
        final String[] names = new String[listSize];
        for (int i = 0; i < listSize; i++) {
            // names[i] and worlds.get(i) share an index, which lets the click handler map which
            // back to its world.
            names[i] = worlds.get(i).getTrueName();
        }
        return new AlertDialog.Builder(getActivity())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The pair carries the display name first and the folder's absolute path
                        // second.
                        EventBus.getInstance().post(new StringPair(names[which],
                                worlds.get(which).getFolder().getAbsolutePath()));
                    }
                })
                .setCancelable(false)
                .create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
