// Stand-in for MagicIndicator's FragmentContainerHelper, written from its callers: they forward
// the pager's page selections here so the indicator follows the page.
package net.lucode.hackware.magicindicator;

public class FragmentContainerHelper {

    private final MagicIndicator indicator;

    public FragmentContainerHelper(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    /**
     * The library also animates the indicator toward the new page; this stub only forwards the
     * index.
     */
    public void handlePageSelected(int selectedIndex) {
        indicator.onPageSelected(selectedIndex);
    }
}
