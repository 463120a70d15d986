/*
 * Stand-in for the Bmob backend SDK (cn.bmob.v3), which no registry here serves. The ad backend is
 * not rebuilt: every query answers as a backend that holds no such object.
 */
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

public class BmobQuery<T> {
    public void getObject(String objectId, QueryListener<T> listener) {
        listener.done(null, new BmobException("object not found for objectId: " + objectId));
    }
}
