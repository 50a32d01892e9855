package com.ralbenor.hdphone.mvp.entity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductCardTypeBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean;
import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * The search result list picks each product card's layout from the card type that the server
 * sends: the list answer is parsed as the app parses it, and the item types are what the list
 * adapters and the exposure tracking read.
 */
@RunWith(AppTestRunner.class)
public class ProductListResBeanTest {

    private static final String LIST = "{\"productListModule\":{\"hasMorePage\":\"1\",\"productList\":["
            + "{\"cardType\":\"5\",\"priceShowType\":\"2\",\"productId\":\"p1\"},"
            + "{\"cardType\":\"5\",\"productId\":\"p2\"},"
            + "{\"cardType\":\"x\"},"
            + "{\"cardType\":\"321\"}]}}";

    @Test
    public void cardTypeGivesTheViewTypeAndTheSecondPriceStyleTheDiscountCard() {
        ProductListResBean bean = new Gson().fromJson(LIST, ProductListResBean.class);
        List<ProductBean> products = bean.getProductListModule().getProductList();

        assertEquals("1", bean.getProductListModule().getHasMorePage());
        assertEquals("p1", products.get(0).getProductId());
        assertEquals(ProductCardTypeBean.PRODUCT_LIST_CARD_FIVE_V2_TYPE, products.get(0).getItemType());
        assertEquals(ProductCardTypeBean.PRODUCT_LIST_CARD_FIVE_TYPE, products.get(1).getItemType());
        // a card type that is no number falls back to the first card
        assertEquals(ProductCardTypeBean.PRODUCT_LIST_CARD_ONE_TYPE, products.get(2).getItemType());
        assertEquals(ProductCardTypeBean.PRODUCT_LIST_CARD_RANK_LIST_TYPE, products.get(3).getItemType());

        // a type set by the list (a footer, a recommendation title) wins over the card type
        products.get(1).setItemType(ProductCardTypeBean.PRODUCT_CUSTOM_CARD_LOAD_MORE_TYPE);
        assertEquals(ProductCardTypeBean.PRODUCT_CUSTOM_CARD_LOAD_MORE_TYPE, products.get(1).getItemType());
    }

    @Test
    public void onlyProductCardsCountForTheExposureTracking() {
        assertTrue(ProductListResBean.isUsefulProductType(ProductCardTypeBean.PRODUCT_LIST_CARD_FIVE_TYPE));
        assertTrue(ProductListResBean.isUsefulProductType(ProductCardTypeBean.PRODUCT_LIST_CARD_RANK_LIST_TYPE));
        assertFalse(ProductListResBean.isUsefulProductType(ProductCardTypeBean.PRODUCT_LIST_CARD_FIVE_V2_TYPE));
        assertFalse(ProductListResBean.isUsefulProductType(ProductCardTypeBean.PRODUCT_CUSTOM_CARD_MODEL_TYPE));
    }
}
