// Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator), which Maven Central does
// not serve: a tab that tells where its content
// (text) stands, so an indicator can fit the content.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
