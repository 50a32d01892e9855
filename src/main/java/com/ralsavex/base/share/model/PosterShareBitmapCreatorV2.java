/*
 * Builds a shareable poster image of a user's goods from a ShareInfoProxy.UserShareBean by
 * inflating an off-screen layout, filling it with text and rendering it to a Bitmap. The
 * constructor picks the title list. inflateLayout then looks up every view, derives layoutMode
 * from the title count, and shows one of four grids (one item, up to four, up to nine, up to
 * twelve). bindGoods writes titles, prices and footer text into that grid's cells. Images arrive
 * later through drawBitmapAt, drawQrCode and setAvatar, and must be set before createBitmap or
 * saveToFile to appear. Item index i maps to the same cell for text and image, filled row by row,
 * left to right.
 */
package com.ralsavex.base.share.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsavex.base.R;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.base.share.utils.BitmapUtil;
import com.ralsavex.base.share.view.PosterShareRoundImageView;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.util.ZZFontHelper;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;
import java.util.Map;

import static com.ralsavex.module.zzutils.impl.UtilExport.PRICE;

/**
 * Keeps references to the cells of all four grids at once, because one inflated layout contains
 * every grid and only visibility decides which grid gets drawn into the poster.
 */
public class PosterShareBitmapCreatorV2 extends ShareBitmapCreator {
    private PosterShareRoundImageView userAvatar;
    private ZZTextView title;
    private ZZTextView desc;
    private ImageView miniProgramCode;
    private ZZTextView bottomTitle;
    private ZZTextView bottomDesc;
    private ZZLinearLayout shopLayout; //商品布局
    /**
     * Chosen once in the constructor. Only its size is read afterwards, to pick layoutMode and
     * decide which rows and cells are visible. bindGoods picks its own title and price lists from
     * shareBean for the actual text.
     */
    private List<String> titles; //商品标题
    /**
     * Inflated once without a parent in inflateLayout. createBitmap measures, lays out and draws
     * it directly, so it never has to be attached to a window.
     */
    private View rootView;
    /**
     * Source of all text on the poster. The constructor reads its fields before any null check, so
     * callers must pass a non-null bean.
     */
    private ShareInfoProxy.UserShareBean shareBean;

    //layout_four
    private LinearLayout layoutFour;
    /**
     * applyRowVisibility treats cells One and Two as rowOne and cells Three and Four as rowTwo;
     * bindGoods and drawBitmapAt fill them for item indices 0 to 3 in that order.
     */
    private ZZTextView shopPriceOne;
    private ZZTextView shopPriceTwo;
    private ZZTextView shopPriceThree;
    private ZZTextView shopPriceFour;
    private ZZTextView shopTitleOne;
    private ZZTextView shopTitleTwo;
    private ZZTextView shopTitleThree;
    private ZZTextView shopTitleFour;
    private PosterShareRoundImageView shopImageOne;
    private PosterShareRoundImageView shopImageTwo;
    private PosterShareRoundImageView shopImageThree;
    private PosterShareRoundImageView shopImageFour;
    private ZZLinearLayout shopFour;
    private ZZLinearLayout shopThree;
    private ZZLinearLayout shopTwo;
    private ZZLinearLayout shopOne;
    private ZZLinearLayout rowTwo;
    private ZZLinearLayout rowOne;

    //layout_twelve
    private LinearLayout layoutTwelve;
    /**
     * Twelve-item grid: four row containers of three cells each. Item index i lands in row i / 3 +
     * 1, cell i % 3 + 1. For example, index 7 gives 7 / 3 = 2 and 7 % 3 = 1, so row 3, cell Two
     * (tRow3ShopTwo).
     */
    private ZZLinearLayout tRowOne;
    private ZZLinearLayout tRowTwo;
    private ZZLinearLayout tRowThree;
    private ZZLinearLayout tRowFour;

    private ZZLinearLayout tRow1ShopOne;
    private ZZLinearLayout tRow1ShopTwo;
    private ZZLinearLayout tRow1ShopThree;

    private ZZLinearLayout tRow2ShopOne;
    private ZZLinearLayout tRow2ShopTwo;
    private ZZLinearLayout tRow2ShopThree;

    private ZZLinearLayout tRow3ShopOne;
    private ZZLinearLayout tRow3ShopTwo;
    private ZZLinearLayout tRow3ShopThree;

    private ZZLinearLayout tRow4ShopOne;
    private ZZLinearLayout tRow4ShopTwo;
    private ZZLinearLayout tRow4ShopThree;

    /**
     * Image of the single-item layout. It is declared among the twelve-grid fields but is looked
     * up in bindSingleShop and written only when layoutMode is 1.
     */
    private PosterShareRoundImageView shopImage;
    private PosterShareRoundImageView tRow1ShopImageOne;
    private PosterShareRoundImageView tRow1ShopImageTwo;
    private PosterShareRoundImageView tRow1ShopImageThree;
    private PosterShareRoundImageView tRow2ShopImageOne;
    private PosterShareRoundImageView tRow2ShopImageTwo;
    private PosterShareRoundImageView tRow2ShopImageThree;
    private PosterShareRoundImageView tRow3ShopImageOne;
    private PosterShareRoundImageView tRow3ShopImageTwo;
    private PosterShareRoundImageView tRow3ShopImageThree;
    private PosterShareRoundImageView tRow4ShopImageOne;
    private PosterShareRoundImageView tRow4ShopImageTwo;
    private PosterShareRoundImageView tRow4ShopImageThree;

    private ZZTextView tRow1ShopPriceOne;
    private ZZTextView tRow1ShopPriceTwo;
    private ZZTextView tRow1ShopPriceThree;
    private ZZTextView tRow2ShopPriceOne;
    private ZZTextView tRow2ShopPriceTwo;
    private ZZTextView tRow2ShopPriceThree;
    private ZZTextView tRow3ShopPriceOne;
    private ZZTextView tRow3ShopPriceTwo;
    private ZZTextView tRow3ShopPriceThree;
    private ZZTextView tRow4ShopPriceOne;
    private ZZTextView tRow4ShopPriceTwo;
    private ZZTextView tRow4ShopPriceThree;

