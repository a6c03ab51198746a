package com.quavizo.qqs7.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Singleton that builds a fresh DaoMaster and DaoSession on every call, so no session or identity
 * scope is shared between calls.
 */
public class DBManager {

    /**
     * 数据库名称
     */
    private static final String dbName = "qqsy_db";
    /**
     * 数据库SQL操作
     */
    private DaoMaster.DevOpenHelper openHelper;

    private static DBManager mInstance;

    private Context context;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public DBManager(Context context) {
        this.context = context;
        openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
    }

    /**
     * 获取单例引用
     *
     * @param context 上下文
     * @return DBManager
     */
    public static DBManager getInstance(Context context) {
        // The first caller's context is kept for the singleton's lifetime; the context passed on
        // later calls is ignored.
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取可读数据库
     */
    private SQLiteDatabase getReadableDatabase() {
        // The constructor already sets openHelper, so this branch only runs if it was set to null
        // afterwards.
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        SQLiteDatabase db = openHelper.getReadableDatabase();
        return db;
    }

    /**
     * 获取可写数据库
     */
    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        SQLiteDatabase db = openHelper.getWritableDatabase();
        return db;
    }


    /**
     * 插入一条记录，同名记录已存在时先删掉，新记录排在最前
     *
     * @param user user
     */
    public void insertHistoryBean(H5HistoryBean user) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        H5HistoryBeanDao userDao = daoSession.getH5HistoryBeanDao();
        List<H5HistoryBean> name = userDao.queryBuilder().where(H5HistoryBeanDao.Properties.Name.eq(user.getName()))
                .list();

        userDao.deleteInTx(name);
        userDao.insert(user);
    }

    /**
     * 删除同名的所有记录
     *
     * @param user user
     */
    public void deleteHistoryBean(H5HistoryBean user) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        H5HistoryBeanDao userDao = daoSession.getH5HistoryBeanDao();
        // Every row with the same name is deleted, duplicates included; when none match, nothing
        // changes.
        List<H5HistoryBean> name = userDao.queryBuilder().where(H5HistoryBeanDao.Properties.Name.eq(user.getName()))
                .list();
        if (name == null || name.size() == 0) {
        } else {
            for (int i = 0; i < name.size(); i++) {
                userDao.delete(name.get(i));
            }
        }
    }

    /**
     * 删除所有记录
     *
     */
    public void deleteHistoryBean() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        H5HistoryBeanDao userDao = daoSession.getH5HistoryBeanDao();
        userDao.deleteAll();
    }

    /**
     * 更新一条记录
     *
     * @param user user
     */
    public void updateHistoryBean(H5HistoryBean user) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        H5HistoryBeanDao userDao = daoSession.getH5HistoryBeanDao();
        userDao.update(user);
    }


    /**
     * 查询历史记录列表
     *
     */
    public List<H5HistoryBean> queryHistoryBeanList() {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        H5HistoryBeanDao userDao = daoSession.getH5HistoryBeanDao();
        // 最近玩的在前（自增id越大越新）
        QueryBuilder<H5HistoryBean> qb = userDao.queryBuilder().orderDesc(H5HistoryBeanDao.Properties.Id);
        List<H5HistoryBean> list = qb.list();
        return list;
    }



}
