/*
 * Single yes-or-no query deciding whether more items should load.
 */
package in.welrolix.share.listeners;

public interface PaginationListener {
    public boolean shouldLoadMore();
}