    private ZZTextView tRow1ShopTitleOne;
    private ZZTextView tRow1ShopTitleTwo;
    private ZZTextView tRow1ShopTitleThree;
    private ZZTextView tRow2ShopTitleOne;
    private ZZTextView tRow2ShopTitleTwo;
    private ZZTextView tRow2ShopTitleThree;
    private ZZTextView tRow3ShopTitleOne;
    private ZZTextView tRow3ShopTitleTwo;
    private ZZTextView tRow3ShopTitleThree;
    private ZZTextView tRow4ShopTitleOne;
    private ZZTextView tRow4ShopTitleTwo;
    private ZZTextView tRow4ShopTitleThree;

    /**
     * Text views of the single-item layout, filled by bindGoods only in mode 1; the price view
     * gets the extra-bold typeface in bindSingleShop.
     */
    private ZZTextView singleShopPrice;
    private ZZTextView singleShopTitle;

    //layout_nine
    private LinearLayout layoutNine;
    /**
     * Nine-item grid uses the same row-major numbering as the twelve grid, with three rows. Index
     * 4 gives 4 / 3 = 1 and 4 % 3 = 1, so it lands in nRow2ShopTwo.
     */
    private ZZLinearLayout nRowOne;
    private ZZLinearLayout nRowTwo;
    private ZZLinearLayout nRowThree;
    private ZZLinearLayout nRow1ShopOne;
    private ZZLinearLayout nRow1ShopTwo;
    private ZZLinearLayout nRow1ShopThree;
    private ZZLinearLayout nRow2ShopOne;
    private ZZLinearLayout nRow2ShopTwo;
    private ZZLinearLayout nRow2ShopThree;
    private ZZLinearLayout nRow3ShopOne;
    private ZZLinearLayout nRow3ShopTwo;
    private ZZLinearLayout nRow3ShopThree;
    private PosterShareRoundImageView nRow1ShopImageOne;
    private PosterShareRoundImageView nRow1ShopImageTwo;
    private PosterShareRoundImageView nRow1ShopImageThree;
    private PosterShareRoundImageView nRow2ShopImageOne;
    private PosterShareRoundImageView nRow2ShopImageTwo;
    private PosterShareRoundImageView nRow2ShopImageThree;
    private PosterShareRoundImageView nRow3ShopImageOne;
    private PosterShareRoundImageView nRow3ShopImageTwo;
    private PosterShareRoundImageView nRow3ShopImageThree;
    private ZZTextView nRow1ShopPriceOne;
    private ZZTextView nRow1ShopPriceTwo;
    private ZZTextView nRow1ShopPriceThree;
    private ZZTextView nRow2ShopPriceOne;
    private ZZTextView nRow2ShopPriceTwo;
    private ZZTextView nRow2ShopPriceThree;
    private ZZTextView nRow3ShopPriceOne;
    private ZZTextView nRow3ShopPriceTwo;
    private ZZTextView nRow3ShopPriceThree;
    private ZZTextView nRow1ShopTitleOne;
    private ZZTextView nRow1ShopTitleTwo;
    private ZZTextView nRow1ShopTitleThree;
    private ZZTextView nRow2ShopTitleOne;
    private ZZTextView nRow2ShopTitleTwo;
    private ZZTextView nRow2ShopTitleThree;
    private ZZTextView nRow3ShopTitleOne;
    private ZZTextView nRow3ShopTitleTwo;
    private ZZTextView nRow3ShopTitleThree;

    /**
     * Starts at 1 and is recomputed by updateLayoutMode during inflateLayout, before
     * applyRowVisibility, bindGoods or drawBitmapAt switch on it. A value outside 1 to 4 would
     * make each of those switches do nothing.
     */
    private int layoutMode = 1;//1:单个  2：4个 3:9个 4:12个
    /**
     * Maps the title count to a grid: 1 title gives mode 1, 2 to 4 give mode 2, 5 to 9 give mode
     * 3, and 10 or more give mode 4. Trace 7 titles: not 1, not in 2..4, but below 10, so mode 3.
     * It reads only shareBean and titles, so the constructor must assign titles before
     * inflateLayout runs.
     */
    private void updateLayoutMode() {

        // A missing bean or title list falls back to the single-item layout instead of failing on
        // size().
        if(shareBean == null  || titles ==null){
            layoutMode = 1;
            return;
        }
        if(titles.size() == 1){
            layoutMode = 1;
        }else if(titles.size() > 1 && titles.size() < 5){
            layoutMode = 2;
        }else if(titles.size() < 10){
            layoutMode = 3;
        }else{
            layoutMode = 4;
        }
    }

    /**
     * Writes the user's own description into desc, or a fixed Chinese fallback line when it is
     * missing. TextUtils.isEmpty already treats null as empty, so a null or "" description both
     * take the fallback. Called only from bindGoods after its null check on shareBean.
     */
    private void bindUserDesc(){
        if (shareBean.userDesc == null || TextUtils.isEmpty(shareBean.userDesc)) {
            desc.setText("我在出这些宝贝，有需要的吗？");
        } else {
            this.desc.setText(shareBean.userDesc);
        }
    }

