/*
 * Keeps the logged-in user in ObjectCache under one key, in memory and in a private file, so the
 * session survives restarts.
 */
package b.e.a.util;

import android.text.TextUtils;

import com.fm.common.baseapp.BaseApplication;
import com.fm.common.basebean.Message;
import com.tortemex.ecarxfm.ECarXApplication;
import com.tortemex.ecarxfm.bean.UserBean;

public class UserSession {
    public static UserBean getUser() {
        return (UserBean) ObjectCache.get(BaseApplication.getAppContext(), "user_info_key", false);
    }

    public static String getUid() {
        // Calls getUser up to three times, each a cache lookup. A missing user or an empty uid
        // yields an empty string.
        return getUser() != null && !TextUtils.isEmpty(getUser().getUid()) ? getUser().getUid() : "";
    }

    public static boolean isLoggedIn() {
        return getUser() != null;
    }

    public static void saveUser(UserBean userBean) {
        if (userBean == null) return;
        ObjectCache.put(BaseApplication.getAppContext(), "user_info_key", userBean);
        // The login event is posted after the user is stored, so handlers that call getUser find
        // it.
        ECarXApplication.getInstance().getEventBus().post("login_success", new Message());
    }

    public static void clearUser() {
        ObjectCache.remove(BaseApplication.getAppContext(), "user_info_key");
    }
}
