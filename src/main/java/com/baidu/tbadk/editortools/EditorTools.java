/*
 * Stacks a horizontal bar over a column of tool panels and routes actions between tools and
 * listeners. Tools are added and bar ids set first; build then lays them out and must run again
 * after either changes. sendAction toggles a panel for code 1, then calls the listeners of the
 * code, then the items of matching tools. Colors apply only when onChangeSkinType runs.
 */
package com.baidu.tbadk.editortools;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.baidu.tbadk.core.util.SkinManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An editor: a bar with the tools whose ids are bar ids (in toolPosition order), the input and
 * the send button, over the panel of the tool last launched. Actions go to the listeners of
 * their code and to the tool of their id (every tool for -1); action 1 launches the panel of the
 * tool of its id.
 */
public class EditorTools extends LinearLayout {
    /** The input tool takes the bar's free width. */
    public static final int INPUT_TOOL_ID = 3;
    private final List<EditorTool> mTools = new ArrayList<>();
    /**
     * Listeners by action code, several per code, called in the order they were set.
     */
    private final SparseArray<List<EditorActionListener>> mListeners = new SparseArray<>();
    private final LinearLayout mBar;
    private final LinearLayout mPanels;
    /**
     * Kept by reference, not copied, so later changes to the caller's list show at the next build.
     */
    private List<Integer> mBarToolIds = new ArrayList<>();
    /**
     * A color id of 0 counts as unset, and onChangeSkinType leaves that color alone.
     */
    private int mBackgroundColorId;
    private int mBarBackgroundColorId;
    /**
     * Off by default, so launch shows no panel until it is turned on.
     */
    private boolean mBarLauncherEnabled;

    public EditorTools(Context context) {
        super(context);
        setOrientation(VERTICAL);
        this.mBar = new LinearLayout(context);
        this.mBar.setOrientation(HORIZONTAL);
        this.mBar.setGravity(android.view.Gravity.CENTER_VERTICAL);
        this.mPanels = new LinearLayout(context);
        this.mPanels.setOrientation(VERTICAL);
        addView(this.mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(this.mPanels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBackgroundColorId(int colorId) {
        this.mBackgroundColorId = colorId;
    }

    public void setBarBackgroundColorId(int colorId) {
        this.mBarBackgroundColorId = colorId;
    }

    /** Whether the bar's launchers open their panels. */
    public void setBarLauncherEnabled(boolean enabled) {
        this.mBarLauncherEnabled = enabled;
    }

    public void addTool(EditorTool tool) {
        tool.attach(this);
        this.mTools.add(tool);
    }

    public void setBarToolIds(List<Integer> ids) {
        this.mBarToolIds = ids;
    }

    /** Lays the tools out: bar tools by position, then the input and send tools, then the panels. */
    public void build() {
        this.mBar.removeAllViews();
        this.mPanels.removeAllViews();
        List<EditorTool> ordered = new ArrayList<>(this.mTools);
        // Sorts a copy, so mTools keeps insertion order; the sort is stable, so tools of equal
        // position stay in the order they were added.
        Collections.sort(ordered, (a, b) -> a.toolPosition - b.toolPosition);
        for (EditorTool tool : ordered) {
            // Items that are not Views are left out of the bar but still hear actions.
            View item = tool.getItem() instanceof View ? (View) tool.getItem() : null;
            if (item != null && this.mBarToolIds.contains(tool.getId())) {
                this.mBar.addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
        // Example: bar ids [2], and tools id 3 (input) at position 1, id 2 at 2, id 4 at 3; the
        // bar reads id 2, the input, then id 4.
        for (EditorTool tool : ordered) {
            View item = tool.getItem() instanceof View ? (View) tool.getItem() : null;
            if (item != null && !this.mBarToolIds.contains(tool.getId())) {
                boolean input = tool.getId() == INPUT_TOOL_ID;
                // Width 0 with weight 1 makes the input take the width left over by the others.
                this.mBar.addView(item, new LayoutParams(input ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, input ? 1 : 0));
            }
            if (tool.getPanel() != null) {
                tool.getPanel().setVisibility(GONE);
                this.mPanels.addView(tool.getPanel(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public void setActionListener(int code, EditorActionListener listener) {
        List<EditorActionListener> list = this.mListeners.get(code);
        if (list == null) {
            list = new ArrayList<>();
            this.mListeners.put(code, list);
        }
        list.add(listener);
    }

    public void sendAction(EditorAction action) {
        // The panel is toggled before listeners and items hear the action, so they see the new
        // panel state.
        if (action.code == 1) {
            launch(action.id);
        }
        List<EditorActionListener> listeners = this.mListeners.get(action.code);
        if (listeners != null) {
            // A copy is walked, so a listener may add listeners during the call without a
            // ConcurrentModificationException.
            for (EditorActionListener listener : new ArrayList<>(listeners)) {
                listener.onAction(action);
            }
        }
        for (EditorTool tool : new ArrayList<>(this.mTools)) {
            // An id of -1 reaches every tool with an item; any other id reaches each tool of that
            // id.
            if (tool.getItem() != null && (action.id == -1 || action.id == tool.getId())) {
                tool.getItem().onAction(action);
            }
        }
    }

    /**
     * The first tool added with that id wins; null when no tool has the id or its item is unset.
     */
    public EditorToolItem findToolById(int id) {
        for (EditorTool tool : this.mTools) {
            if (tool.getId() == id) {
                return tool.getItem();
            }
        }
        return null;
    }

    /** Shows the panel of the tool of that id, hiding the others; again, hides it. */
    private void launch(int id) {
        if (!this.mBarLauncherEnabled) {
            return;
        }
        for (EditorTool tool : this.mTools) {
            if (tool.getPanel() != null) {
                // Example: panels of ids 5 and 7, with 7 showing; launch(5) shows 5 and hides 7,
                // since every panel's state is recomputed in this one pass.
                boolean show = tool.getId() == id && tool.getPanel().getVisibility() != VISIBLE;
                tool.getPanel().setVisibility(show ? VISIBLE : GONE);
            }
        }
        // Id -1 only closes panels and leaves the keyboard up.
        if (id != -1) {
            hideSoftKeyboard();
        }
    }

    public void onChangeSkinType(int skinType) {
        if (this.mBackgroundColorId != 0) {
            setBackgroundColor(SkinManager.getColor(skinType, this.mBackgroundColorId));
        }
        if (this.mBarBackgroundColorId != 0) {
            this.mBar.setBackgroundColor(SkinManager.getColor(skinType, this.mBarBackgroundColorId));
        }
    }

    /** Back to the start: shown, panels closed. */
    public void initTools() {
        setVisibility(VISIBLE);
        hideTools();
    }

    public void hide() {
        hideTools();
        hideSoftKeyboard();
        setVisibility(GONE);
    }

    public void hideTools() {
        for (EditorTool tool : this.mTools) {
            if (tool.getPanel() != null) {
                tool.getPanel().setVisibility(GONE);
            }
        }
    }

    public void hideSoftKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