    /**
     * Shows only the container for layoutMode and hides the other three with GONE, so they take no
     * space when the poster is measured. Inside the chosen grid, whole empty rows are GONE, which
     * shortens the poster. Empty trailing cells of a partly filled row are INVISIBLE, which still
     * reserves their space in the row. Must run after every container and cell has been looked up.
     */
    private void applyRowVisibility(){
        switch (layoutMode) {
            case 1:
                shopLayout.setVisibility(View.VISIBLE);
                layoutFour.setVisibility(View.GONE);
                layoutNine.setVisibility(View.GONE);
                layoutTwelve.setVisibility(View.GONE);
                break;
            case 2:
                shopLayout.setVisibility(View.GONE);
                layoutFour.setVisibility(View.VISIBLE);
                layoutNine.setVisibility(View.GONE);
                layoutTwelve.setVisibility(View.GONE);
                //layout_four

                if (titles.size() == 2) {
                    rowOne.setVisibility(View.VISIBLE);
                    rowTwo.setVisibility(View.GONE);
                    shopOne.setVisibility(View.VISIBLE);
                    shopTwo.setVisibility(View.VISIBLE);
                } else if (titles.size() == 3) {
                    rowOne.setVisibility(View.VISIBLE);
                    rowTwo.setVisibility(View.VISIBLE);
                    shopOne.setVisibility(View.VISIBLE);
                    shopTwo.setVisibility(View.VISIBLE);
                    shopThree.setVisibility(View.VISIBLE);
                    shopFour.setVisibility(View.INVISIBLE);
                } else {
                    rowOne.setVisibility(View.VISIBLE);
                    rowTwo.setVisibility(View.VISIBLE);
                    shopOne.setVisibility(View.VISIBLE);
                    shopTwo.setVisibility(View.VISIBLE);
                    shopThree.setVisibility(View.VISIBLE);
                    shopFour.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                shopLayout.setVisibility(View.GONE);
                layoutFour.setVisibility(View.GONE);
                layoutNine.setVisibility(View.VISIBLE);
                layoutTwelve.setVisibility(View.GONE);
                // Six or more items fill at least two rows. Row three is shown for 7 to 9 items
                // and removed again for exactly 6. The row-three cells are still set below, but
                // they are not drawn while their row is GONE.
                if (titles.size() >= 6) {
                    nRowOne.setVisibility(View.VISIBLE);
                    nRowTwo.setVisibility(View.VISIBLE);
                    nRowThree.setVisibility(View.VISIBLE);
                    // Exactly six: the third row, made visible just above, is dropped again, so
                    // only two rows are measured and drawn.
                    if (titles.size() == 6) {
                        nRowThree.setVisibility(View.GONE);
                    }
                    nRow1ShopOne.setVisibility(View.VISIBLE);
                    nRow1ShopTwo.setVisibility(View.VISIBLE);
                    nRow1ShopThree.setVisibility(View.VISIBLE);
                    nRow2ShopOne.setVisibility(View.VISIBLE);
                    nRow2ShopTwo.setVisibility(View.VISIBLE);
                    nRow2ShopThree.setVisibility(View.VISIBLE);
                    // Trailing cells of row three are kept as empty space. Trace 8 items: cells
                    // One and Two are visible and Three is INVISIBLE. With 7 items only cell One
                    // is visible; with 9 all three are.
                    if (titles.size() == 7) {
                        nRow3ShopOne.setVisibility(View.VISIBLE);
                        nRow3ShopTwo.setVisibility(View.INVISIBLE);
                        nRow3ShopThree.setVisibility(View.INVISIBLE);
                    } else if (titles.size() == 8) {
                        nRow3ShopOne.setVisibility(View.VISIBLE);
                        nRow3ShopTwo.setVisibility(View.VISIBLE);
                        nRow3ShopThree.setVisibility(View.INVISIBLE);
                    } else {
                        nRow3ShopOne.setVisibility(View.VISIBLE);
                        nRow3ShopTwo.setVisibility(View.VISIBLE);
                        nRow3ShopThree.setVisibility(View.VISIBLE);
                    }
                } else if (titles.size() > 3) {
                    nRowOne.setVisibility(View.VISIBLE);
                    nRowTwo.setVisibility(View.VISIBLE);
                    nRowThree.setVisibility(View.GONE);
                    nRow1ShopOne.setVisibility(View.VISIBLE);
                    nRow1ShopTwo.setVisibility(View.VISIBLE);
                    nRow1ShopThree.setVisibility(View.VISIBLE);
                    nRow2ShopOne.setVisibility(View.VISIBLE);
                    if (titles.size() == 5) {
                        nRow2ShopTwo.setVisibility(View.VISIBLE);
                        nRow2ShopThree.setVisibility(View.INVISIBLE);
                    }
                }

                break;
            case 4:
                shopLayout.setVisibility(View.GONE);
                layoutFour.setVisibility(View.GONE);
                layoutNine.setVisibility(View.GONE);
                layoutTwelve.setVisibility(View.VISIBLE);
                //layout_twelve
                tRowOne.setVisibility(View.VISIBLE);
                tRowTwo.setVisibility(View.VISIBLE);
                tRowThree.setVisibility(View.VISIBLE);
                tRowFour.setVisibility(View.VISIBLE);
                tRow1ShopOne.setVisibility(View.VISIBLE);
                tRow1ShopTwo.setVisibility(View.VISIBLE);
                tRow1ShopThree.setVisibility(View.VISIBLE);
                tRow2ShopOne.setVisibility(View.VISIBLE);
                tRow2ShopTwo.setVisibility(View.VISIBLE);
                tRow2ShopThree.setVisibility(View.VISIBLE);
                tRow3ShopOne.setVisibility(View.VISIBLE);
                tRow3ShopTwo.setVisibility(View.VISIBLE);
                tRow3ShopThree.setVisibility(View.VISIBLE);
                tRow4ShopOne.setVisibility(View.VISIBLE);
                // Trace 10 items: cells Two and Three of row four are INVISIBLE. With 12 items
                // both are visible. Counts above twelve also show the full grid, and bindGoods and
                // drawBitmapAt have no cell for the extra items.
                if(titles.size() > 10){
                    tRow4ShopTwo.setVisibility(View.VISIBLE);
                    if(titles.size() > 11){
                        tRow4ShopThree.setVisibility(View.VISIBLE);
                    }
                }else {
                    tRow4ShopTwo.setVisibility(View.INVISIBLE);
                    tRow4ShopThree.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Prefixes the price with a currency sign and a space and gives each part its own size in
     * density-independent pixels (the true flag of AbsoluteSizeSpan). Character 0 is the sign,
     * character 1 the space, and everything from character 2 on is the number. Trace price "12.5"
     * with arguments 10, 17, 10: text "¥ 12.5", sign at 10dp, space at 10dp, "12.5" at 17dp. An
     * empty or null price returns null.
     */
    private Spanned buildPriceSpan(String price,int symbolSize,int mainSize,int centSize){
        if(TextUtils.isEmpty(price)){
            return null;
        }

        String priceText = "¥ " + price;

        // Only negative sizes are replaced, with defaults of 12, 16 and 12; zero passes through
        // unchanged. Every caller in this class passes 10, 17 and 10.
        int symbolPx = symbolSize < 0 ? 12 : symbolSize;
        int mainPx = mainSize < 0 ? 16 : mainSize;
        int centPx = centSize < 0 ? 12 : centSize;

        SpannableString spannableString =  new SpannableString(priceText);
        // The three spans cover the disjoint ranges 0 to 1, 1 to 2 and 2 to the end, so each
        // character gets exactly one size.
        spannableString.setSpan(new AbsoluteSizeSpan(symbolPx, true), 0, 1,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(centPx, true), 1, 2,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(mainPx, true), 2, priceText.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Writes all text into the grid chosen by layoutMode, so it must run after inflateLayout has
     * set the mode and looked up the views. Titles and prices come from the user's selection when
     * present, otherwise from the full goods lists. Prices are paired with titles by index, so the
     * price list must be at least as long as the title list.
     */
    private void bindGoods() {
        if (shareBean == null) {
            return;
        }
        // The heading is the user name followed by a fixed suffix, and is set before any list is
        // read.
        title.setText(shareBean.name + "的列表");

        bindUserDesc();

        List<Map<String, String>> goodInfos = shareBean.goodInfos;

        // A null or empty selection falls back to the full goods list, separately for titles and
        // for prices.
        List<String> strlTitle = shareBean.titleSelected == null || shareBean.titleSelected.isEmpty() ? shareBean.goodsTitles : shareBean.titleSelected;
        List<String> strlPrice = shareBean.priceSelected == null || shareBean.priceSelected.isEmpty() ? shareBean.goodsPrices : shareBean.priceSelected;

        // With no titles, all goods cells keep their existing text, but the footer lines below are
        // still applied.
        if (!UtilExport.ARRAY.isEmpty(strlTitle)) {

            switch (layoutMode) {
                case 1:
                    String price = strlPrice.get(0);
                    String titleTemp;
                    // When goodInfos has entries, each non-empty value of the item's map is put
                    // before the title, followed by a space, in the map's key iteration order. For
                    // example, values "M" and "" with title "Coat" give "M Coat". goodInfos then
                    // needs an entry at every title index that is read.
                    if (!UtilGetter.getCollectionUtil().isEmpty(goodInfos)) {
                     Map<String, String> goodInfo= goodInfos.get(0);
                        StringBuilder sb = new StringBuilder();
                        for (String key : goodInfo.keySet()) {
                            if(!UtilGetter.getStringUtil().isEmpty(goodInfo.get(key))){
                                sb.append(goodInfo.get(key) + " ");
                            }
                        }
                        titleTemp =  sb.append(strlTitle.get(0)).toString();
                    } else {
                        titleTemp =  strlTitle.get(0);
                    }
                    singleShopTitle.setText(titleTemp);
                    // Every price in this class goes through PRICE.getPriceByCentIgnoreInt and
                    // then buildPriceSpan with sign size 10, number size 17 and space size 10.
                    singleShopPrice.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(price),10,17,10));
                    break;
                case 2:
                    // Walks every title, but only indices 0 to 3 match a cell. Any later index
                    // matches no branch and is skipped without error.
                    for (int i = 0; i < strlTitle.size(); i++) {
                        String priceT = strlPrice.get(i);
                        String titleT;
                        // Same goodInfos prefix rule as the single-item case, applied to index i,
                        // so goodInfos must be at least as long as the title list when it is
                        // non-empty.
                        if (!UtilGetter.getCollectionUtil().isEmpty(goodInfos)) {
                            Map<String, String> goodInfo= goodInfos.get(i);
                            StringBuilder sb = new StringBuilder();
                            for (String key : goodInfo.keySet()) {
                                if(!UtilGetter.getStringUtil().isEmpty(goodInfo.get(key))){
                                    sb.append(goodInfo.get(key) + " ");
                                }
                            }
                            titleT =  sb.append(strlTitle.get(i)).toString();
                        } else {
                            titleT =  strlTitle.get(i);
                        }
                        // Index 0 to 3 fills cells One to Four, the same order drawBitmapAt uses
                        // for the item images.
                        if(i == 0){
                            shopTitleOne.setText(titleT);
                            shopPriceOne.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 1){
                            shopTitleTwo.setText(titleT);
                            shopPriceTwo.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 2){
                            shopTitleThree.setText(titleT);
                            shopPriceThree.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 3 ){
                            shopTitleFour.setText(titleT);
                            shopPriceFour.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }
                    }
                    break;
                case 3:
                    // Index i goes to row i / 3 + 1, cell i % 3 + 1, matching drawBitmapAt.
                    // Indices above 8 match no branch and are dropped.
                    for (int i = 0; i < strlTitle.size(); i++) {
                        String priceT = strlPrice.get(i);
                        String titleT;
                        // Same goodInfos prefix rule as the smaller grids, so a non-empty
                        // goodInfos needs an entry at each index up to the title count.
                        if (!UtilGetter.getCollectionUtil().isEmpty(goodInfos)) {
                            Map<String, String> goodInfo= goodInfos.get(i);
                            StringBuilder sb = new StringBuilder();
                            for (String key : goodInfo.keySet()) {
                                if(!UtilGetter.getStringUtil().isEmpty(goodInfo.get(key))){
                                    sb.append(goodInfo.get(key) + " ");
                                }
                            }
                            titleT =  sb.append(strlTitle.get(i)).toString();
                        } else {
                            titleT =  strlTitle.get(i);
                        }
                        if(i == 0){
                            nRow1ShopTitleOne.setText(titleT);
                            nRow1ShopPriceOne.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 1){
                            nRow1ShopTitleTwo.setText(titleT);
                            nRow1ShopPriceTwo.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 2){
                            nRow1ShopTitleThree.setText(titleT);
                            nRow1ShopPriceThree.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 3 ){
                            nRow2ShopTitleOne.setText(titleT);
                            nRow2ShopPriceOne.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 4 ){
                            nRow2ShopTitleTwo.setText(titleT);
                            nRow2ShopPriceTwo.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 5 ){
                            nRow2ShopTitleThree.setText(titleT);
                            nRow2ShopPriceThree.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 6 ){
                            nRow3ShopTitleOne.setText(titleT);
                            nRow3ShopPriceOne.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 7 ){
                            nRow3ShopTitleTwo.setText(titleT);
                            nRow3ShopPriceTwo.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 8 ){
                            nRow3ShopTitleThree.setText(titleT);
                            nRow3ShopPriceThree.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }
                    }
                    break;
                case 4:
                    // The twelve grid shows the bare title and never reads goodInfos, unlike the
                    // one-, four- and nine-item layouts.
                    for (int i = 0; i < strlTitle.size(); i++) {
                        String priceT = strlPrice.get(i);
                        String titleT = strlTitle.get(i);

                        // Index i goes to row i / 3 + 1, cell i % 3 + 1. For example, index 10
                        // gives 10 / 3 = 3 and 10 % 3 = 1, so row 4, cell Two (tRow4ShopTwo).
                        // Indices above 11 are dropped.
                        if(i == 0){
                            tRow1ShopTitleOne.setText(titleT);
                            tRow1ShopPriceOne.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 1){
                            tRow1ShopTitleTwo.setText(titleT);
                            tRow1ShopPriceTwo.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 2){
                            tRow1ShopTitleThree.setText(titleT);
                            tRow1ShopPriceThree.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 3 ){
                            tRow2ShopTitleOne.setText(titleT);
                            tRow2ShopPriceOne.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 4 ){
                            tRow2ShopTitleTwo.setText(titleT);
                            tRow2ShopPriceTwo.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 5 ){
                            tRow2ShopTitleThree.setText(titleT);
                            tRow2ShopPriceThree.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 6 ){
                            tRow3ShopTitleOne.setText(titleT);
                            tRow3ShopPriceOne.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 7 ){
                            tRow3ShopTitleTwo.setText(titleT);
                            tRow3ShopPriceTwo.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 8 ){
                            tRow3ShopTitleThree.setText(titleT);
                            tRow3ShopPriceThree.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 9 ){
                            tRow4ShopTitleOne.setText(titleT);
                            tRow4ShopPriceOne.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 10 ){
                            tRow4ShopTitleTwo.setText(titleT);
                            tRow4ShopPriceTwo.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }else if(i == 11 ){
                            tRow4ShopTitleThree.setText(titleT);
                            tRow4ShopPriceThree.setText(buildPriceSpan(PRICE.getPriceByCentIgnoreInt(priceT),10,17,10));
                        }
                    }
                    break;

            }


        }

        // shareText is read at positions 1 and 2, so a non-empty list must hold at least three
        // entries. Position 1 feeds bottomDesc and position 2 feeds bottomTitle. An empty entry
        // leaves that view's text unchanged.
        if (!UtilExport.ARRAY.isEmpty(shareBean.shareText) && !UtilExport.STRING.isEmpty(shareBean.shareText.get(1))) {
            bottomDesc.setText(shareBean.shareText.get(1));
        }

        if (!UtilExport.ARRAY.isEmpty(shareBean.shareText) && !UtilExport.STRING.isEmpty(shareBean.shareText.get(2))) {
            bottomTitle.setText(shareBean.shareText.get(2));
        }
    }

    /**
     * Order matters here: titles must be assigned before inflateLayout, which derives layoutMode
     * from it. inflateLayout must finish looking up views before bindGoods writes into them.
     * shareBean is read right away, so a null bean fails in this constructor.
     */
    public PosterShareBitmapCreatorV2(Context context, ShareInfoProxy.UserShareBean shareBean) {
        super(context);
        this.shareBean = shareBean;
        // Uses the selected titles when there are any, otherwise all goods titles. The list's size
        // alone drives the grid choice in updateLayoutMode.
        if( UtilGetter.getCollectionUtil().isEmpty(shareBean.titleSelected)){
            titles = shareBean.goodsTitles;
        }else {
            titles = shareBean.titleSelected;
        }

        inflateLayout(context);
        bindGoods();
    }

    /**
     * Inflates the poster layout without a parent and looks up every view of every grid. It ends
     * with applyRowVisibility, which needs both layoutMode and all containers and cells to be
     * assigned. Runs once, from the constructor.
     */
    private void inflateLayout(Context context) {
        rootView = View.inflate(context, R.layout.layout_poster_share_bitmap_v2, null);
        bottomTitle = rootView.findViewById(R.id.tv_poster_share_bottom_title);
        bottomDesc = rootView.findViewById(R.id.tv_poster_share_bottom_desc);
        miniProgramCode = rootView.findViewById(R.id.iv_poster_share_xcx);
        // 头像
        userAvatar = rootView.findViewById(R.id.iv_poster_share_user);
        userAvatar.setRectAdius(UtilExport.MATH.dp2px(20.0F));

        title = rootView.findViewById(R.id.tv_poster_share_title);
        desc = rootView.findViewById(R.id.tv_poster_share_desc);

        // Reads only shareBean and titles, so it can run before the containers are looked up, but
        // it must come before applyRowVisibility.
        updateLayoutMode();

        shopLayout = rootView.findViewById(R.id.ll_poster_share_shop);
        layoutFour = rootView.findViewById(R.id.layout_four);
        layoutNine = rootView.findViewById(R.id.layout_nine);
        layoutTwelve = rootView.findViewById(R.id.layout_twelve);

        // All four groups are looked up whatever layoutMode is, because applyRowVisibility hides
        // the unused containers through these same references.
        bindSingleShop(rootView);
        bindFourShopViews(rootView);
        bindNineShopViews(rootView);
        bindTwelveShopViews(rootView);

        applyRowVisibility();
    }

    /**
     * Looks up the single-item views; the price view gets the same extra-bold typeface as every
     * grid price view.
     */
    private void bindSingleShop(View rootView) {
        singleShopPrice = rootView.findViewById(R.id.tv_poster_share_shop_price);
        singleShopTitle = rootView.findViewById(R.id.tv_poster_share_shop_title);
        shopImage = rootView.findViewById(R.id.iv_poster_share_shop);
        singleShopPrice.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
    }

    /**
     * Looks up the twelve-grid rows, cells, images, prices and titles by row and cell, and gives
     * each of its twelve price views the extra-bold typeface.
     */
    private void bindTwelveShopViews(View rootView) {
        tRowOne = rootView.findViewById(R.id.ll_poster_share_t_row_one);
        tRowTwo = rootView.findViewById(R.id.ll_poster_share_t_row_two);
        tRowThree = rootView.findViewById(R.id.ll_poster_share_t_row_three);
        tRowFour = rootView.findViewById(R.id.ll_poster_share_t_row_four);

        tRow1ShopOne = rootView.findViewById(R.id.ll_poster_share_t_r1_shop_one);
        tRow1ShopTwo = rootView.findViewById(R.id.ll_poster_share_t_r1_shop_two);
        tRow1ShopThree = rootView.findViewById(R.id.ll_poster_share_t_r1_shop_three);

        tRow2ShopOne = rootView.findViewById(R.id.ll_poster_share_t_r2_shop_one);
        tRow2ShopTwo = rootView.findViewById(R.id.ll_poster_share_t_r2_shop_two);
        tRow2ShopThree = rootView.findViewById(R.id.ll_poster_share_t_r2_shop_three);

        tRow3ShopOne = rootView.findViewById(R.id.ll_poster_share_t_r3_shop_one);
        tRow3ShopTwo = rootView.findViewById(R.id.ll_poster_share_t_r3_shop_two);
        tRow3ShopThree = rootView.findViewById(R.id.ll_poster_share_t_r3_shop_three);

        tRow4ShopOne = rootView.findViewById(R.id.ll_poster_share_t_r4_shop_one);
        tRow4ShopTwo = rootView.findViewById(R.id.ll_poster_share_t_r4_shop_two);
        tRow4ShopThree = rootView.findViewById(R.id.ll_poster_share_t_r4_shop_three);

        tRow1ShopImageOne = rootView.findViewById(R.id.iv_poster_share_t_r1_shop_one);
        tRow1ShopImageTwo = rootView.findViewById(R.id.iv_poster_share_t_r1_shop_two);
        tRow1ShopImageThree = rootView.findViewById(R.id.iv_poster_share_t_r1_shop_three);

        tRow2ShopImageOne = rootView.findViewById(R.id.iv_poster_share_t_r2_shop_one);
        tRow2ShopImageTwo = rootView.findViewById(R.id.iv_poster_share_t_r2_shop_two);
        tRow2ShopImageThree = rootView.findViewById(R.id.iv_poster_share_t_r2_shop_three);

        tRow3ShopImageOne = rootView.findViewById(R.id.iv_poster_share_t_r3_shop_one);
        tRow3ShopImageTwo = rootView.findViewById(R.id.iv_poster_share_t_r3_shop_two);
        tRow3ShopImageThree = rootView.findViewById(R.id.iv_poster_share_t_r3_shop_three);

        tRow4ShopImageOne = rootView.findViewById(R.id.iv_poster_share_t_r4_shop_one);
        tRow4ShopImageTwo = rootView.findViewById(R.id.iv_poster_share_t_r4_shop_two);
        tRow4ShopImageThree = rootView.findViewById(R.id.iv_poster_share_t_r4_shop_three);

        tRow1ShopPriceOne = rootView.findViewById(R.id.tv_poster_share_t_r1_shop_price_one);
        tRow1ShopPriceTwo = rootView.findViewById(R.id.tv_poster_share_t_r1_shop_price_two);
        tRow1ShopPriceThree = rootView.findViewById(R.id.tv_poster_share_t_r1_shop_price_three);

        tRow2ShopPriceOne = rootView.findViewById(R.id.tv_poster_share_t_r2_shop_price_one);
        tRow2ShopPriceTwo = rootView.findViewById(R.id.tv_poster_share_t_r2_shop_price_two);
        tRow2ShopPriceThree = rootView.findViewById(R.id.tv_poster_share_t_r2_shop_price_three);

        tRow3ShopPriceOne = rootView.findViewById(R.id.tv_poster_share_t_r3_shop_price_one);
        tRow3ShopPriceTwo = rootView.findViewById(R.id.tv_poster_share_t_r3_shop_price_two);
        tRow3ShopPriceThree = rootView.findViewById(R.id.tv_poster_share_t_r3_shop_price_three);

        tRow4ShopPriceOne = rootView.findViewById(R.id.tv_poster_share_t_r4_shop_price_one);
        tRow4ShopPriceTwo = rootView.findViewById(R.id.tv_poster_share_t_r4_shop_price_two);
        tRow4ShopPriceThree = rootView.findViewById(R.id.tv_poster_share_t_r4_shop_price_three);
        tRow1ShopPriceOne.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
        tRow1ShopPriceTwo.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
        tRow1ShopPriceThree.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());

        tRow2ShopPriceOne.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
        tRow2ShopPriceTwo.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
        tRow2ShopPriceThree.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());

        tRow3ShopPriceOne.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
        tRow3ShopPriceTwo.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
        tRow3ShopPriceThree.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());

        tRow4ShopPriceOne.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
        tRow4ShopPriceTwo.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
        tRow4ShopPriceThree.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());

        tRow1ShopTitleOne = rootView.findViewById(R.id.tv_poster_share_t_r1_shop_title_one);
        tRow1ShopTitleTwo = rootView.findViewById(R.id.tv_poster_share_t_r1_shop_title_two);
        tRow1ShopTitleThree = rootView.findViewById(R.id.tv_poster_share_t_r1_shop_title_three);

        tRow2ShopTitleOne = rootView.findViewById(R.id.tv_poster_share_t_r2_shop_title_one);
        tRow2ShopTitleTwo = rootView.findViewById(R.id.tv_poster_share_t_r2_shop_title_two);
        tRow2ShopTitleThree = rootView.findViewById(R.id.tv_poster_share_t_r2_shop_title_three);

        tRow3ShopTitleOne = rootView.findViewById(R.id.tv_poster_share_t_r3_shop_title_one);
        tRow3ShopTitleTwo = rootView.findViewById(R.id.tv_poster_share_t_r3_shop_title_two);
        tRow3ShopTitleThree = rootView.findViewById(R.id.tv_poster_share_t_r3_shop_title_three);

        tRow4ShopTitleOne = rootView.findViewById(R.id.tv_poster_share_t_r4_shop_title_one);
        tRow4ShopTitleTwo = rootView.findViewById(R.id.tv_poster_share_t_r4_shop_title_two);
        tRow4ShopTitleThree = rootView.findViewById(R.id.tv_poster_share_t_r4_shop_title_three);
    }

