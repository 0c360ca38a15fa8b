/*
 * Keeps a capped in-memory list of subject/text lines and mirrors it into a RecyclerView through a
 * ListRecyclerAdapter. init creates the adapter and its binder, which sets each row's text and its
 * subject's colour. clear and add both hand the adapter a fresh copy of the whole list, and add
 * then scrolls to the last line.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.model.EventSubject;
import com.melsaro.mobilepoker.ui.common.adapter.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.table.chat.TableHistoryItemFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The table's event log (table_history_list): one line per event of the table on screen, in the
 * colour of its subject (a seat, a new hand, the table), newest last. It starts again when another
 * table is shown.
 */
public class TableHistoryUIController {
    /**
     * Cap on kept lines: at 200 lines, the next add makes 201, which is over the cap, so the
     * oldest line is dropped.
     */
    private static final int MAX_LINES = 200;

    private static class Line {
        final EventSubject subject;
        final String text;

        Line(EventSubject subject, String text) {
            this.subject = subject;
            this.text = text;
        }
    }

    private final List<Line> lines = new ArrayList<>();
    private RecyclerView list;
    private ListRecyclerAdapter<Line> adapter;

    /**
     * Must run before clear or add, which use the adapter and list set here.
     */
    public void init(RecyclerView list) {
        this.list = list;
        adapter = new ListRecyclerAdapter<>(new TableHistoryItemFactory(), new AbstractRecyclerViewBinder<Line>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, Line line) {
                // Only holders of the factory's ItemViewHolder type are filled; any other holder
                // is left as it is.
                if (holder instanceof TableHistoryItemFactory.ItemViewHolder) {
                    TableHistoryItemFactory.ItemViewHolder item = (TableHistoryItemFactory.ItemViewHolder) holder;
                    item.textView.setText(line.text);
                    // The subject's colour is a resource id, resolved against the row's own
                    // context.
                    item.textView.setTextColor(ContextCompat.getColor(item.textView.getContext(), line.subject.getColor()));
                }
            }
        });
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
    }

    public void clear() {
        lines.clear();
        // The adapter gets a snapshot, so later changes to lines reach it only at the next notify.
        adapter.notify(new ArrayList<>(lines));
    }

    public void add(EventSubject subject, String text) {
        lines.add(new Line(subject, text));
        if (lines.size() > MAX_LINES) {
            lines.remove(0);
        }
        adapter.notify(new ArrayList<>(lines));
        // Index size - 1 is the line just added.
        list.scrollToPosition(lines.size() - 1);
    }
}
