// Stand-in for MagicIndicator's IPagerIndicator, written from its callers: the mark (a View laid
// over the titles) that shows which title is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * The library's onPageSelected takes the page index, not the title view.
 */
public interface IPagerIndicator {

    /** The title of the selected page, in the same coordinates as the indicator. */
    void onPageSelected(View selectedTitle);
}