    /**
     * Looks up the four-item grid's two rows and four cells with their images, prices and titles,
     * and sets the extra-bold typeface on its four price views.
     */
    private void bindFourShopViews(View rootView) {
        rowOne = rootView.findViewById(R.id.ll_poster_share_row_one);
        rowTwo = rootView.findViewById(R.id.ll_poster_share_row_two);
        shopImageOne = rootView.findViewById(R.id.iv_poster_share_shop_one);
        shopImageTwo = rootView.findViewById(R.id.iv_poster_share_shop_two);
        shopImageThree = rootView.findViewById(R.id.iv_poster_share_shop_three);
        shopImageFour = rootView.findViewById(R.id.iv_poster_share_shop_four);

        shopPriceOne = rootView.findViewById(R.id.tv_poster_share_shop_price_one);
        shopPriceTwo = rootView.findViewById(R.id.tv_poster_share_shop_price_two);
        shopPriceThree = rootView.findViewById(R.id.tv_poster_share_shop_price_three);
        shopPriceFour = rootView.findViewById(R.id.tv_poster_share_shop_price_four);

        shopOne = rootView.findViewById(R.id.ll_poster_share_shop_one);
        shopTwo = rootView.findViewById(R.id.ll_poster_share_shop_two);
        shopThree = rootView.findViewById(R.id.ll_poster_share_shop_three);
        shopFour = rootView.findViewById(R.id.ll_poster_share_shop_four);

        shopTitleOne = rootView.findViewById(R.id.tv_poster_share_shop_title_one);
        shopTitleTwo = rootView.findViewById(R.id.tv_poster_share_shop_title_two);
        shopTitleThree = rootView.findViewById(R.id.tv_poster_share_shop_title_three);
        shopTitleFour = rootView.findViewById(R.id.tv_poster_share_shop_title_four);

        shopPriceOne.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
        shopPriceTwo.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
        shopPriceThree.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
        shopPriceFour.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
    }

