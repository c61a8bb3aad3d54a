package com.solsavio.common.base.page;

/** Paging of one list: the page to ask for, how many are loaded and how many there are. */
public class PageList {
    private int page = 1;
    private final int pageLimit = 10;
    private int currentCount;
    private int totalCount;
    private boolean hasRefresh = true;

    public int getPage() { return page; }

    public int getPageLimit() { return pageLimit; }

    public int getCurrentCount() { return currentCount; }

    public void setCurrentCount(int currentCount) { this.currentCount = currentCount; }

    public int getTotalCount() { return totalCount; }

    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }

    /** True while the next answer replaces the list (page 1). */
    public boolean getHasRefresh() { return hasRefresh; }

    /** Back to page 1. */
    public void onRefresh() {
        page = 1;
        hasRefresh = true;
    }

    /** Moves to the next page; false when everything is loaded already. */
    public boolean onLoad() {
        if (currentCount >= totalCount) {
            return false;
        }
        page++;
        hasRefresh = false;
        return true;
    }
}
