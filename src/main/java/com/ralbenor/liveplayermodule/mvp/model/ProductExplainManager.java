package com.ralbenor.liveplayermodule.mvp.model;

import java.util.HashSet;
import java.util.Set;

/**
 * The products of the current live room whose explanation the user has asked for. The player
 * and the shopping-bag lists share it; the room clears it when it changes or closes.
 */
public class ProductExplainManager {
    private static final ProductExplainManager INSTANCE = new ProductExplainManager();

    private final Set<String> askedProducts = new HashSet<>();

    private ProductExplainManager() {
    }

    public static ProductExplainManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addProduct(String productId) {
        if (productId != null) {
            askedProducts.add(productId);
        }
    }

    public void markExplained(String productId) {
        addProduct(productId);
    }

    public synchronized boolean isExplainAsked(String productId) {
        return productId != null && askedProducts.contains(productId);
    }

    public boolean isExplained(String productId) {
        return isExplainAsked(productId);
    }

    public synchronized void clear() {
        askedProducts.clear();
    }
}