    /**
     * Looks up the nine-item grid's three rows and nine cells with their images, prices and
     * titles, and sets the extra-bold typeface on its nine price views.
     */
    private void bindNineShopViews(View rootView) {
        nRowOne = rootView.findViewById(R.id.ll_poster_share_n_row_one);
        nRowTwo = rootView.findViewById(R.id.ll_poster_share_n_row_two);
        nRowThree = rootView.findViewById(R.id.ll_poster_share_n_row_three);
        nRow1ShopOne = rootView.findViewById(R.id.ll_poster_share_n_r1_shop_one);
        nRow1ShopTwo = rootView.findViewById(R.id.ll_poster_share_n_r1_shop_two);
        nRow1ShopThree = rootView.findViewById(R.id.ll_poster_share_n_r1_shop_three);
        nRow2ShopOne = rootView.findViewById(R.id.ll_poster_share_n_r2_shop_one);
        nRow2ShopTwo = rootView.findViewById(R.id.ll_poster_share_n_r2_shop_two);
        nRow2ShopThree = rootView.findViewById(R.id.ll_poster_share_n_r2_shop_three);
        nRow3ShopOne = rootView.findViewById(R.id.ll_poster_share_n_r3_shop_one);
        nRow3ShopTwo = rootView.findViewById(R.id.ll_poster_share_n_r3_shop_two);
        nRow3ShopThree = rootView.findViewById(R.id.ll_poster_share_n_r3_shop_three);

        nRow1ShopImageOne = rootView.findViewById(R.id.iv_poster_share_n_r1_shop_one);
        nRow1ShopImageTwo = rootView.findViewById(R.id.iv_poster_share_n_r1_shop_two);
        nRow1ShopImageThree = rootView.findViewById(R.id.iv_poster_share_n_r1_shop_three);

        nRow2ShopImageOne = rootView.findViewById(R.id.iv_poster_share_n_r2_shop_one);
        nRow2ShopImageTwo = rootView.findViewById(R.id.iv_poster_share_n_r2_shop_two);
        nRow2ShopImageThree = rootView.findViewById(R.id.iv_poster_share_n_r2_shop_three);

        nRow3ShopImageOne = rootView.findViewById(R.id.iv_poster_share_n_r3_shop_one);
        nRow3ShopImageTwo = rootView.findViewById(R.id.iv_poster_share_n_r3_shop_two);
        nRow3ShopImageThree = rootView.findViewById(R.id.iv_poster_share_n_r3_shop_three);

        nRow1ShopPriceOne = rootView.findViewById(R.id.tv_poster_share_n_r1_shop_price_one);
        nRow1ShopPriceTwo = rootView.findViewById(R.id.tv_poster_share_n_r1_shop_price_two);
        nRow1ShopPriceThree = rootView.findViewById(R.id.tv_poster_share_n_r1_shop_price_three);

        nRow2ShopPriceOne = rootView.findViewById(R.id.tv_poster_share_n_r2_shop_price_one);
        nRow2ShopPriceTwo = rootView.findViewById(R.id.tv_poster_share_n_r2_shop_price_two);
        nRow2ShopPriceThree = rootView.findViewById(R.id.tv_poster_share_n_r2_shop_price_three);

        nRow3ShopPriceOne = rootView.findViewById(R.id.tv_poster_share_n_r3_shop_price_one);
        nRow3ShopPriceTwo = rootView.findViewById(R.id.tv_poster_share_n_r3_shop_price_two);
        nRow3ShopPriceThree = rootView.findViewById(R.id.tv_poster_share_n_r3_shop_price_three);

        nRow1ShopTitleOne = rootView.findViewById(R.id.tv_poster_share_n_r1_shop_title_one);
        nRow1ShopTitleTwo = rootView.findViewById(R.id.tv_poster_share_n_r1_shop_title_two);
        nRow1ShopTitleThree = rootView.findViewById(R.id.tv_poster_share_n_r1_shop_title_three);

        nRow2ShopTitleOne = rootView.findViewById(R.id.tv_poster_share_n_r2_shop_title_one);
        nRow2ShopTitleTwo = rootView.findViewById(R.id.tv_poster_share_n_r2_shop_title_two);
        nRow2ShopTitleThree = rootView.findViewById(R.id.tv_poster_share_n_r2_shop_title_three);

        nRow3ShopTitleOne = rootView.findViewById(R.id.tv_poster_share_n_r3_shop_title_one);
        nRow3ShopTitleTwo = rootView.findViewById(R.id.tv_poster_share_n_r3_shop_title_two);
        nRow3ShopTitleThree = rootView.findViewById(R.id.tv_poster_share_n_r3_shop_title_three);

        nRow1ShopPriceOne.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
        nRow1ShopPriceTwo.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
        nRow1ShopPriceThree.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());

