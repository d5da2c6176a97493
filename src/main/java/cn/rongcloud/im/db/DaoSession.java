/*
 * Builds the FRIEND DAO's configuration over the given database and registers the DAO with the
 * session, so both direct DAO calls and session-level calls on Friend reach the same table.
 */
package cn.rongcloud.im.db;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO 3 session over the local store; it holds the FRIEND table's DAO.
 */
public class DaoSession extends AbstractDaoSession {

    private final FriendDao friendDao;

    public DaoSession(Database db) {
        super(db);
        DaoConfig friendDaoConfig = new DaoConfig(db, FriendDao.class);
        // With no identity scope, every load builds a fresh Friend object instead of returning a
        // cached one, so changes to a loaded object stay off the other copies until it is saved.
        friendDaoConfig.initIdentityScope(IdentityScopeType.None);
        friendDao = new FriendDao(friendDaoConfig, this);
        // Registration lets session methods given a Friend find this DAO.
        registerDao(Friend.class, friendDao);
    }

    public FriendDao getFriendDao() {
        return friendDao;
    }
}
