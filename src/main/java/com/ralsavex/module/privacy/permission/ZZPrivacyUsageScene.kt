/*
 * Keeps an in-memory record of whether each permission is granted in each usage scene, mirrors
 * scene changes to a database, and answers permission checks from memory. init fills the cache
 * from the database once; after that, insert and delete calls change the cache at once and queue
 * the matching database work on one background thread. Permission details are held in a separate
 * map that is filled only through insertPermissions and is never saved. Until init succeeds, or
 * while scene permission is disabled, checkScenePermission allows every scene.
 */
package com.ralsavex.module.privacy.permission

import com.ralsavex.module.privacy.permission.common.DatabaseManager
import com.ralsavex.module.privacy.permission.common.SceneEntity
import com.ralsavex.module.privacy.policy.common.PrivacyLogger
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

object ZZPrivacyUsageScene {

    private val log by lazy {
        PrivacyLogger.create("UsageScene")
    }

    private val initialized = AtomicBoolean(false)

    /**
     * One thread runs every queued database job, so the jobs run one at a time in the order they
     * were launched. For example, a delete launched after an insert for the same row runs after
     * that insert.
     */
    private val dbDispatcher by lazy { Executors.newSingleThreadExecutor().asCoroutineDispatcher() }

    /**
     * 记录可用的权限信息
     */
    private val permissionData by lazy { mutableMapOf<String, PermissionDetail>() }

    /**
     * 第一个key是权限名，第二个key是usageSceneId
     */
    private val permissionWithSceneData by lazy {
        // Each permission-and-scene pair has at most one entry, which holds the scene, the
        // permission's basic info and the granted flag.
        mutableMapOf<String, MutableMap<String, Triple<UsageScene, PermissionBasic, Boolean>>>()
    }

    //更新内存缓存
    private fun insertOrUpdateCache(usageScene: UsageScene, permissionBasic: PermissionBasic, granted: Boolean) {
        // getOrPut creates the inner map the first time a permission is seen. The assignment
        // replaces any earlier entry for the same scene id.
        permissionWithSceneData.getOrPut(permissionBasic.permission) {
            mutableMapOf()
        }[usageScene.id] = Triple(usageScene, permissionBasic, granted)
    }

    /**
     * 判断场景下的使用权限许可状态
     * @param usageSceneId 使用权限的场景
     * @return true 允许访问，false表示不允许
     */
    fun checkScenePermission(usageSceneId: String, permission: String): Boolean {
        //未初始化时直接放行
        if (!initialized.get()) {
            return true
        }
        //场景未知，直接放行
        if (usageSceneId == UsageScene.UNKNOWN_SCENE.id) {
            return true
        }
        // A permission-and-scene pair with no cached entry is denied. For example, a permission
        // that has a record only for scene "a" returns false for scene "b".
        if (ZZPrivacyPermission.isEnableScenePermission()) {
            return permissionWithSceneData[permission]?.get(usageSceneId)?.third ?: false
        }
        return true
    }

    /**
     * 全部清除，清除内存缓存的和数据库的数据
     */
    fun deleteAllScene() {
        log.i("deleteAllScene")
        // The cache is emptied before the background delete is queued, so checks made right after
        // this call deny every known scene. initialized stays true, so init will not reload the
        // cache.
        permissionWithSceneData.clear()
        GlobalScope.launch(dbDispatcher) {
            kotlin.runCatching {
                val dao = DatabaseManager.database.sceneDao()
                dao.deleteAll()
            }.onFailure {
                log.w("deleteAllScene error", it)
            }
        }
    }

    /**
     * 只和usageSceneId相关的删除
     */
    fun deleteScene(usageSceneId: String) {
        log.d("#delete usageSceneId=$usageSceneId")
        // Removes the scene from every permission's inner map. Inner maps left empty stay in the
        // outer map.
        permissionWithSceneData.entries.forEach { entry ->
            entry.value.remove(usageSceneId)
        }
        GlobalScope.launch(dbDispatcher) {
            kotlin.runCatching {
                val dao = DatabaseManager.database.sceneDao()
                // Looks up the rows for the single scene id and deletes them one at a time.
                for (sceneItem in dao.loadByScenes(arrayOf(usageSceneId))) {
                    dao.delete(sceneItem)
                }
            }.onFailure {
                log.w("deleteScene error, sceneId=$usageSceneId", it)
            }
        }
    }

