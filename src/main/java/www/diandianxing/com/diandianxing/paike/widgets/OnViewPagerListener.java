package www.diandianxing.com.diandianxing.paike.widgets;

/**
 * Page events of ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {

    /** The first layout of the list is done (page 0 is shown). */
    void onInitComplete();

    /** The page at position left the screen; isNext = the user moved on to the next page. */
    void onPageRelease(boolean isNext, int position);

    /** The page at position snapped into place; isBottom = it is the last page. */
    void onPageSelected(int position, boolean isBottom);
}
