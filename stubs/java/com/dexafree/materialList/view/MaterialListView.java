// Replacement for the material card list library's list view: a framework list view of cards.
package com.dexafree.materialList.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.listeners.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Built on the framework ListView with a BaseAdapter, whereas the library's list view is a
 * RecyclerView; getView below inflates a new row on every call instead of recycling one.
 */
public class MaterialListView extends ListView {

    public MaterialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new MaterialListAdapter());
    }

    @Override
    public MaterialListAdapter getAdapter() {
        return (MaterialListAdapter) super.getAdapter();
    }

    /**
     * Only taps are passed on: in this stub a long press never reaches onItemLongClick, while the
     * library's listener reports long presses too.
     */
    public void addOnItemTouchListener(final RecyclerItemClickListener.OnItemClickListener listener) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(getAdapter().getItem(position), position);
            }
        });
    }

    public static class MaterialListAdapter extends BaseAdapter {
        private final List<Card> cards = new ArrayList<>();

        public void add(Card card) {
            cards.add(card);
            notifyDataSetChanged();
        }

        public void addAll(Collection<Card> newCards) {
            cards.addAll(newCards);
            notifyDataSetChanged();
        }

        public void clearAll() {
            cards.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Card getItem(int position) {
            return cards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Card card = getItem(position);
            View view = LayoutInflater.from(parent.getContext()).inflate(card.getProvider().getLayout(), parent, false);
            card.getProvider().render(view, card);
            return view;
        }
    }
}