    /**
     * 获取所有权限的基本信息
     */
    fun getAllPermissions(): List<PermissionDetail> {
        // toList copies the values into a new list, so later inserts do not change a list already
        // returned.
        return permissionData.values.toList()
    }

    /**
     * 根据权限名查询权限对应的说明信息
     */
    fun getPermissionDetail(permission: String): PermissionDetail? {
        return permissionData[permission]
    }

    /**
     * 返回权限对应的有效使用场景，数组长度可以为0
     */
    fun getPermissionScenes(permission: String): Array<Triple<UsageScene, PermissionBasic, Boolean>> {
        // The filter drops unknown and empty scenes. insertOrUpdateScene already rejects these,
        // but init loads database rows without this check. A permission with no entry gives an
        // empty array.
        return permissionWithSceneData[permission]?.values?.filter {
            it.first.id != UsageScene.UNKNOWN_SCENE.id && it.first.name != UsageScene.UNKNOWN_SCENE.name
                    && it.first.id.isNotEmpty() && it.first.name.isNotEmpty()
        }?.toTypedArray() ?: arrayOf()
    }

    /**
     * 内部初始化调用，加载本地使用权限数据
     */
    @Synchronized
    fun init() {
        // Calls run one at a time. The flag is set only after a successful load, so
        // checkScenePermission allows every scene until the cache is filled, and a failed load
        // is tried again by the next call.
        if (initialized.get()) return
        kotlin.runCatching {
            // Reads the database on the calling thread, unlike the writes, which go to a
            // background thread.
            var sceneList = DatabaseManager.database.sceneDao().loadAll()
            for (sceneItem in sceneList) {
                insertOrUpdateCache(
                    UsageScene(sceneItem.sceneId, sceneItem.sceneName),
                    PermissionBasic(sceneItem.permission, sceneItem.description),
                    sceneItem.granted
                )
            }
            initialized.set(true)
        }.onFailure {
            log.w("init database error", it)
        }
    }

    fun insertOrUpdateScene(usageScene: UsageScene, permissionBasic: PermissionBasic, granted: Boolean) {
        log.d("#insertOrUpdate $usageScene $permissionBasic granted=$granted")
        if (usageScene.id != UsageScene.UNKNOWN_SCENE.id && usageScene.name != UsageScene.UNKNOWN_SCENE.name
            && usageScene.id.isNotEmpty() && usageScene.name.isNotEmpty()
        ) {
            // The cache changes at once and the database write runs later in the background. A failed write is
            // only logged, so the cache and the database can differ until the next init.
            insertOrUpdateCache(usageScene, permissionBasic, granted)
            GlobalScope.launch(dbDispatcher) {
                kotlin.runCatching {
                    val dao = DatabaseManager.database.sceneDao()
                    dao.insert(
                        SceneEntity(
                            permission = permissionBasic.permission,
                            sceneId = usageScene.id,
                            sceneName = usageScene.name,
                            description = permissionBasic.description,
                            granted = granted,
                            updateTime = System.currentTimeMillis()
                        )
                    )
                }.onFailure {
                    log.w("insertOrUpdateScene error", it)
                }
            }
        } else {
            log.d("#insertOrUpdate ignore $usageScene $permissionBasic granted=$granted")
        }
    }

    /**
     * 更新获取的权限信息
     */
    fun insertPermissions(permissions: Array<PermissionDetail>) {
        // A detail replaces any earlier one with the same permission name, including one from an
        // earlier call. Nothing is ever removed.
        permissions.forEach {
            permissionData[it.permission] = it
        }
    }

    /**
     * Unlike the one-argument deleteScene, this removes only the single permission-and-scene pair.
     * If the database has no matching row, the delete is skipped.
     */
    fun deleteScene(permission: String, usageSceneId: String) {
        log.d("#delete permission=$permission usageSceneId=$usageSceneId")
        permissionWithSceneData[permission]?.run {
            this.remove(usageSceneId)
        }
        GlobalScope.launch(dbDispatcher) {
            kotlin.runCatching {
                val dao = DatabaseManager.database.sceneDao()
                val sceneItem = dao.load(permission, usageSceneId)
                sceneItem?.run {
                    dao.delete(this)
                }
            }.onFailure {
                log.w("deleteScene error, sceneId=$usageSceneId", it)
            }
        }
    }

}
