// Stand-in for MagicIndicator's IPagerTitleView: a title view (always an android View) told how
// selected it is.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The library's methods also take the title index, the title count and, for onEnter and onLeave,
 * the scroll direction.
 */
public interface IPagerTitleView {

    void onSelected();

    void onDeselected();

    /** The pager moves onto this title; percent runs from 0 (not at all) to 1 (fully there). */
    void onEnter(float percent);

    /** The pager moves off this title; percent runs from 0 (still there) to 1 (fully gone). */
    void onLeave(float percent);
}