        nRow2ShopPriceOne.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
        nRow2ShopPriceTwo.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
        nRow2ShopPriceThree.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());

        nRow3ShopPriceOne.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
        nRow3ShopPriceTwo.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
        nRow3ShopPriceThree.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface());
    }

    /**
     * Renders rootView into a new bitmap at the view's content size. Measuring with UNSPECIFIED on
     * both axes lets the poster take its natural width and height. layout then places it at that
     * size, which a view with no parent would not otherwise get. Every call re-renders, so texts
     * and images set before the call are included.
     */
    @Override
    public Bitmap createBitmap() {
        //把一个不显示的view设置一个宽高，然后强制刷新它
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //大小设置视图矩形
        rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
        //获取View缓存图像
        rootView.setDrawingCacheEnabled(true);
        rootView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The drawing cache is tried first. Its bitmap may come back null, which the branch below
        // handles.
        rootView.buildDrawingCache();
        Bitmap oldBitmap = rootView.getDrawingCache();
        Bitmap bitmap;
        // With no cache, the view is drawn directly onto a fresh 375 by 667 dp ARGB_8888 bitmap,
        // and any content beyond that size is cut off. Otherwise Bitmap.createBitmap(oldBitmap)
        // produces an immutable copy of the mutable cache bitmap, so the result survives
        // destroyDrawingCache and recycleBitmap below.
        if (oldBitmap == null) {
            //创建位图
            bitmap = Bitmap.createBitmap(UtilGetter.getMathUtil().dp2px(375.0F), UtilGetter.getMathUtil().dp2px(667.0F), Bitmap.Config.ARGB_8888);
            //绘制位图
            Canvas canvas = new Canvas(bitmap);
            rootView.draw(canvas);
        } else {
            //创建位图
            bitmap = Bitmap.createBitmap(oldBitmap);
        }
        //清空、释放资源
        rootView.destroyDrawingCache();
        rootView.setDrawingCacheEnabled(false);
        // oldBitmap is null here when the fallback branch ran; either way it goes to the inherited
        // recycleBitmap after the returned bitmap has been made separate from it.
        recycleBitmap(oldBitmap);
        return bitmap;
    }

    /**
     * Renders a fresh poster on each call, passes it with filePath to BitmapUtil.saveBitmap, and
     * returns that call's result. The bitmap is not kept by this object.
     */
    @Override
    public boolean saveToFile(String filePath) {
        return BitmapUtil.saveBitmap(filePath, createBitmap());
    }

    /**
     * Puts the image for item index into the same cell that bindGoods used for that index's title
     * and price, so images and texts line up. In mode 1 the index is ignored and each call
     * replaces the single image. A null bitmap, or an index with no cell in the current grid, is
     * ignored. Call this before createBitmap for the image to appear.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void drawBitmapAt(Bitmap bitmap, int index) {
        if (bitmap == null) {
            return;
        }
        // Images can still be set on cells that applyRowVisibility made INVISIBLE or GONE, but
        // those cells are not drawn into the poster.
        switch (layoutMode) {
            case 1:
                shopImage.setImageBitmap(bitmap);
                break;
            case 2:
                if (index == 0) {
                    shopImageOne.setImageBitmap(bitmap);
                } else if (index == 1) {
                    shopImageTwo.setImageBitmap(bitmap);
                } else if (index == 2) {
                    shopImageThree.setImageBitmap(bitmap);
                } else if (index == 3) {
                    shopImageFour.setImageBitmap(bitmap);
                }
                break;
            case 3:
                if (index == 0) {
                    nRow1ShopImageOne.setImageBitmap(bitmap);
                } else if (index == 1) {
                    nRow1ShopImageTwo.setImageBitmap(bitmap);
                } else if (index == 2) {
                    nRow1ShopImageThree.setImageBitmap(bitmap);
                } else if (index == 3) {
                    nRow2ShopImageOne.setImageBitmap(bitmap);
                } else if (index == 4) {
                    nRow2ShopImageTwo.setImageBitmap(bitmap);
                } else if (index == 5) {
                    nRow2ShopImageThree.setImageBitmap(bitmap);
                } else if (index == 6) {
                    nRow3ShopImageOne.setImageBitmap(bitmap);
                } else if (index == 7) {
                    nRow3ShopImageTwo.setImageBitmap(bitmap);
                } else if (index == 8) {
                    nRow3ShopImageThree.setImageBitmap(bitmap);
                }
                break;
            case 4:
                if (index == 0) {
                    tRow1ShopImageOne.setImageBitmap(bitmap);
                } else if (index == 1) {
                    tRow1ShopImageTwo.setImageBitmap(bitmap);
                } else if (index == 2) {
                    tRow1ShopImageThree.setImageBitmap(bitmap);
                } else if (index == 3) {
                    tRow2ShopImageOne.setImageBitmap(bitmap);
                } else if (index == 4) {
                    tRow2ShopImageTwo.setImageBitmap(bitmap);
                } else if (index == 5) {
                    tRow2ShopImageThree.setImageBitmap(bitmap);
                } else if (index == 6) {
                    tRow3ShopImageOne.setImageBitmap(bitmap);
                } else if (index == 7) {
                    tRow3ShopImageTwo.setImageBitmap(bitmap);
                } else if (index == 8) {
                    tRow3ShopImageThree.setImageBitmap(bitmap);
                } else if (index == 9) {
                    tRow4ShopImageOne.setImageBitmap(bitmap);
                } else if (index == 10) {
                    tRow4ShopImageTwo.setImageBitmap(bitmap);
                } else if (index == 11) {
                    tRow4ShopImageThree.setImageBitmap(bitmap);
                }
                break;

        }
    }

    /**
     * Shows the given QR bitmap in the miniProgramCode image view. A null bitmap returns early and
     * keeps whatever the view already shows. Call before createBitmap.
     */
    @Override
    public void drawQrCode(Bitmap qrBitmap) {
        if (qrBitmap == null) {
            return;
        }
        miniProgramCode.setImageBitmap(qrBitmap);
    }

    /**
     * Shows the avatar in the userAvatar view, whose corner setting was applied in inflateLayout.
     * A null avatar keeps the current image. Call before createBitmap.
     */
    @Override
    public void setAvatar(Bitmap avatar) {
        if (avatar == null) {
            return;
        }
        userAvatar.setImageBitmap(avatar);
    }
}
