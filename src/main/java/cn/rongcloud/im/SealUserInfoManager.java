/*
 * Wraps the greenDAO friend table behind a singleton, so callers never open the store themselves.
 * Reads and writes run synchronously on the caller's thread, and the callback form of
 * getFriendByID posts only its answer to the main thread. DBManager.init must have run first,
 * because every call fetches the DAO from it.
 */
package cn.rongcloud.im;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;

import cn.rongcloud.im.db.DBManager;
import cn.rongcloud.im.db.Friend;
import cn.rongcloud.im.db.FriendDao;
import io.rong.imlib.model.UserInfo;
import pellera.com.baselibrary.utils.RongGenerate;

/**
 * 好友信息: the friends in the local store, synced from the server at login and kept in step with
 * every add, remark and delete.
 */
public class SealUserInfoManager {

    private static final SealUserInfoManager instance = new SealUserInfoManager();
    /**
     * Bound to the main looper so ResultCallback methods always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SealUserInfoManager getInstance() {
        return instance;
    }

    /**
     * The DAO is fetched on each call rather than kept, so it always comes from the session
     * DBManager currently holds.
     */
    private FriendDao friendDao() {
        return DBManager.getInstance().getDaoSession().getFriendDao();
    }

    /**
     * null when the user is not in the local store.
     */
    public Friend getFriendByID(String userId) {
        return friendDao().load(userId);
    }

    public void getFriendByID(final String userId, final ResultCallback<Friend> callback) {
        // The lookup runs on the calling thread; only the delivery of the result is posted.
        final Friend friend = getFriendByID(userId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (friend != null) {
                    callback.onSuccess(friend);
                } else {
                    callback.onError("好友不存在");
                }
            }
        });
    }

    public void addFriend(Friend friend) {
        // A row with the same user id is replaced, so adding a friend twice leaves a single row.
        friendDao().insertOrReplace(friend);
    }

    public void deleteFriend(String userId) {
        friendDao().deleteByKey(userId);
    }

    /**
     * Replaces the whole store with the server's friend list.
     */
    public void setFriends(List<Friend> friends) {
        // The delete and the insert are separate steps, so an empty list leaves the store empty.
        friendDao().deleteAll();
        friendDao().insertOrReplaceInTx(friends);
    }

    /**
     * The user's portrait, or a generated one from his name when he has none.
     */
    public String getPortraitUri(UserInfo userInfo) {
        // Both a null portrait and an empty portrait string fall back to the generated avatar.
        if (userInfo.getPortraitUri() != null && !TextUtils.isEmpty(userInfo.getPortraitUri().toString())) {
            return userInfo.getPortraitUri().toString();
        }
        return RongGenerate.generateDefaultAvatar(userInfo.getName(), userInfo.getUserId());
    }

    public interface ResultCallback<T> {
        void onSuccess(T t);

        void onError(String errString);
    }
}
