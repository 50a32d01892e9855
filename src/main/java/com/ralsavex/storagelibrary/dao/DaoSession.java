/*
 * Holds one DAO per table for a single session over the database the master opened. The
 * constructor takes the master's per-DAO configuration map and clones each entry so this session
 * gets its own identity scope of the requested type. It then builds the DAOs on those clones and
 * registers each under its entity class, so the base session's generic entity methods can find it.
 * clear() empties every cloned scope, and the getters return the same DAO instances for the
 * session's lifetime.
 */
package com.ralsavex.storagelibrary.dao;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Keep;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

@Keep
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs. Each owns this session's identity scope for one
     * table, which is why clear() works through these fields rather than through the DAOs.
     */
    private final DaoConfig appInfoDaoConfig;
    private final DaoConfig appUpdateInfoDaoConfig;
    private final DaoConfig publishInfoDaoConfig;
    private final DaoConfig wXInfoDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig marqueeInfoDaoConfig;
    private final DaoConfig faceGroupInfoDaoConfig;
    private final DaoConfig faceItemInfoDaoConfig;
    private final DaoConfig infoDetailDaoConfig;
    private final DaoConfig labInfoDaoConfig;
    private final DaoConfig coterieInfoDaoConfig;
    private final DaoConfig coterieUserInfoDaoConfig;
    private final DaoConfig myFootPrintsInfoDaoConfig;
    private final DaoConfig reqEventInfoDaoConfig;
    private final DaoConfig littleNoteHistoryDaoConfig;

    /**
     * Built once in the constructor on the matching cloned config and returned unchanged by the
     * getters.
     */
    private final AppInfoDao appInfoDao;
    private final AppUpdateInfoDao appUpdateInfoDao;
    private final PublishInfoDao publishInfoDao;
    private final WXInfoDao wXInfoDao;
    private final UserInfoDao userInfoDao;
    private final MarqueeInfoDao marqueeInfoDao;
    private final FaceGroupInfoDao faceGroupInfoDao;
    private final FaceItemInfoDao faceItemInfoDao;
    private final InfoDetailDao infoDetailDao;
    private final LabInfoDao labInfoDao;
    private final CoterieInfoDao coterieInfoDao;
    private final CoterieUserInfoDao coterieUserInfoDao;
    private final MyFootPrintsInfoDao myFootPrintsInfoDao;
    private final ReqEventInfoDao reqEventInfoDao;
    private final LittleNoteHistoryDao littleNoteHistoryDao;

    /**
     * Every DAO class used below must be present in daoConfigMap, as DaoMaster's constructor
     * registers them. Otherwise get returns null and the clone call throws before any DAO is
     * built.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's config untouched, so sessions created from the same master
        // do not share the scope made here. initIdentityScope then creates a scope of the
        // requested type on the copy only.
        appInfoDaoConfig = daoConfigMap.get(AppInfoDao.class).clone();
        appInfoDaoConfig.initIdentityScope(type);

        appUpdateInfoDaoConfig = daoConfigMap.get(AppUpdateInfoDao.class).clone();
        appUpdateInfoDaoConfig.initIdentityScope(type);

        publishInfoDaoConfig = daoConfigMap.get(PublishInfoDao.class).clone();
        publishInfoDaoConfig.initIdentityScope(type);

        wXInfoDaoConfig = daoConfigMap.get(WXInfoDao.class).clone();
        wXInfoDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        marqueeInfoDaoConfig = daoConfigMap.get(MarqueeInfoDao.class).clone();
        marqueeInfoDaoConfig.initIdentityScope(type);

        faceGroupInfoDaoConfig = daoConfigMap.get(FaceGroupInfoDao.class).clone();
        faceGroupInfoDaoConfig.initIdentityScope(type);

        faceItemInfoDaoConfig = daoConfigMap.get(FaceItemInfoDao.class).clone();
        faceItemInfoDaoConfig.initIdentityScope(type);

        infoDetailDaoConfig = daoConfigMap.get(InfoDetailDao.class).clone();
        infoDetailDaoConfig.initIdentityScope(type);

        labInfoDaoConfig = daoConfigMap.get(LabInfoDao.class).clone();
        labInfoDaoConfig.initIdentityScope(type);

        coterieInfoDaoConfig = daoConfigMap.get(CoterieInfoDao.class).clone();
        coterieInfoDaoConfig.initIdentityScope(type);

        coterieUserInfoDaoConfig = daoConfigMap.get(CoterieUserInfoDao.class).clone();
        coterieUserInfoDaoConfig.initIdentityScope(type);

        myFootPrintsInfoDaoConfig = daoConfigMap.get(MyFootPrintsInfoDao.class).clone();
        myFootPrintsInfoDaoConfig.initIdentityScope(type);

        reqEventInfoDaoConfig = daoConfigMap.get(ReqEventInfoDao.class).clone();
        reqEventInfoDaoConfig.initIdentityScope(type);

        littleNoteHistoryDaoConfig = daoConfigMap.get(LittleNoteHistoryDao.class).clone();
        littleNoteHistoryDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its scope, and each receives this session
        // as its owner.
        appInfoDao = new AppInfoDao(appInfoDaoConfig, this);
        appUpdateInfoDao = new AppUpdateInfoDao(appUpdateInfoDaoConfig, this);
        publishInfoDao = new PublishInfoDao(publishInfoDaoConfig, this);
        wXInfoDao = new WXInfoDao(wXInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        marqueeInfoDao = new MarqueeInfoDao(marqueeInfoDaoConfig, this);
        faceGroupInfoDao = new FaceGroupInfoDao(faceGroupInfoDaoConfig, this);
        faceItemInfoDao = new FaceItemInfoDao(faceItemInfoDaoConfig, this);
        infoDetailDao = new InfoDetailDao(infoDetailDaoConfig, this);
        labInfoDao = new LabInfoDao(labInfoDaoConfig, this);
        coterieInfoDao = new CoterieInfoDao(coterieInfoDaoConfig, this);
        coterieUserInfoDao = new CoterieUserInfoDao(coterieUserInfoDaoConfig, this);
        myFootPrintsInfoDao = new MyFootPrintsInfoDao(myFootPrintsInfoDaoConfig, this);
        reqEventInfoDao = new ReqEventInfoDao(reqEventInfoDaoConfig, this);
        littleNoteHistoryDao = new LittleNoteHistoryDao(littleNoteHistoryDaoConfig, this);

        // These mappings let AbstractDaoSession's generic methods, such as insert(entity) or
        // load(Class, key), pick the right DAO from the entity's class. An entity without a
        // mapping cannot be handled through them.
        registerDao(AppInfo.class, appInfoDao);
        registerDao(AppUpdateInfo.class, appUpdateInfoDao);
        registerDao(PublishInfo.class, publishInfoDao);
        registerDao(WXInfo.class, wXInfoDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(MarqueeInfo.class, marqueeInfoDao);
        registerDao(FaceGroupInfo.class, faceGroupInfoDao);
        registerDao(FaceItemInfo.class, faceItemInfoDao);
        registerDao(InfoDetail.class, infoDetailDao);
        registerDao(LabInfo.class, labInfoDao);
        registerDao(CoterieInfo.class, coterieInfoDao);
        registerDao(CoterieUserInfo.class, coterieUserInfoDao);
        registerDao(MyFootPrintsInfo.class, myFootPrintsInfoDao);
        registerDao(ReqEventInfo.class, reqEventInfoDao);
        registerDao(LittleNoteHistory.class, littleNoteHistoryDao);
    }
    
    /**
     * Forgets every cached entity, so later loads read rows from the database again. This matters
     * after rows change outside these DAOs, e.g. through raw SQL, which would otherwise leave
     * stale objects in the scopes.
     */
    public void clear() {
        appInfoDaoConfig.getIdentityScope().clear();
        appUpdateInfoDaoConfig.getIdentityScope().clear();
        publishInfoDaoConfig.getIdentityScope().clear();
        wXInfoDaoConfig.getIdentityScope().clear();
        userInfoDaoConfig.getIdentityScope().clear();
        faceGroupInfoDaoConfig.getIdentityScope().clear();
        faceItemInfoDaoConfig.getIdentityScope().clear();
        marqueeInfoDaoConfig.getIdentityScope().clear();
        infoDetailDaoConfig.getIdentityScope().clear();
        labInfoDaoConfig.getIdentityScope().clear();
        coterieInfoDaoConfig.getIdentityScope().clear();
        coterieUserInfoDaoConfig.getIdentityScope().clear();
        myFootPrintsInfoDaoConfig.getIdentityScope().clear();
        reqEventInfoDaoConfig.getIdentityScope().clear();
        littleNoteHistoryDaoConfig.getIdentityScope().clear();
    }

    /**
     * The same instance for the whole session, sharing the session's AppInfo identity scope with
     * every other caller.
     */
    public AppInfoDao getAppInfoDao() {
        return appInfoDao;
    }

    /**
     * Exposes the cloned AppInfo config, including its identity scope. Clearing or changing that
     * scope through it affects only this session's AppInfoDao.
     */
    public DaoConfig getAppInfoDaoConfig(){
        return appInfoDaoConfig;
    }
    /**
     * Like every getter below, returns the DAO built in the constructor; none of them create
     * objects or touch the database.
     */
    public AppUpdateInfoDao getAppUpdateInfoDao() {
        return appUpdateInfoDao;
    }

    public CoterieInfoDao getCoterieInfoDao() {
        return coterieInfoDao;
    }

    public CoterieUserInfoDao getCoterieUserInfoDao() {
        return coterieUserInfoDao;
    }

    public FaceGroupInfoDao getFaceGroupInfoDao() {
        return faceGroupInfoDao;
    }

    public FaceItemInfoDao getFaceItemInfoDao() {
        return faceItemInfoDao;
    }

    public InfoDetailDao getInfoDetailDao() {
        return infoDetailDao;
    }

    public LabInfoDao getLabInfoDao() {
        return labInfoDao;
    }

    /**
     * Returns the DAO for the table added in schema version 16.
     */
    public LittleNoteHistoryDao getLittleNoteHistoryDao() {
        return littleNoteHistoryDao;
    }

    public MarqueeInfoDao getMarqueeInfoDao() {
        return marqueeInfoDao;
    }

    public MyFootPrintsInfoDao getMyFootPrintsInfoDao() {
        return myFootPrintsInfoDao;
    }

    public PublishInfoDao getPublishInfoDao() {
        return publishInfoDao;
    }

    /**
     * Returns the DAO for the table that the version-14 upgrade creates.
     */
    public ReqEventInfoDao getReqEventInfoDao() {
        return reqEventInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public WXInfoDao getWXInfoDao() {
        return wXInfoDao;
    }
    
}
