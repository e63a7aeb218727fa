/*
 * Checks the collapsible section tree on the main screen. Positions are looked up in
 * MainActivity.nodeSet's visible list and passed to the tree view's adapter and clicks. The tests
 * check which node ids are visible after each expand or collapse, the text, colour and indent of
 * each row, and that tapping a leaf opens its section. The "DUMMY_NODES" extra builds a tree from
 * an array of levels, and the tests use it to check how parents are linked and how an unmatched
 * node looks.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import app.tree.InMemoryTreeStateManager;

import org.junit.Test;

import java.util.Arrays;

public class TreeTest extends AppFlow {

    View row(MainActivity main, long nodeId) {
        // A node's row position is its index in the visible list, which changes as nodes expand or
        // collapse.
        int position = MainActivity.nodeSet.getVisibleList().indexOf(nodeId);
        return main.treeView.getAdapter().getView(position, null, main.treeView);
    }

    void tap(MainActivity main, long nodeId) {
        int position = MainActivity.nodeSet.getVisibleList().indexOf(nodeId);
        // The click passes the row, its position and the node id, so the screen receives the id of
        // the node that was tapped.
        main.treeView.performItemClick(row(main, nodeId), position, nodeId);
        idle(0);
    }

    String text(View row) {
        return ((TextView) row.findViewById(R.id.demo_list_item_description)).getText().toString();
    }

    int colour(View row) {
        // The background of each row is a plain ColorDrawable chosen by level.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void treeShowsTheMapsLevelsAndOpensALeafsSection() {
        MainActivity main = launchMain();
        // At launch the chapter at node 1 is expanded, with sections 2 and 3 under it, while nodes
        // 4 and 12 are collapsed.
        assertEquals(Arrays.asList(0L, 1L, 2L, 3L, 4L, 12L), MainActivity.nodeSet.getVisibleList());
        assertEquals(6, main.treeView.getCount());
        View chapter = row(main, 1), section = row(main, 2);
        assertEquals("Chapter I - Preliminary", text(chapter));
        assertEquals("1. Short title, extent and commencement", text(section));
        assertEquals(app.getColor(R.color.primary_single_node_lime), colour(chapter));
        assertEquals(app.getColor(R.color.level1_single_node_lime), colour(section));
        // A section is indented further than its chapter.
        assertTrue(section.getPaddingLeft() > chapter.getPaddingLeft());

        tap(main, 1);
        // Tapping chapter 1 hides its sections 2 and 3.
        assertEquals(Arrays.asList(0L, 1L, 4L, 12L), MainActivity.nodeSet.getVisibleList());
        tap(main, 4);
        // Expanding node 4 shows only its direct children, 5 and 11.
        assertEquals(Arrays.asList(0L, 1L, 4L, 5L, 11L, 12L), MainActivity.nodeSet.getVisibleList());

        tap(main, 11);
        ShowCompaniesAct reader = follow(ShowCompaniesAct.class);
        // The reader opens with the node id as its "CaseID".
        assertEquals("11", reader.getIntent().getStringExtra("CaseID"));
        assertEquals("Restrictions on imprisonment of offenders under twenty-one years of age", ShowCompaniesAct.section.sectionName);
    }

    @Test
    public void eachNodeHangsUnderTheLastNodeOneLevelAbove() {
        int[] levels = {0, 1, 2, 3, 1, 2, 0, 1};
        start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("DUMMY_NODES", levels));
        // nodeSet is cast to the in-memory manager so that parents and levels can be read.
        InMemoryTreeStateManager<Long> tree = (InMemoryTreeStateManager<Long>) MainActivity.nodeSet;
        // Each node's parent is the nearest earlier node one level up: node 5, at level 2, hangs
        // under node 4, at level 1, and the level-0 nodes 0 and 6 have no parent.
        Long[] parents = {null, 0L, 1L, 2L, 0L, 4L, null, 6L};
        for (long id = 0; id < levels.length; id++) {
            assertEquals(parents[(int) id], tree.getParent(id));
            assertEquals(levels[(int) id], tree.getNodeInfo(id).level);
        }
    }

    @Test
    public void collapsingHidesAllDescendantsAndExpandingRestoresThemAsTheyWere() {
        MainActivity main = launchMain();
        tap(main, 4);
        tap(main, 5);
        // Expanding 4, then 5, then 7 shows all 13 nodes.
        tap(main, 7);
        assertEquals(Arrays.asList(0L, 1L, 2L, 3L, 4L, 5L, 6L, 7L, 8L, 9L, 10L, 11L, 12L), MainActivity.nodeSet.getVisibleList());
        tap(main, 4);
        // Collapsing 4 hides all of its descendants, including those of 5 and 7.
        assertEquals(Arrays.asList(0L, 1L, 2L, 3L, 4L, 12L), MainActivity.nodeSet.getVisibleList());
        tap(main, 4);
        // Expanding 4 again brings back 5 and 7 still expanded.
        assertEquals(Arrays.asList(0L, 1L, 2L, 3L, 4L, 5L, 6L, 7L, 8L, 9L, 10L, 11L, 12L), MainActivity.nodeSet.getVisibleList());
    }

    @Test
    public void aNodeWithoutCaseOrLevelShowsNoTextOnTheThemesPlainColour() {
        // The tree is built from 17 nodes, all at level 0.
        int[] levels = new int[17];
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("DUMMY_NODES", levels));
        View unknown = row(main, 16);
        // Node 16 shows empty text and the theme's default colour.
        assertEquals("", text(unknown));
        assertEquals(app.getColor(R.color.default_single_node_lime), colour(unknown));
    }
}
