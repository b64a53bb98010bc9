/*
 * A FragmentPagerAdapter that gives each page fragment its index and the page total in arguments,
 * plus a direct reference back to the adapter, so a tap reaches whatever listener is on the
 * adapter at that moment. Each page rebuilds the full key list from EmojiManager's bitmap map and
 * takes its own slice of it. It then builds a seven-column grid whose last cell is the delete key.
 * The bitmaps for the cells are looked up in the same map when the grid draws.
 */
package com.sj4399.mcpetool.app.widget.chat.adapter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.mcpetool.app.widget.chat.ChatMenuListener;
import com.sj4399.mcpetool.app.widget.chat.bean.ChatEmoticon;
import com.sj4399.mcpetool.core.emoji.EmojiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Pages of emoji for the chat keyboard: the emoji that EmojiManager has images for, shared out
 * over the given number of pages, each page ending with a delete cell. A tap on an emoji reports
 * onEmojiSelected, on the delete cell onEmojiRemoved.
 */
public class EmojiPagerAdapter extends FragmentPagerAdapter {
    private static final String ARG_PAGE = "emoji_page";
    private static final String ARG_PAGES = "emoji_pages";
    private static final int COLUMNS = 7;

    private final int pageCount;
    private ChatMenuListener listener;

    public EmojiPagerAdapter(FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager);
        // There is always at least one page: 0 or a negative count becomes 1, which also keeps the
        // division in pageEmojis away from zero.
        this.pageCount = Math.max(1, pageCount);
    }

    public void setChatMenuListener(ChatMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        EmojiPageFragment fragment = new EmojiPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, position);
        args.putInt(ARG_PAGES, pageCount);
        fragment.setArguments(args);
        // The reference is set directly and not through the arguments, so a page fragment made any
        // other way has it null. The click handler checks for that.
        fragment.adapter = this;
        return fragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    /**
     * One page: a grid of this page's share of the emoji plus the delete cell.
     */
    public static class EmojiPageFragment extends Fragment {
        EmojiPagerAdapter adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final List<String> emojis = pageEmojis(getArguments().getInt(ARG_PAGE), getArguments().getInt(ARG_PAGES));
            final Map<?, ?> bitmaps = EmojiManager.getInstance().getEmojiBitmaps();
            final int cellSize = (int) (40 * getResources().getDisplayMetrics().density);
            GridView grid = new GridView(getContext());
            grid.setNumColumns(COLUMNS);
            grid.setGravity(Gravity.CENTER);
            grid.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // One extra cell holds the delete key at the end, so an empty page still shows
                    // delete alone.
                    return emojis.size() + 1;
                }

                @Override
                public Object getItem(int position) {
                    // The delete position has no emoji, so null is returned there.
                    return position < emojis.size() ? emojis.get(position) : null;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The last position, emojis.size(), is the delete key; every other position is
                    // an index into emojis.
                    if (position == emojis.size()) {
                        TextView delete = new TextView(parent.getContext());
                        delete.setText("\u232b");
                        delete.setGravity(Gravity.CENTER);
                        delete.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                        return delete;
                    }
                    ImageView image = new ImageView(parent.getContext());
                    image.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // If the key has left the map since pageEmojis ran, get returns null and the
                    // cell stays blank.
                    image.setImageBitmap((Bitmap) bitmaps.get(emojis.get(position)));
                    return image;
                }
            });
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps do nothing until a listener is set on the adapter, or while this
                    // fragment has no adapter reference.
                    if (adapter == null || adapter.listener == null) return;
                    if (position == emojis.size()) {
                        // The delete cell reports with a null argument.
                        adapter.listener.onEmojiRemoved(null);
                    } else {
                        adapter.listener.onEmojiSelected(new ChatEmoticon(emojis.get(position)));
                    }
                }
            });
            return grid;
        }

        /**
         * Keys are taken in the map's iteration order, so each page gets the same slice only while
         * that order stays the same between calls.
         */
        private static List<String> pageEmojis(int page, int pages) {
            List<String> all = new ArrayList<>();
            for (Object key : EmojiManager.getInstance().getEmojiBitmaps().keySet()) {
                all.add(String.valueOf(key));
            }
            // This is ceiling division: 45 emoji over 2 pages gives 23 per page, so page 0 takes
            // indices 0 to 23 and page 1 takes 23 to 45.
            int perPage = (all.size() + pages - 1) / pages;
            // Both bounds are clamped to the list size, so a page past the end gets an empty list:
            // with 5 emoji on 4 pages, perPage is 2 and page 3 has from = min(5, 6) = 5.
            int from = Math.min(all.size(), page * perPage);
            int to = Math.min(all.size(), from + perPage);
            // Copies the slice, so the page keeps its own list and not a view of all.
            return new ArrayList<>(all.subList(from, to));
        }
    }
}
