/*
 * Maps each header section weight to the controller that fills that section. The eagerly created
 * singleton registers, in its constructor, one controller for each of the eight MineHeaderWeight
 * constants, so getController finds a controller for every weight. MINE_FINANCIAL_SERVICE and
 * MINE_FINANCIAL_SERVICE_NEW get separate FinancialController instances. MineHeaderDelegate reads
 * from this table through getInstance.
 */
package com.ralbenor.hdphone.view.mine;

import com.ralbenor.hdphone.view.mine.controller.BannerAdvController;
import com.ralbenor.hdphone.view.mine.controller.BottomAdController;
import com.ralbenor.hdphone.view.mine.controller.FinancialController;
import com.ralbenor.hdphone.view.mine.controller.IHeaderController;
import com.ralbenor.hdphone.view.mine.controller.MineBoughtController;
import com.ralbenor.hdphone.view.mine.controller.ModuleServiceController;
import com.ralbenor.hdphone.view.mine.controller.OrderNumController;
import com.ralbenor.hdphone.view.mine.controller.RecycleController;

import java.util.HashMap;
import java.util.Map;

public class MineHeaderRegistration {
    private Map<MineHeaderEnum.MineHeaderWeight, IHeaderController> controllers = new HashMap<>();
    /**
     * Created when the class is initialised, so getInstance always returns a filled map without
     * any locking.
     */
    private static MineHeaderRegistration instance = new MineHeaderRegistration();




    public static MineHeaderRegistration  getInstance(){
        return  instance;
    }

    /**
     * The constructor is public, so other instances can be made, each with its own controllers;
     * only this one is returned by getInstance.
     */
    public MineHeaderRegistration(){
        controllers.put(MineHeaderEnum.MineHeaderWeight.MINE_BOUGHT,new MineBoughtController());
        controllers.put(MineHeaderEnum.MineHeaderWeight.MINE_ORDER_NUM,new OrderNumController());
        controllers.put(MineHeaderEnum.MineHeaderWeight.MINE_BOTTOM_AD,new BottomAdController());
        controllers.put(MineHeaderEnum.MineHeaderWeight.MINE_BANNER_ADV,new BannerAdvController());
        controllers.put(MineHeaderEnum.MineHeaderWeight.MINE_FINANCIAL_SERVICE,new FinancialController());
        controllers.put(MineHeaderEnum.MineHeaderWeight.MINE_FINANCIAL_SERVICE_NEW,new FinancialController());
        controllers.put(MineHeaderEnum.MineHeaderWeight.MINE_TOP_RECYCLE,new RecycleController());
        controllers.put(MineHeaderEnum.MineHeaderWeight.MINE_MODULE_COMMON,new ModuleServiceController());
    }

    /**
     * HashMap accepts a null key, so a null style returns null rather than throwing.
     */
    public IHeaderController getController(MineHeaderEnum.MineHeaderWeight style){
       return controllers.get(style);
    }
}
