// Stand-in for MagicIndicator's IPagerIndicator: a view drawn over the title row that marks the
// current page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /** The title views, in page order, laid out in the same parent as this indicator. */
    void onTitlesProvided(List<View> titles);

    /** The pager shows page position, moved positionOffset (0 to 1) towards the next page. */
    void onPageScrolled(int position, float positionOffset);
}
