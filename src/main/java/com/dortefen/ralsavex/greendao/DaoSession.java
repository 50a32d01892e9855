/*
 * Builds one DAO per table for a single session. For each table it takes the DAO's config from the
 * map DaoMaster built, clones it, sets the clone's identity scope to the requested type, and
 * constructs the DAO with that clone and this session. It then registers each DAO under its entity
 * class with the base session. All configs are prepared before any DAO is built, and every DAO
 * exists before any is registered. The getters return the DAOs created here, unchanged, for the
 * life of the session.
 */
package com.dortefen.ralsavex.greendao;

import com.meituan.robust.ChangeQuickRedirect;
import com.dortefen.ralsavex.dao.BrandInfo;
import com.dortefen.ralsavex.dao.CateBrand;
import com.dortefen.ralsavex.dao.CateExt;
import com.dortefen.ralsavex.dao.CateInfo;
import com.dortefen.ralsavex.dao.CateProperty;
import com.dortefen.ralsavex.dao.CateService;
import com.dortefen.ralsavex.dao.CityInfo;
import com.dortefen.ralsavex.dao.LabInfo;
import com.dortefen.ralsavex.dao.MassProperties;
import com.dortefen.ralsavex.dao.ParamsInfo;
import com.dortefen.ralsavex.dao.ParamsRule;
import com.dortefen.ralsavex.dao.SearchBrandInfo;
import com.dortefen.ralsavex.dao.SearchCateBrand;
import com.dortefen.ralsavex.dao.ServiceInfo;
import com.dortefen.ralsavex.dao.ValuesInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Declared for the redirect mechanism, like the other DAO classes, though no method in this
     * class consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Per-session config clones. Each one is passed to exactly one DAO below.
     */
    private final DaoConfig cateInfoDaoConfig;
    private final DaoConfig paramsRuleDaoConfig;
    private final DaoConfig cateBrandDaoConfig;
    private final DaoConfig brandInfoDaoConfig;
    private final DaoConfig valuesInfoDaoConfig;
    private final DaoConfig searchBrandInfoDaoConfig;
    private final DaoConfig searchCateBrandDaoConfig;
    private final DaoConfig cateServiceDaoConfig;
    private final DaoConfig paramsInfoDaoConfig;
    private final DaoConfig cateExtDaoConfig;
    private final DaoConfig cityInfoDaoConfig;
    private final DaoConfig serviceInfoDaoConfig;
    private final DaoConfig massPropertiesDaoConfig;
    private final DaoConfig catePropertyDaoConfig;
    private final DaoConfig labInfoDaoConfig;

    /**
     * Created once in the constructor and never reassigned, so each getter returns the same
     * instance on every call.
     */
    private final CateInfoDao cateInfoDao;
    private final ParamsRuleDao paramsRuleDao;
    private final CateBrandDao cateBrandDao;
    private final BrandInfoDao brandInfoDao;
    private final ValuesInfoDao valuesInfoDao;
    private final SearchBrandInfoDao searchBrandInfoDao;
    private final SearchCateBrandDao searchCateBrandDao;
    private final CateServiceDao cateServiceDao;
    private final ParamsInfoDao paramsInfoDao;
    private final CateExtDao cateExtDao;
    /**
     * This class has no getter for this field. It is registered under CityInfo.class at the end of
     * the constructor.
     */
    private final CityInfoDao cityInfoDao;
    private final ServiceInfoDao serviceInfoDao;
    private final MassPropertiesDao massPropertiesDao;
    private final CatePropertyDao catePropertyDao;
    private final LabInfoDao labInfoDao;

    /**
     * daoConfigMap must hold an entry for each of the fifteen DAO classes, as DaoMaster's
     * constructor registers them. A missing entry makes get return null, and the clone call on it
     * throws. The type argument is IdentityScopeType.Session when the session comes from
     * DaoMaster.newSession().
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone() is called before initIdentityScope, so the scope is set on the clone rather than
        // on the map's entry that later sessions also read.
        cateInfoDaoConfig = daoConfigMap.get(CateInfoDao.class).clone();
        cateInfoDaoConfig.initIdentityScope(type);

        paramsRuleDaoConfig = daoConfigMap.get(ParamsRuleDao.class).clone();
        paramsRuleDaoConfig.initIdentityScope(type);

        cateBrandDaoConfig = daoConfigMap.get(CateBrandDao.class).clone();
        cateBrandDaoConfig.initIdentityScope(type);

        brandInfoDaoConfig = daoConfigMap.get(BrandInfoDao.class).clone();
        brandInfoDaoConfig.initIdentityScope(type);

        valuesInfoDaoConfig = daoConfigMap.get(ValuesInfoDao.class).clone();
        valuesInfoDaoConfig.initIdentityScope(type);

        searchBrandInfoDaoConfig = daoConfigMap.get(SearchBrandInfoDao.class).clone();
        searchBrandInfoDaoConfig.initIdentityScope(type);

        searchCateBrandDaoConfig = daoConfigMap.get(SearchCateBrandDao.class).clone();
        searchCateBrandDaoConfig.initIdentityScope(type);

        cateServiceDaoConfig = daoConfigMap.get(CateServiceDao.class).clone();
        cateServiceDaoConfig.initIdentityScope(type);

        paramsInfoDaoConfig = daoConfigMap.get(ParamsInfoDao.class).clone();
        paramsInfoDaoConfig.initIdentityScope(type);

        cateExtDaoConfig = daoConfigMap.get(CateExtDao.class).clone();
        cateExtDaoConfig.initIdentityScope(type);

        cityInfoDaoConfig = daoConfigMap.get(CityInfoDao.class).clone();
        cityInfoDaoConfig.initIdentityScope(type);

        serviceInfoDaoConfig = daoConfigMap.get(ServiceInfoDao.class).clone();
        serviceInfoDaoConfig.initIdentityScope(type);

        massPropertiesDaoConfig = daoConfigMap.get(MassPropertiesDao.class).clone();
        massPropertiesDaoConfig.initIdentityScope(type);

        catePropertyDaoConfig = daoConfigMap.get(CatePropertyDao.class).clone();
        catePropertyDaoConfig.initIdentityScope(type);

        labInfoDaoConfig = daoConfigMap.get(LabInfoDao.class).clone();
        labInfoDaoConfig.initIdentityScope(type);

        // Each DAO receives this session while the constructor is still running. All config fields
        // are already assigned at this point.
        cateInfoDao = new CateInfoDao(cateInfoDaoConfig, this);
        paramsRuleDao = new ParamsRuleDao(paramsRuleDaoConfig, this);
        cateBrandDao = new CateBrandDao(cateBrandDaoConfig, this);
        brandInfoDao = new BrandInfoDao(brandInfoDaoConfig, this);
        valuesInfoDao = new ValuesInfoDao(valuesInfoDaoConfig, this);
        searchBrandInfoDao = new SearchBrandInfoDao(searchBrandInfoDaoConfig, this);
        searchCateBrandDao = new SearchCateBrandDao(searchCateBrandDaoConfig, this);
        cateServiceDao = new CateServiceDao(cateServiceDaoConfig, this);
        paramsInfoDao = new ParamsInfoDao(paramsInfoDaoConfig, this);
        cateExtDao = new CateExtDao(cateExtDaoConfig, this);
        cityInfoDao = new CityInfoDao(cityInfoDaoConfig, this);
        serviceInfoDao = new ServiceInfoDao(serviceInfoDaoConfig, this);
        massPropertiesDao = new MassPropertiesDao(massPropertiesDaoConfig, this);
        catePropertyDao = new CatePropertyDao(catePropertyDaoConfig, this);
        labInfoDao = new LabInfoDao(labInfoDaoConfig, this);
        // Registration is keyed by entity class, such as CateInfo.class, not by DAO class, so the
        // base session finds a DAO from an entity's type.
        registerDao(CateInfo.class, cateInfoDao);
        registerDao(ParamsRule.class, paramsRuleDao);
        registerDao(CateBrand.class, cateBrandDao);
        registerDao(BrandInfo.class, brandInfoDao);
        registerDao(ValuesInfo.class, valuesInfoDao);
        registerDao(SearchBrandInfo.class, searchBrandInfoDao);
        registerDao(SearchCateBrand.class, searchCateBrandDao);
        registerDao(CateService.class, cateServiceDao);
        registerDao(ParamsInfo.class, paramsInfoDao);
        registerDao(CateExt.class, cateExtDao);
        registerDao(CityInfo.class, cityInfoDao);
        registerDao(ServiceInfo.class, serviceInfoDao);
        registerDao(MassProperties.class, massPropertiesDao);
        registerDao(CateProperty.class, catePropertyDao);
        registerDao(LabInfo.class, labInfoDao);
    }
    
    /**
     * Each getter hands back the field set in the constructor. Nothing is created lazily.
     */
    public BrandInfoDao getBrandInfoDao() {
        return brandInfoDao;
    }

    public CateBrandDao getCateBrandDao() {
        return cateBrandDao;
    }

    public CateExtDao getCateExtDao() {
        return cateExtDao;
    }

    public CateInfoDao getCateInfoDao() {
        return cateInfoDao;
    }

    public CatePropertyDao getCatePropertyDao() {
        return catePropertyDao;
    }

    public CateServiceDao getCateServiceDao() {
        return cateServiceDao;
    }

    public LabInfoDao getLabInfoDao() {
        return labInfoDao;
    }

    public ParamsInfoDao getParamsInfoDao() {
        return paramsInfoDao;
    }

    public SearchBrandInfoDao getSearchBrandInfoDao() {
        return searchBrandInfoDao;
    }

    public SearchCateBrandDao getSearchCateBrandDao() {
        return searchCateBrandDao;
    }

    public ValuesInfoDao getValuesInfoDao() {
        return valuesInfoDao;
    }

}
