/*
 * ListView that registers itself as its own item click listener and hands each tap, together with
 * its collapsible flag, to the adapter's handleItemClick. The adapter set on it must be a
 * TreeViewAdapter, or the cast in onItemClick fails.
 */
package com.pririlin.treeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.tree.TreeViewAdapter;

/**
 * List of a tree's visible nodes; tapping a row is handed to its TreeViewAdapter.
 */
public class TreeViewList extends ListView implements AdapterView.OnItemClickListener {
    /**
     * False by default, so tapping an expanded node keeps it open until setCollapsible(true) is
     * called.
     */
    public boolean collapsible;

    public TreeViewList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(this);
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((TreeViewAdapter<?>) getAdapter()).handleItemClick(position, collapsible);
    }
}
