/*
 * Carries the notice list's three selection flags in one object. setState returns the event
 * itself, so it can be built and passed on in one expression. hasSelection reports the inverse of
 * the stored noneSelected flag.
 */
package com.sj4399.mcpetool.event;

/**
 * Selection state of the notice list in edit mode.
 */
public class SelectionChangedEvent {
    private boolean empty;
    private boolean noneSelected;
    private boolean allSelected;

    public SelectionChangedEvent setState(boolean empty, boolean noneSelected, boolean allSelected) {
        this.empty = empty;
        this.noneSelected = noneSelected;
        this.allSelected = allSelected;
        return this;
    }

    public boolean isEmpty() {
        return empty;
    }

    public boolean hasSelection() {
        return !noneSelected;
    }

    public boolean isAllSelected() {
        return allSelected;
    }
}
