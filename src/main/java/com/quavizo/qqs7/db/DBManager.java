/*
 * Gives one process-wide access point to the SQLite database qqsy_db through a greenDAO
 * DevOpenHelper, and inserts, deletes, updates and queries H5HistoryBean rows. Each operation
 * opens the readable or writable database, wraps it in a new DaoMaster and DaoSession, and works
 * through that session's H5HistoryBeanDao. No session is kept between calls, so entities cached by
 * one call are not reused by the next. An insert first removes rows with the same name, and the
 * query sorts by id descending, so the list reads as a most-recent-first history.
 */
package com.quavizo.qqs7.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class DBManager {

    /**
     * 数据库名称
     */
    private static final String dbName = "qqsy_db";
    /**
     * 数据库SQL操作
     */
    private DaoMaster.DevOpenHelper openHelper;

    /**
     * Set once by getInstance and never cleared here, so the context passed on the first call is
     * kept for the life of the process.
     */
    private static DBManager mInstance;

    private Context context;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public DBManager(Context context) {
        this.context = context;
        // Creating the helper does not open the database; that happens on the first
        // getReadableDatabase or getWritableDatabase call.
        openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
    }

    /**
     * 获取单例引用
     *
     * @param context 上下文
     * @return DBManager
     */
    public static DBManager getInstance(Context context) {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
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
        // Rebuilds the helper from the stored context if the field is null, then lets it open the
        // database.
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getReadableDatabase();
    }

    /**
     * 获取可写数据库
     */
    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getWritableDatabase();
    }


    /**
     * 插入一条记录，同名记录已存在时先删掉，新记录排在最前
     *
     * @param bean bean
     */
    public void insertHistoryBean(H5HistoryBean bean) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        H5HistoryBeanDao historyDao = daoSession.getH5HistoryBeanDao();
        // Matches on exact name equality, so a name differing only in case or spacing counts as a
        // different entry.
        List<H5HistoryBean> sameName = historyDao.queryBuilder().where(H5HistoryBeanDao.Properties.Name.eq(bean.getName()))
                .list();

        // Removing old same-name rows before inserting leaves one row per name. deleteInTx runs
        // the deletes in one transaction, but the insert is a separate step outside it.
        historyDao.deleteInTx(sameName);
        historyDao.insert(bean);
    }

    /**
     * 删除同名的所有记录
     *
     * @param bean bean
     */
    public void deleteHistoryBean(H5HistoryBean bean) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        H5HistoryBeanDao historyDao = daoSession.getH5HistoryBeanDao();
        List<H5HistoryBean> sameName = historyDao.queryBuilder().where(H5HistoryBeanDao.Properties.Name.eq(bean.getName()))
                .list();
        // A null or empty match list does nothing; otherwise each matching row is deleted with its
        // own call rather than in one transaction.
        if (sameName == null || sameName.size() == 0) {
        } else {
            for (int i = 0; i < sameName.size(); i++) {
                historyDao.delete(sameName.get(i));
            }
        }
    }

    /**
     * 删除所有记录
     *
     */
    public void deleteHistoryBean() {
        // Ignores any bean and clears the whole history table.
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        H5HistoryBeanDao historyDao = daoSession.getH5HistoryBeanDao();
        historyDao.deleteAll();
    }

    /**
     * 更新一条记录
     *
     * @param bean bean
     */
    public void updateHistoryBean(H5HistoryBean bean) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        H5HistoryBeanDao historyDao = daoSession.getH5HistoryBeanDao();
        // greenDAO updates by primary key, so the bean must carry the id of an existing row.
        historyDao.update(bean);
    }


    /**
     * 查询历史记录列表
     *
     */
    public List<H5HistoryBean> queryHistoryBeanList() {
        // Opens the readable database; an empty table gives an empty list.
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        H5HistoryBeanDao historyDao = daoSession.getH5HistoryBeanDao();
        // 最近玩的在前（自增id越大越新）
        return historyDao.queryBuilder().orderDesc(H5HistoryBeanDao.Properties.Id).list();
    }



}
